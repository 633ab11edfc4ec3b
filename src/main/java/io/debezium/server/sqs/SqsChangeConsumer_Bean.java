/*
 * Registers SqsChangeConsumer with the Quarkus ArC container as the bean named "sqs" and manages
 * its instances. The constructor loads the bean types and the single Instance<StreamNameMapper>
 * injection point by class name through the context class loader. create goes through doCreate,
 * which makes the consumer, writes the mapper handle into its base-class field, then runs init and
 * then connect. get also attaches the result to the parent context, and destroy closes the
 * unwrapped instance, releases its context, and logs rather than throws on failure.
 */
package io.debezium.server.sqs;

import io.debezium.server.BaseChangeConsumer;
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
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

/**
 * The no-argument get returns the bean object itself, while get(CreationalContext) builds a
 * consumer.
 */
public class SqsChangeConsumer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    /**
     * The one InstanceProvider that every created consumer's mapper handle comes from.
     */
    private final Supplier streamNameMapperProviderSupplier;

    public SqsChangeConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // Loading with initialize set to false skips static initializers. The injection point
            // uses the default qualifiers, only @Inject, and the customStreamNameMapper field
            // declared on BaseChangeConsumer.
            InstanceProvider streamNameMapperProvider = new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, contextClassLoader), new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, contextClassLoader)}, (Type)null), defaultQualifiers, this, new HashSet(Arrays.asList(InjectLiteral.INSTANCE)), Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"), -1, false);
            this.streamNameMapperProviderSupplier = new FixedValueSupplier(streamNameMapperProvider);
            // The bean types are ChangeConsumer<ChangeEvent<Object, Object>>, SqsChangeConsumer,
            // Object and BaseChangeConsumer.
            Object[] beanTypes = new Object[4];
            Type[] changeConsumerArgs = new Type[1];
            Type[] changeEventArgs = new Type[2];
            changeEventArgs[0] = Object.class;
            changeEventArgs[1] = Object.class;
            changeConsumerArgs[0] = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader), changeEventArgs, (Type)null);
            beanTypes[0] = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader), changeConsumerArgs, (Type)null);
            beanTypes[1] = Class.forName("io.debezium.server.sqs.SqsChangeConsumer", false, contextClassLoader);
            beanTypes[2] = Object.class;
            beanTypes[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(beanTypes);
            // @Named("sqs") matches getName, next to @Default and @Any.
            Object[] beanQualifiers = new Object[3];
            beanQualifiers[0] = Default.Literal.INSTANCE;
            beanQualifiers[1] = Any.Literal.INSTANCE;
            beanQualifiers[2] = new Named_ArcAnnotationLiteral("sqs");
            this.qualifiers = Sets.of(beanQualifiers);
        } catch (Throwable e) {
            // A missing class or field propagates unwrapped, including checked
            // ClassNotFoundException.
            throw rethrow(e);
        }
    }

    /**
     * Identifier that equals relies on.
     */
    public String getIdentifier() {
        return "hnMdS-NAp9Rs--H8AMolLAn5OAc";
    }

    public Object get() {
        return this;
    }

    /**
     * Unwraps a client proxy so close reaches the real consumer. The context is released only if
     * close returns normally.
     */
    private void doDestroy(SqsChangeConsumer sqsChangeConsumer, CreationalContext creationalContext) {
        SqsChangeConsumer consumer = (SqsChangeConsumer)ClientProxy.unwrap(sqsChangeConsumer);
        consumer.close();
        creationalContext.release();
    }

    /**
     * Failures are only logged: with the stack trace when debug is enabled, otherwise as the
     * message plus the exception's toString.
     */
    public void destroy(SqsChangeConsumer sqsChangeConsumer, CreationalContext creationalContext) {
        try {
            this.doDestroy(sqsChangeConsumer, creationalContext);
        } catch (Throwable e) {
            Logger logger = UncaughtExceptions.LOGGER;
            if (logger.isDebugEnabled()) {
                logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.sqs.SqsChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"sqs\")], target=io.debezium.server.sqs.SqsChangeConsumer]", e);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.sqs.SqsChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"sqs\")], target=io.debezium.server.sqs.SqsChangeConsumer]");
                builder.append(": ").append(e);
                logger.error(builder.toString());
            }

        }
    }

    /**
     * A wrong instance type throws ClassCastException here, outside the logging try block.
     */
    public void destroy(Object instance, CreationalContext creationalContext) {
        this.destroy((SqsChangeConsumer)instance, creationalContext);
    }

    /**
     * The mapper field must be written before init and connect run. The provider resolves within a
     * child of the caller's context.
     */
    private SqsChangeConsumer doCreate(CreationalContext creationalContext) {
        try {
            SqsChangeConsumer consumer = new SqsChangeConsumer();

            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider)this.streamNameMapperProviderSupplier.get();
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
                Object streamNameMapper = provider.get(childContext);
                // Reflection is needed because the field belongs to BaseChangeConsumer.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, streamNameMapper);
            } catch (RuntimeException e) {
                // Wraps the failure with the field signature to identify the failing injection
                // point.
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            // No-argument init runs reflectively, before connect.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
            consumer.connect();
            return consumer;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Keeps RuntimeExceptions as they are, wraps other checked Exceptions in CreationException,
     * and lets Errors through unchanged.
     */
    public SqsChangeConsumer create(CreationalContext creationalContext) {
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
     * A fresh consumer on every call, recorded as a dependency of the parent context.
     */
    public SqsChangeConsumer get(CreationalContext creationalContext) {
        SqsChangeConsumer consumer = this.create(creationalContext);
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
        return SqsChangeConsumer.class;
    }

    public String getName() {
        return "sqs";
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equal to itself or to any InjectableBean reporting the same identifier. Null gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            return other instanceof InjectableBean ? "hnMdS-NAp9Rs--H8AMolLAn5OAc".equals(((InjectableBean)other).getIdentifier()) : false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Constant shared by all instances, consistent with identifier-based equals.
        return 1563799112;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to T, inferred as RuntimeException, hides checked exceptions from the
        // compiler at the call sites.
        throw (T) throwable;
    }
}
