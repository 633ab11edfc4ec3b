/*
 * Registers RocketMqChangeConsumer with the Quarkus ArC container as the bean named "rocketmq",
 * and builds and tears down its instances. The constructor loads the bean types and two Instance
 * injection points through the context class loader: the stream name mapper on the base class and
 * the producer qualified with CustomConsumerBuilder. Each of these becomes a provider held in a
 * fixed supplier. create runs doCreate, which makes the consumer, fills both Instance fields, then
 * calls the base init and then connect. get also ties the new instance to the parent context, and
 * destroy closes the unwrapped instance and releases its context, logging any failure.
 */
package io.debezium.server.rocketmq;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

/**
 * The no-argument get returns this bean object itself, while get(CreationalContext) builds a new
 * consumer.
 */
public class RocketMqChangeConsumer_Bean implements InjectableBean, Supplier {

    /**
     * Set once in the constructor and returned as they are by getTypes and getQualifiers.
     */
    private final Set types;
    private final Set qualifiers;
    /**
     * Each supplier hands back the same InstanceProvider on every call, so every consumer created
     * gets its Instance handle from a provider built once here.
     */
    private final Supplier streamNameMapperProviderSupplier;
    private final Supplier producerProviderSupplier;

    public RocketMqChangeConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // Class.forName with initialize set to false loads classes without running their
            // static initializers. The injection point is Instance<StreamNameMapper> with the
            // default qualifiers and only @Inject, and its field is looked up on
            // BaseChangeConsumer, where doCreate later writes it.
            InstanceProvider streamNameMapperProvider = new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, contextClassLoader), new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, contextClassLoader)}, (Type)null), defaultQualifiers, this, new HashSet(Arrays.asList(InjectLiteral.INSTANCE)), Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"), -1, false);
            this.streamNameMapperProviderSupplier = new FixedValueSupplier(streamNameMapperProvider);

            // Unlike the mapper, the producer lookup requires the CustomConsumerBuilder qualifier
            // in place of the defaults. Its field is declared on RocketMqChangeConsumer itself,
            // and doCreate assigns it directly instead of by reflection.
            InstanceProvider producerProvider = new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, contextClassLoader), new Type[]{Class.forName("org.apache.rocketmq.client.producer.DefaultMQProducer", false, contextClassLoader)}, (Type)null), new HashSet(Arrays.asList(new Annotation[]{CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE})), this, new HashSet(Arrays.asList(new Annotation[]{InjectLiteral.INSTANCE, CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE})), Reflections.findField(RocketMqChangeConsumer.class, "customRocketMqProducer"), -1, false);
            this.producerProviderSupplier = new FixedValueSupplier(producerProvider);

            // The four bean types are ChangeConsumer<ChangeEvent<Object, Object>>, the consumer
            // class, Object and BaseChangeConsumer, built up from the inner type arguments
            // outward.
            Object[] beanTypes = new Object[4];
            Type[] changeConsumerArgs = new Type[1];
            Type[] changeEventArgs = new Type[2];
            changeEventArgs[0] = Object.class;
            changeEventArgs[1] = Object.class;
            changeConsumerArgs[0] = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader), changeEventArgs, (Type)null);
            beanTypes[0] = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader), changeConsumerArgs, (Type)null);
            beanTypes[1] = Class.forName("io.debezium.server.rocketmq.RocketMqChangeConsumer", false, contextClassLoader);
            beanTypes[2] = Object.class;
            beanTypes[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(beanTypes);

            // @Named("rocketmq") matches the value getName returns, so a lookup by that name
            // selects this bean alongside @Default and @Any.
            Object[] beanQualifiers = new Object[3];
            beanQualifiers[0] = Default.Literal.INSTANCE;
            beanQualifiers[1] = Any.Literal.INSTANCE;
            beanQualifiers[2] = new Named_ArcAnnotationLiteral("rocketmq");
            this.qualifiers = Sets.of(beanQualifiers);

        } catch (Throwable e) {
            // A failure here, such as a class the context class loader cannot find, leaves
            // unwrapped through rethrow, even when it is a checked exception.
            throw rethrow(e);
        }
    }

    /**
     * Fixed identifier that equals compares.
     */
    public String getIdentifier() {
        return "pB95sLBHQjaw5caK2ih6LpHxhQM";
    }

    public Object get() {
        return this;
    }

    /**
     * ClientProxy.unwrap gives the underlying object when a client proxy is passed, so close runs
     * on the real consumer. release runs only after close returns; if close throws, release is
     * skipped and destroy logs the error.
     */
    private void doDestroy(RocketMqChangeConsumer rocketMqChangeConsumer, CreationalContext creationalContext) {
        RocketMqChangeConsumer consumer = (RocketMqChangeConsumer)ClientProxy.unwrap(rocketMqChangeConsumer);
        consumer.close();
        creationalContext.release();
    }

    /**
     * Never lets an exception out. With debug logging on, the error is logged with its stack
     * trace; otherwise only the exception's toString is appended after ": ".
     */
    public void destroy(RocketMqChangeConsumer rocketMqChangeConsumer, CreationalContext creationalContext) {
        try {
            this.doDestroy(rocketMqChangeConsumer, creationalContext);
        } catch (Throwable e) {
            Logger logger = UncaughtExceptions.LOGGER;
            if (logger.isDebugEnabled()) {
                logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rocketmq.RocketMqChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rocketmq\")], target=io.debezium.server.rocketmq.RocketMqChangeConsumer]", e);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rocketmq.RocketMqChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rocketmq\")], target=io.debezium.server.rocketmq.RocketMqChangeConsumer]");
                builder.append(": ").append(e);
                logger.error(builder.toString());
            }

        }
    }

    /**
     * The cast happens before the logging try block, so a non-RocketMqChangeConsumer instance
     * fails here with ClassCastException.
     */
    public void destroy(Object instance, CreationalContext creationalContext) {
        this.destroy((RocketMqChangeConsumer)instance, creationalContext);
    }

    /**
     * Both Instance fields are filled before init and connect run, so those methods can already
     * use the injected handles. Each provider gets its own child of the caller's context.
     */
    private RocketMqChangeConsumer doCreate(CreationalContext creationalContext) {
        try {
            RocketMqChangeConsumer consumer = new RocketMqChangeConsumer();

            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider)this.streamNameMapperProviderSupplier.get();
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
                Object streamNameMapper = provider.get(childContext);
                // Written by reflection because the field is declared on BaseChangeConsumer.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, streamNameMapper);
            } catch (RuntimeException e) {
                // The wrapper message names the full field signature, so a failure shows which
                // injection point broke.
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider)this.producerProviderSupplier.get();
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
                Object producer = provider.get(childContext);
                consumer.customRocketMqProducer = (Instance)producer;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<org.apache.rocketmq.client.producer.DefaultMQProducer> io.debezium.server.rocketmq.RocketMqChangeConsumer.customRocketMqProducer", e);
            }

            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            // init takes no arguments and is called reflectively on BaseChangeConsumer, after
            // injection and before connect.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
            consumer.connect();
            return consumer;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * RuntimeExceptions pass through unchanged and any other Exception is wrapped in
     * CreationException. Errors skip the inner catch and reach the outer rethrow as they are.
     */
    public RocketMqChangeConsumer create(CreationalContext creationalContext) {
        try {
            try {
                return this.doCreate(creationalContext);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw e;
                } else {
                    throw new CreationException(e);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds a new consumer on every call and registers it as a dependency of the parent context.
     */
    public RocketMqChangeConsumer get(CreationalContext creationalContext) {
        RocketMqChangeConsumer consumer = this.create(creationalContext);
        CreationalContextImpl.addDependencyToParent((InjectableBean)this, consumer, creationalContext);
        return consumer;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return RocketMqChangeConsumer.class;
    }

    public String getName() {
        return "rocketmq";
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Checks identity first, then equality by identifier against any InjectableBean. Null and
     * non-bean objects are never equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            return other instanceof InjectableBean ? "pB95sLBHQjaw5caK2ih6LpHxhQM".equals(((InjectableBean)other).getIdentifier()) : false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The same constant for every instance of this class, which all share one identifier, so
        // beans that are equal here hash alike.
        return 731772887;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call sites, so "throw rethrow(e)" compiles
        // without a throws clause. The return type exists only so callers can write throw.
        throw (T) throwable;
    }
}
