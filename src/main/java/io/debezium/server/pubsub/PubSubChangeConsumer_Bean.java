/*
 * Defines how the dependency-injection container builds, names and tears down a
 * PubSubChangeConsumer. The constructor runs once and builds one provider per injected field.
 * Nineteen of these wrap config suppliers handed in as arguments, and two wrap Instance lookups.
 * It also fixes the bean's types and qualifiers. When the container calls get or create, doCreate
 * makes a new consumer, fills every field from its provider in a fixed order, runs
 * BaseChangeConsumer.init and then connect, and returns it. destroy reverses this by closing the
 * unwrapped instance and releasing its creational context, and equals compares beans only by their
 * identifier string.
 */
package io.debezium.server.pubsub;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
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

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

/**
 * Serves as the bean descriptor the container queries for types, qualifiers, name and identifier,
 * and through get() as a Supplier of itself. Every field is final and set once in the constructor,
 * so a single descriptor serves every creation and destruction of a consumer.
 */
public class PubSubChangeConsumer_Bean implements InjectableBean, Supplier
{

	/**
	 * Holds the four bean types built at the end of the constructor: the consumer class,
	 * DebeziumEngine.ChangeConsumer<ChangeEvent<Object,Object>>, Object and BaseChangeConsumer. A
	 * lookup by any one of them can resolve to this bean.
	 */
	private final Set types;
	private final Set qualifiers;
	/**
	 * Wraps an Instance<StreamNameMapper> lookup for a field declared on BaseChangeConsumer rather
	 * than on PubSubChangeConsumer, and it uses the container's default qualifiers instead of a
	 * constructor argument.
	 */
	private final Supplier customStreamNameMapperProvider;
	/**
	 * From here down each provider wraps one config supplier passed to the constructor in a
	 * FixedValueSupplier. As a result doCreate receives the same injection-point provider object
	 * on every call.
	 */
	private final Supplier addressProvider;
	private final Supplier channelShutdownTimeoutProvider;
	/**
	 * Unlike its neighbours, this one wraps an Instance<PublisherBuilder> lookup limited by the
	 * CustomConsumerBuilder qualifier, not a config supplier.
	 */
	private final Supplier customPublisherBuilderProvider;
	private final Supplier flowControlEnabledProvider;
	private final Supplier initialRetryDelayProvider;
	private final Supplier initialRpcTimeoutProvider;
	private final Supplier maxBufferBytesProvider;
	private final Supplier maxBufferSizeProvider;
	private final Supplier maxDelayThresholdMsProvider;
	private final Supplier maxOutstandingMessagesProvider;
	private final Supplier maxOutstandingRequestBytesProvider;
	private final Supplier maxRequestTimeoutMsProvider;
	private final Supplier maxRetryDelayProvider;
	private final Supplier maxTotalTimeoutMsProvider;
	private final Supplier nullKeyProvider;
	private final Supplier orderingEnabledProvider;
	private final Supplier orderingKeyProvider;
	private final Supplier retryDelayMultiplierProvider;
	private final Supplier rpcTimeoutMultiplierProvider;
	private final Supplier waitMessageDeliveryTimeoutProvider;


	/**
	 * Takes one supplier per config-backed field; the two Instance-typed fields need none. Every
	 * parameter is a raw Supplier, so each one is paired with its field only by position in this
	 * list. Swapping two arguments would still compile but would inject the wrong values.
	 */
	public PubSubChangeConsumer_Bean(Supplier addressSupplier, Supplier channelShutdownTimeoutSupplier,
			Supplier flowControlEnabledSupplier, Supplier initialRetryDelaySupplier,
			Supplier initialRpcTimeoutSupplier, Supplier maxBufferBytesSupplier,
			Supplier maxBufferSizeSupplier, Supplier maxDelayThresholdMsSupplier,
			Supplier maxOutstandingMessagesSupplier, Supplier maxOutstandingRequestBytesSupplier,
			Supplier maxRequestTimeoutMsSupplier, Supplier maxRetryDelaySupplier,
			Supplier maxTotalTimeoutMsSupplier, Supplier nullKeySupplier,
			Supplier orderingEnabledSupplier, Supplier orderingKeySupplier,
			Supplier retryDelayMultiplierSupplier, Supplier rpcTimeoutMultiplierSupplier, Supplier waitMessageDeliveryTimeoutSupplier)
	{
		// Any failure below is rethrown unchanged by the catch, for example a
		// ClassNotFoundException from Class.forName. The bean then cannot be constructed at all.
		try
		{
			// Classes are loaded by name through the thread's context class loader. Passing
			// initialize=false means no static initializers run at this stage.
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			// Used only for the customStreamNameMapper lookup. Every other injection point carries
			// its own qualifier set.
			Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;

			// customStreamNameMapper
			Type[] streamNameMapperTypeArgs = new Type[]
			{ (Type) Class.forName("io.debezium.server.StreamNameMapper", false, classLoader) };
			// Instance and StreamNameMapper together form Instance<StreamNameMapper>. The null
			// owner type marks it as a top-level parameterized type.
			Class streamNameMapperInstanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, classLoader);
			ParameterizedTypeImpl streamNameMapperType = new ParameterizedTypeImpl((Type) streamNameMapperInstanceClass, streamNameMapperTypeArgs, (Type) null);
			// Annotations describe the field as declared, here just @Inject, while qualifiers
			// drive resolution. The two sets are kept separate for every injection point below.
			HashSet streamNameMapperAnnotations = new HashSet<>();
			((Set) streamNameMapperAnnotations).add(InjectLiteral.INSTANCE);
			// The Field becomes the injection point's member, so the point reports the field it
			// serves.
			Field streamNameMapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
			// The Instance resolves StreamNameMapper beans only when it is used. Building this
			// provider therefore does not require such a bean to exist.
			InstanceProvider streamNameMapperInstanceProvider = new InstanceProvider((Type) streamNameMapperType, defaultQualifiers, this, streamNameMapperAnnotations, (Member) streamNameMapperField, -1, false);
			customStreamNameMapperProvider = new FixedValueSupplier(streamNameMapperInstanceProvider);

			// address
			HashSet addressQualifiers = new HashSet<>();
			((Set) addressQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.address", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
			// The key's default is MicroProfile Config's marker for no default value. That is why
			// the injection point is typed Optional<String> rather than String.
			HashSet addressAnnotations = new HashSet<>();
			((Set) addressAnnotations).add(InjectLiteral.INSTANCE);
			((Set) addressAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.address", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
			Field addressField = Reflections.findField(PubSubChangeConsumer.class, "address");
			Type[] addressTypeArgs = new Type[]
			{ (Type) String.class };
			// Optional<String> is the required type the supplier sees. doCreate casts the result
			// to Optional to match.
			ParameterizedTypeImpl addressType = new ParameterizedTypeImpl((Type) Optional.class, addressTypeArgs, (Type) null);
			// CurrentInjectionPointProvider exposes this field as the current injection point
			// while the supplier runs. That lets the shared config supplier see which
			// ConfigProperty key and required type it is serving.
			CurrentInjectionPointProvider addressInjectionPoint = new CurrentInjectionPointProvider(this, addressSupplier, (Type) addressType, addressQualifiers, addressAnnotations, (Member) addressField, -1, false);
			addressProvider = new FixedValueSupplier(addressInjectionPoint);

			// channelShutdownTimeout
			HashSet channelShutdownTimeoutQualifiers = new HashSet<>();
			((Set) channelShutdownTimeoutQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.channel.shutdown.timeout.ms", "30000"));
			// The default "30000" is kept as text in the literal. The required type Integer.class
			// below states what it becomes, and doCreate casts the result to Integer.
			HashSet channelShutdownTimeoutAnnotations = new HashSet<>();
			((Set) channelShutdownTimeoutAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.channel.shutdown.timeout.ms", "30000"));
			((Set) channelShutdownTimeoutAnnotations).add(InjectLiteral.INSTANCE);
			Field channelShutdownTimeoutField = Reflections.findField(PubSubChangeConsumer.class, "channelShutdownTimeout");
			CurrentInjectionPointProvider channelShutdownTimeoutInjectionPoint = new CurrentInjectionPointProvider(this, channelShutdownTimeoutSupplier, (Type) Integer.class, channelShutdownTimeoutQualifiers, channelShutdownTimeoutAnnotations, (Member) channelShutdownTimeoutField, -1, false);
			channelShutdownTimeoutProvider = new FixedValueSupplier(channelShutdownTimeoutInjectionPoint);

			// customPublisherBuilder
			HashSet publisherBuilderQualifiers = new HashSet<>();
			((Set) publisherBuilderQualifiers).add(CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE);
			// PublisherBuilder is nested in PubSubChangeConsumer, hence the $ in its binary name
			// for Class.forName.
			Type[] publisherBuilderTypeArgs = new Type[1];
			publisherBuilderTypeArgs[0] = (Type) Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder", false, classLoader);
			Class publisherBuilderInstanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, classLoader);
			ParameterizedTypeImpl publisherBuilderType = new ParameterizedTypeImpl((Type) publisherBuilderInstanceClass, publisherBuilderTypeArgs, (Type) null);
			HashSet publisherBuilderAnnotations = new HashSet<>();
			((Set) publisherBuilderAnnotations).add(CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE);
			((Set) publisherBuilderAnnotations).add(InjectLiteral.INSTANCE);
			Field publisherBuilderField = Reflections.findField(PubSubChangeConsumer.class, "customPublisherBuilder");
			// Unlike the stream-mapper lookup, this Instance sees only beans that carry
			// @CustomConsumerBuilder.
			InstanceProvider publisherBuilderInstanceProvider = new InstanceProvider((Type) publisherBuilderType, publisherBuilderQualifiers, this, publisherBuilderAnnotations, (Member) publisherBuilderField, -1, false);
			customPublisherBuilderProvider = new FixedValueSupplier(publisherBuilderInstanceProvider);

			// flowControlEnabled
			HashSet flowControlEnabledQualifiers = new HashSet<>();
			((Set) flowControlEnabledQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.enabled", "false"));
			HashSet flowControlEnabledAnnotations = new HashSet<>();
			((Set) flowControlEnabledAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.enabled", "false"));
			((Set) flowControlEnabledAnnotations).add(InjectLiteral.INSTANCE);
			Field flowControlEnabledField = Reflections.findField(PubSubChangeConsumer.class, "flowControlEnabled");
			// Registered with the primitive boolean.class as its type, matching a primitive field
			// that doCreate assigns from an unboxed Boolean.
			CurrentInjectionPointProvider flowControlEnabledInjectionPoint = new CurrentInjectionPointProvider(this, flowControlEnabledSupplier, (Type) boolean.class, flowControlEnabledQualifiers, flowControlEnabledAnnotations, (Member) flowControlEnabledField, -1, false);
			flowControlEnabledProvider = new FixedValueSupplier(flowControlEnabledInjectionPoint);

			// initialRetryDelay
			HashSet initialRetryDelayQualifiers = new HashSet<>();
			((Set) initialRetryDelayQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.delay.ms", "5"));
			HashSet initialRetryDelayAnnotations = new HashSet<>();
			((Set) initialRetryDelayAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.delay.ms", "5"));
			((Set) initialRetryDelayAnnotations).add(InjectLiteral.INSTANCE);
			Field initialRetryDelayField = Reflections.findField(PubSubChangeConsumer.class, "initialRetryDelay");
			// The default "5" for the initial retry delay is delivered as an Integer.
			CurrentInjectionPointProvider initialRetryDelayInjectionPoint = new CurrentInjectionPointProvider(this, initialRetryDelaySupplier, (Type) Integer.class, initialRetryDelayQualifiers, initialRetryDelayAnnotations, (Member) initialRetryDelayField, -1, false);
			initialRetryDelayProvider = new FixedValueSupplier(initialRetryDelayInjectionPoint);

			// initialRpcTimeout
			HashSet initialRpcTimeoutQualifiers = new HashSet<>();
			((Set) initialRpcTimeoutQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.rpc.timeout.ms", "10000"));
			HashSet initialRpcTimeoutAnnotations = new HashSet<>();
			((Set) initialRpcTimeoutAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.rpc.timeout.ms", "10000"));
			((Set) initialRpcTimeoutAnnotations).add(InjectLiteral.INSTANCE);
			Field initialRpcTimeoutField = Reflections.findField(PubSubChangeConsumer.class, "initialRpcTimeout");
			// Default "10000", typed Integer.
			CurrentInjectionPointProvider initialRpcTimeoutInjectionPoint = new CurrentInjectionPointProvider(this, initialRpcTimeoutSupplier, (Type) Integer.class, initialRpcTimeoutQualifiers, initialRpcTimeoutAnnotations, (Member) initialRpcTimeoutField, -1, false);
			initialRpcTimeoutProvider = new FixedValueSupplier(initialRpcTimeoutInjectionPoint);

			// maxBufferBytes
			HashSet maxBufferBytesQualifiers = new HashSet<>();
			((Set) maxBufferBytesQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.request.byte.threshold", "10000000"));
			// Insertion order of the annotation sets varies between fields: InjectLiteral comes
			// first here and last elsewhere. A HashSet ignores order, so this has no effect.
			HashSet maxBufferBytesAnnotations = new HashSet<>();
			((Set) maxBufferBytesAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxBufferBytesAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.request.byte.threshold", "10000000"));
			Field maxBufferBytesField = Reflections.findField(PubSubChangeConsumer.class, "maxBufferBytes");
			// Default "10000000" (ten million) is read as a Long.
			CurrentInjectionPointProvider maxBufferBytesInjectionPoint = new CurrentInjectionPointProvider(this, maxBufferBytesSupplier, (Type) Long.class, maxBufferBytesQualifiers, maxBufferBytesAnnotations, (Member) maxBufferBytesField, -1, false);
			maxBufferBytesProvider = new FixedValueSupplier(maxBufferBytesInjectionPoint);

			// maxBufferSize
			HashSet maxBufferSizeQualifiers = new HashSet<>();
			((Set) maxBufferSizeQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.element.count.threshold", "100"));
			HashSet maxBufferSizeAnnotations = new HashSet<>();
			((Set) maxBufferSizeAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.element.count.threshold", "100"));
			((Set) maxBufferSizeAnnotations).add(InjectLiteral.INSTANCE);
			Field maxBufferSizeField = Reflections.findField(PubSubChangeConsumer.class, "maxBufferSize");
			// Reads the batch element count key with default 100, typed Long even though it counts
			// elements.
			CurrentInjectionPointProvider maxBufferSizeInjectionPoint = new CurrentInjectionPointProvider(this, maxBufferSizeSupplier, (Type) Long.class, maxBufferSizeQualifiers, maxBufferSizeAnnotations, (Member) maxBufferSizeField, -1, false);
			maxBufferSizeProvider = new FixedValueSupplier(maxBufferSizeInjectionPoint);

			// maxDelayThresholdMs
			HashSet maxDelayThresholdMsQualifiers = new HashSet<>();
			((Set) maxDelayThresholdMsQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.delay.threshold.ms", "100"));
			HashSet maxDelayThresholdMsAnnotations = new HashSet<>();
			((Set) maxDelayThresholdMsAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxDelayThresholdMsAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.delay.threshold.ms", "100"));
			Field maxDelayThresholdMsField = Reflections.findField(PubSubChangeConsumer.class, "maxDelayThresholdMs");
			CurrentInjectionPointProvider maxDelayThresholdMsInjectionPoint = new CurrentInjectionPointProvider(this, maxDelayThresholdMsSupplier, (Type) Integer.class, maxDelayThresholdMsQualifiers, maxDelayThresholdMsAnnotations, (Member) maxDelayThresholdMsField, -1, false);
			maxDelayThresholdMsProvider = new FixedValueSupplier(maxDelayThresholdMsInjectionPoint);

			// maxOutstandingMessages
			HashSet maxOutstandingMessagesQualifiers = new HashSet<>();
			((Set) maxOutstandingMessagesQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.messages", "9223372036854775807"));
			HashSet maxOutstandingMessagesAnnotations = new HashSet<>();
			((Set) maxOutstandingMessagesAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxOutstandingMessagesAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.messages", "9223372036854775807"));
			Field maxOutstandingMessagesField = Reflections.findField(PubSubChangeConsumer.class, "maxOutstandingMessages");
			// The default 9223372036854775807 is Long.MAX_VALUE, 2^63−1, so this limit must be
			// typed Long. The same text would overflow an Integer.
			CurrentInjectionPointProvider maxOutstandingMessagesInjectionPoint = new CurrentInjectionPointProvider(this, maxOutstandingMessagesSupplier, (Type) Long.class, maxOutstandingMessagesQualifiers, maxOutstandingMessagesAnnotations, (Member) maxOutstandingMessagesField, -1, false);
			maxOutstandingMessagesProvider = new FixedValueSupplier(maxOutstandingMessagesInjectionPoint);

			// maxOutstandingRequestBytes
			HashSet maxOutstandingRequestBytesQualifiers = new HashSet<>();
			((Set) maxOutstandingRequestBytesQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.bytes", "9223372036854775807"));
			HashSet maxOutstandingRequestBytesAnnotations = new HashSet<>();
			((Set) maxOutstandingRequestBytesAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxOutstandingRequestBytesAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.bytes", "9223372036854775807"));
			Field maxOutstandingRequestBytesField = Reflections.findField(PubSubChangeConsumer.class, "maxOutstandingRequestBytes");
			// Shares the Long.MAX_VALUE default and Long type with maxOutstandingMessages.
			CurrentInjectionPointProvider maxOutstandingRequestBytesInjectionPoint = new CurrentInjectionPointProvider(this, maxOutstandingRequestBytesSupplier, (Type) Long.class, maxOutstandingRequestBytesQualifiers, maxOutstandingRequestBytesAnnotations, (Member) maxOutstandingRequestBytesField, -1, false);
			maxOutstandingRequestBytesProvider = new FixedValueSupplier(maxOutstandingRequestBytesInjectionPoint);

			// maxRequestTimeoutMs
			HashSet maxRequestTimeoutMsQualifiers = new HashSet<>();
			((Set) maxRequestTimeoutMsQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.rpc.timeout.ms", "10000"));
			HashSet maxRequestTimeoutMsAnnotations = new HashSet<>();
			((Set) maxRequestTimeoutMsAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxRequestTimeoutMsAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.rpc.timeout.ms", "10000"));
			Field maxRequestTimeoutMsField = Reflections.findField(PubSubChangeConsumer.class, "maxRequestTimeoutMs");
			// Reads the retry.max.rpc.timeout.ms key. The field name and the key use different
			// words, so trace this one by its key.
			CurrentInjectionPointProvider maxRequestTimeoutMsInjectionPoint = new CurrentInjectionPointProvider(this, maxRequestTimeoutMsSupplier, (Type) Integer.class, maxRequestTimeoutMsQualifiers, maxRequestTimeoutMsAnnotations, (Member) maxRequestTimeoutMsField, -1, false);
			maxRequestTimeoutMsProvider = new FixedValueSupplier(maxRequestTimeoutMsInjectionPoint);

			// maxRetryDelay
			HashSet maxRetryDelayQualifiers = new HashSet<>();
			((Set) maxRetryDelayQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.delay.ms", "9223372036854775807"));
			HashSet maxRetryDelayAnnotations = new HashSet<>();
			((Set) maxRetryDelayAnnotations).add(InjectLiteral.INSTANCE);
			((Set) maxRetryDelayAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.delay.ms", "9223372036854775807"));
			Field maxRetryDelayField = Reflections.findField(PubSubChangeConsumer.class, "maxRetryDelay");
			// Also defaults to Long.MAX_VALUE and is therefore Long. The neighbouring timeouts,
			// with defaults 10000 and 60000, fit in Integer.
			CurrentInjectionPointProvider maxRetryDelayInjectionPoint = new CurrentInjectionPointProvider(this, maxRetryDelaySupplier, (Type) Long.class, maxRetryDelayQualifiers, maxRetryDelayAnnotations, (Member) maxRetryDelayField, -1, false);
			maxRetryDelayProvider = new FixedValueSupplier(maxRetryDelayInjectionPoint);

			// maxTotalTimeoutMs
			HashSet maxTotalTimeoutMsQualifiers = new HashSet<>();
			((Set) maxTotalTimeoutMsQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.total.timeout.ms", "60000"));
			HashSet maxTotalTimeoutMsAnnotations = new HashSet<>();
			((Set) maxTotalTimeoutMsAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.total.timeout.ms", "60000"));
			((Set) maxTotalTimeoutMsAnnotations).add(InjectLiteral.INSTANCE);
			Field maxTotalTimeoutMsField = Reflections.findField(PubSubChangeConsumer.class, "maxTotalTimeoutMs");
			// Default "60000", typed Integer.
			CurrentInjectionPointProvider maxTotalTimeoutMsInjectionPoint = new CurrentInjectionPointProvider(this, maxTotalTimeoutMsSupplier, (Type) Integer.class, maxTotalTimeoutMsQualifiers, maxTotalTimeoutMsAnnotations, (Member) maxTotalTimeoutMsField, -1, false);
			maxTotalTimeoutMsProvider = new FixedValueSupplier(maxTotalTimeoutMsInjectionPoint);

			// nullKey
			HashSet nullKeyQualifiers = new HashSet<>();
			((Set) nullKeyQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.null.key", "default"));
			HashSet nullKeyAnnotations = new HashSet<>();
			((Set) nullKeyAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.null.key", "default"));
			((Set) nullKeyAnnotations).add(InjectLiteral.INSTANCE);
			Field nullKeyField = Reflections.findField(PubSubChangeConsumer.class, "nullKey");
			// Has the concrete default "default" and plain String type. By contrast, address and
			// orderingKey use the no-default marker and are typed Optional.
			CurrentInjectionPointProvider nullKeyInjectionPoint = new CurrentInjectionPointProvider(this, nullKeySupplier, (Type) String.class, nullKeyQualifiers, nullKeyAnnotations, (Member) nullKeyField, -1, false);
			nullKeyProvider = new FixedValueSupplier(nullKeyInjectionPoint);

			// orderingEnabled
			HashSet orderingEnabledQualifiers = new HashSet<>();
			((Set) orderingEnabledQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.enabled", "true"));
			HashSet orderingEnabledAnnotations = new HashSet<>();
			((Set) orderingEnabledAnnotations).add(InjectLiteral.INSTANCE);
			((Set) orderingEnabledAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.enabled", "true"));
			Field orderingEnabledField = Reflections.findField(PubSubChangeConsumer.class, "orderingEnabled");
			// The config default here is "true", whereas doCreate's null fallback is false. The
			// two apply in different cases: a missing key versus a provider returning null.
			CurrentInjectionPointProvider orderingEnabledInjectionPoint = new CurrentInjectionPointProvider(this, orderingEnabledSupplier, (Type) boolean.class, orderingEnabledQualifiers, orderingEnabledAnnotations, (Member) orderingEnabledField, -1, false);
			orderingEnabledProvider = new FixedValueSupplier(orderingEnabledInjectionPoint);

			// orderingKey
			HashSet orderingKeyQualifiers = new HashSet<>();
			((Set) orderingKeyQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.key", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
			HashSet orderingKeyAnnotations = new HashSet<>();
			((Set) orderingKeyAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.key", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
			((Set) orderingKeyAnnotations).add(InjectLiteral.INSTANCE);
			Field orderingKeyField = Reflections.findField(PubSubChangeConsumer.class, "orderingKey");
			Type[] orderingKeyTypeArgs = new Type[]
			{ (Type) String.class };
			ParameterizedTypeImpl orderingKeyType = new ParameterizedTypeImpl((Type) Optional.class, orderingKeyTypeArgs, (Type) null);
			// Mirrors address: the no-default marker paired with an Optional<String> required
			// type.
			CurrentInjectionPointProvider orderingKeyInjectionPoint = new CurrentInjectionPointProvider(this, orderingKeySupplier, (Type) orderingKeyType, orderingKeyQualifiers, orderingKeyAnnotations, (Member) orderingKeyField, -1, false);
			orderingKeyProvider = new FixedValueSupplier(orderingKeyInjectionPoint);

			// retryDelayMultiplier
			HashSet retryDelayMultiplierQualifiers = new HashSet<>();
			((Set) retryDelayMultiplierQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.delay.multiplier", "2.0"));
			HashSet retryDelayMultiplierAnnotations = new HashSet<>();
			((Set) retryDelayMultiplierAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.delay.multiplier", "2.0"));
			((Set) retryDelayMultiplierAnnotations).add(InjectLiteral.INSTANCE);
			Field retryDelayMultiplierField = Reflections.findField(PubSubChangeConsumer.class, "retryDelayMultiplier");
			// Default "2.0", typed Double.
			CurrentInjectionPointProvider retryDelayMultiplierInjectionPoint = new CurrentInjectionPointProvider(this, retryDelayMultiplierSupplier, (Type) Double.class, retryDelayMultiplierQualifiers, retryDelayMultiplierAnnotations, (Member) retryDelayMultiplierField, -1, false);
			retryDelayMultiplierProvider = new FixedValueSupplier(retryDelayMultiplierInjectionPoint);

			// rpcTimeoutMultiplier
			HashSet rpcTimeoutMultiplierQualifiers = new HashSet<>();
			((Set) rpcTimeoutMultiplierQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.rpc.timeout.multiplier", "2.0"));
			HashSet rpcTimeoutMultiplierAnnotations = new HashSet<>();
			((Set) rpcTimeoutMultiplierAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.rpc.timeout.multiplier", "2.0"));
			((Set) rpcTimeoutMultiplierAnnotations).add(InjectLiteral.INSTANCE);
			Field rpcTimeoutMultiplierField = Reflections.findField(PubSubChangeConsumer.class, "rpcTimeoutMultiplier");
			// Default "2.0", typed Double, like retryDelayMultiplier.
			CurrentInjectionPointProvider rpcTimeoutMultiplierInjectionPoint = new CurrentInjectionPointProvider(this, rpcTimeoutMultiplierSupplier, (Type) Double.class, rpcTimeoutMultiplierQualifiers, rpcTimeoutMultiplierAnnotations, (Member) rpcTimeoutMultiplierField, -1, false);
			rpcTimeoutMultiplierProvider = new FixedValueSupplier(rpcTimeoutMultiplierInjectionPoint);

			// waitMessageDeliveryTimeout
			HashSet waitMessageDeliveryTimeoutQualifiers = new HashSet<>();
			((Set) waitMessageDeliveryTimeoutQualifiers).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.wait.message.delivery.timeout.ms", "30000"));
			HashSet waitMessageDeliveryTimeoutAnnotations = new HashSet<>();
			((Set) waitMessageDeliveryTimeoutAnnotations).add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.wait.message.delivery.timeout.ms", "30000"));
			((Set) waitMessageDeliveryTimeoutAnnotations).add(InjectLiteral.INSTANCE);
			Field waitMessageDeliveryTimeoutField = Reflections.findField(PubSubChangeConsumer.class, "waitMessageDeliveryTimeout");
			// Default "30000", typed Integer, like channelShutdownTimeout.
			CurrentInjectionPointProvider waitMessageDeliveryTimeoutInjectionPoint = new CurrentInjectionPointProvider(this, waitMessageDeliveryTimeoutSupplier, (Type) Integer.class, waitMessageDeliveryTimeoutQualifiers, waitMessageDeliveryTimeoutAnnotations, (Member) waitMessageDeliveryTimeoutField, -1, false);
			waitMessageDeliveryTimeoutProvider = new FixedValueSupplier(waitMessageDeliveryTimeoutInjectionPoint);

			// bean types
			Object[] beanTypes = new Object[4];
			// Index 0 is the concrete class, 1 is a nested parameterized ChangeConsumer type, 2 is
			// Object and 3 is BaseChangeConsumer.
			beanTypes[0] = Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer", false, classLoader);
			Type[] changeConsumerTypeArgs = new Type[1];
			// ChangeEvent gets two Object arguments, giving ChangeEvent<Object,Object>. That type
			// in turn becomes the single argument of ChangeConsumer.
			Type[] changeEventTypeArgs = new Type[2];
			changeEventTypeArgs[0] = (Type) Object.class;
			changeEventTypeArgs[1] = (Type) Object.class;
			Class changeEventClass = Class.forName("io.debezium.engine.ChangeEvent", false, classLoader);
			changeConsumerTypeArgs[0] = new ParameterizedTypeImpl((Type) changeEventClass, changeEventTypeArgs, (Type) null);
			// ChangeConsumer is nested in DebeziumEngine, so its binary name uses $.
			Class changeConsumerClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader);
			beanTypes[1] = new ParameterizedTypeImpl((Type) changeConsumerClass, changeConsumerTypeArgs, (Type) null);
			beanTypes[2] = Object.class;
			beanTypes[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader);
			// These four types and the three qualifiers below are the same ones spelled out in the
			// log text in destroy. Changing one means changing the other.
			types = Sets.of(beanTypes);

			Object[] beanQualifiers = new Object[3];
			beanQualifiers[0] = Default.Literal.INSTANCE;
			beanQualifiers[1] = Any.Literal.INSTANCE;
			// This name literal must stay in step with getName and the log text in destroy.
			beanQualifiers[2] = new Named_ArcAnnotationLiteral("pubsub");
			qualifiers = Sets.of(beanQualifiers);
		}
		catch (Throwable thrown)
		{
			// Checked exceptions from Class.forName pass on unchanged and undeclared through
			// rethrow. The throw keyword tells the compiler the constructor ends here, so the
			// final fields need no values on this path.
			throw rethrow(thrown);
		}
	}

	@Override
	public String getIdentifier()
	{
		// Fixed identifier used by equals. Any InjectableBean reporting the same string counts as
		// equal to this one.
		return "TZNN18HZ11wDQwKEmyU8ghSeD0I";
	}

	@Override
	public Object get()
	{
		// Returns the descriptor itself, so a holder of this Supplier gets the bean, not a
		// consumer instance.
		return this;
	}

	private void doDestroy(PubSubChangeConsumer pubSubChangeConsumer, CreationalContext creationalContext)
	{
		// The argument may be a ClientProxy. Unwrapping it ensures close() reaches the actual
		// consumer object.
		PubSubChangeConsumer unwrapped = (PubSubChangeConsumer) ClientProxy.unwrap(pubSubChangeConsumer);
		// close runs before release, so the consumer shuts down while the dependents tied to its
		// context by doCreate's child contexts still exist. release then destroys them.
		unwrapped.close();
		creationalContext.release();
	}

	/**
	 * Never lets a failure from doDestroy escape. Any Throwable, Errors included, is logged and
	 * swallowed, so the caller always sees a normal return.
	 */
	public void destroy(PubSubChangeConsumer pubSubChangeConsumer, CreationalContext creationalContext)
	{
		try
		{
			doDestroy(pubSubChangeConsumer, creationalContext);
		}
		catch (Throwable ex)
		{
			Logger logger = UncaughtExceptions.LOGGER;

			// With debug logging on, the throwable goes to the logger so its stack trace is
			// printed. Otherwise only its toString is appended to the message, giving a one-line
			// error entry.
			if (logger.isDebugEnabled())
			{
				logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.pubsub.PubSubChangeConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsub\")], target=io.debezium.server.pubsub.PubSubChangeConsumer]", ex);
			}
			else
			{
				StringBuilder message = new StringBuilder("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.pubsub.PubSubChangeConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsub\")], target=io.debezium.server.pubsub.PubSubChangeConsumer]");

				message.append(": ");
				message.append(ex);
				logger.error(message.toString());
			}
		}
	}

	@Override
	public void destroy(Object instance, CreationalContext creationalContext)
	{
		// The cast happens here, before the typed overload's try. A non-PubSubChangeConsumer
		// argument therefore throws ClassCastException instead of being logged.
		destroy((PubSubChangeConsumer) instance, creationalContext);
	}

	/**
	 * Fields are filled in a fixed order, then init and connect run, so both see a fully injected
	 * consumer. A failure on any field stops creation at that field with a RuntimeException naming
	 * it.
	 */
	private PubSubChangeConsumer doCreate(CreationalContext creationalContext)
	{
		try
		{
			// Uses the no-argument constructor. Every injected field is set afterwards, so the
			// constructor itself cannot rely on them.
			PubSubChangeConsumer consumer = new PubSubChangeConsumer();
			try
			{
				// Each injection follows the same steps: fetch the provider, derive a child
				// CreationalContext from the bean's context, get the value through it, and assign
				// it. The child ties whatever the provider creates to this consumer's context,
				// which doDestroy later releases.
				Object provider = customStreamNameMapperProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				Object value = ((InjectableReferenceProvider) provider).get(child);
				// Written by reflection on BaseChangeConsumer, the field's declaring class, rather
				// than by direct assignment like the fields below.
				Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, value);
			}
			catch (RuntimeException e)
			{
				// Only RuntimeExceptions are wrapped with the field's description. Checked
				// exceptions and Errors reach the outer catch untouched.
				throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
			}
			try
			{
				Object provider = addressProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// The cast matches the Optional<String> required type given in the constructor. A
				// value of another type fails here with ClassCastException, which the catch wraps
				// with the field's description.
				consumer.address = (Optional) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.debezium.server.pubsub.PubSubChangeConsumer.address", e);
			}
			try
			{
				Object provider = channelShutdownTimeoutProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.channelShutdownTimeout = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.channelShutdownTimeout", e);
			}
			try
			{
				Object provider = customPublisherBuilderProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// Receives an Instance handle, not a PublisherBuilder. Whether any custom builder
				// exists is decided only when the consumer queries it.
				consumer.customPublisherBuilder = (Instance) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder> io.debezium.server.pubsub.PubSubChangeConsumer.customPublisherBuilder", e);
			}
			try
			{
				Object provider = flowControlEnabledProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				Object value = ((InjectableReferenceProvider) provider).get(child);
				// primitive field: a missing value falls back to false
				if (value == null)
				{
					value = false;
				}
				// The (Boolean) cast followed by assignment to a primitive field unboxes the
				// value. Without the null check above, a null would throw NullPointerException
				// instead of becoming false.
				consumer.flowControlEnabled = (Boolean) value;
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting boolean io.debezium.server.pubsub.PubSubChangeConsumer.flowControlEnabled", e);
			}
			try
			{
				Object provider = initialRetryDelayProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// Boxed fields such as this Integer take null as is. Only the two primitive
				// booleans get a fallback.
				consumer.initialRetryDelay = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.initialRetryDelay", e);
			}
			try
			{
				Object provider = initialRpcTimeoutProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.initialRpcTimeout = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.initialRpcTimeout", e);
			}
			try
			{
				Object provider = maxBufferBytesProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// The cast to Long must match the Long.class required type given in the
				// constructor. An Integer value here would fail with ClassCastException.
				consumer.maxBufferBytes = (Long) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxBufferBytes", e);
			}
			try
			{
				Object provider = maxBufferSizeProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxBufferSize = (Long) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxBufferSize", e);
			}
			try
			{
				Object provider = maxDelayThresholdMsProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxDelayThresholdMs = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxDelayThresholdMs", e);
			}
			try
			{
				Object provider = maxOutstandingMessagesProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxOutstandingMessages = (Long) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxOutstandingMessages", e);
			}
			try
			{
				Object provider = maxOutstandingRequestBytesProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxOutstandingRequestBytes = (Long) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxOutstandingRequestBytes", e);
			}
			try
			{
				Object provider = maxRequestTimeoutMsProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxRequestTimeoutMs = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxRequestTimeoutMs", e);
			}
			try
			{
				Object provider = maxRetryDelayProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxRetryDelay = (Long) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxRetryDelay", e);
			}
			try
			{
				Object provider = maxTotalTimeoutMsProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.maxTotalTimeoutMs = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxTotalTimeoutMs", e);
			}
			try
			{
				Object provider = nullKeyProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// nullKey is a plain String, so whatever the supplier returns, including null, is
				// stored directly.
				consumer.nullKey = (String) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pubsub.PubSubChangeConsumer.nullKey", e);
			}
			try
			{
				Object provider = orderingEnabledProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				Object value = ((InjectableReferenceProvider) provider).get(child);
				// primitive field: a missing value falls back to false
				if (value == null)
				{
					value = false;
				}
				// Same unboxing guard as flowControlEnabled. A null becomes false even though the
				// configured default is "true".
				consumer.orderingEnabled = (Boolean) value;
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting boolean io.debezium.server.pubsub.PubSubChangeConsumer.orderingEnabled", e);
			}
			try
			{
				Object provider = orderingKeyProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// Same Optional handling as address.
				consumer.orderingKey = (Optional) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.debezium.server.pubsub.PubSubChangeConsumer.orderingKey", e);
			}
			try
			{
				Object provider = retryDelayMultiplierProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				// The Double cast matches the Double.class required type; the same applies to
				// rpcTimeoutMultiplier.
				consumer.retryDelayMultiplier = (Double) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Double io.debezium.server.pubsub.PubSubChangeConsumer.retryDelayMultiplier", e);
			}
			try
			{
				Object provider = rpcTimeoutMultiplierProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.rpcTimeoutMultiplier = (Double) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Double io.debezium.server.pubsub.PubSubChangeConsumer.rpcTimeoutMultiplier", e);
			}
			try
			{
				Object provider = waitMessageDeliveryTimeoutProvider.get();
				CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
				consumer.waitMessageDeliveryTimeout = (Integer) ((InjectableReferenceProvider) provider).get(child);
			}
			catch (RuntimeException e)
			{
				throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.waitMessageDeliveryTimeout", e);
			}
			// init is invoked by name on BaseChangeConsumer with an empty parameter list. It must
			// run after every field above is set and before connect.
			Class[] noParameterTypes = new Class[0];
			Object[] noArguments = new Object[0];
			Reflections.invokeMethod(BaseChangeConsumer.class, "init", noParameterTypes, consumer, noArguments);
			// connect runs last, after init, so it works with the injected values. If it throws,
			// creation fails and the instance is never returned.
			consumer.connect();
			return consumer;
		}
		catch (Throwable thrown)
		{
			// Any throwable from construction, injection, init or connect leaves here unchanged,
			// checked ones included.
			throw rethrow(thrown);
		}
	}

	@Override
	public PubSubChangeConsumer create(CreationalContext creationalContext)
	{
		try
		{
			// RuntimeExceptions, including the per-field wrappers from doCreate, pass through
			// unchanged. Checked exceptions passed out by rethrow are wrapped in
			// CreationException. Errors are not caught here.
			return doCreate(creationalContext);
		}
		catch (Exception e)
		{
			if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			throw new CreationException(e);
		}
	}

	public Class getBeanClass()
	{
		// Reports the concrete consumer class, the same class doCreate instantiates.
		return PubSubChangeConsumer.class;
	}

	public Set getTypes()
	{
		// Returns the set built in the constructor, not a new one per call.
		return types;
	}

	public Set getQualifiers()
	{
		return qualifiers;
	}

	public String getName()
	{
		return "pubsub";
	}

	@Override
	public int hashCode()
	{
		// Fixed constant that does not depend on any field, so the hash never changes over the
		// bean's life.
		return -1261510865;
	}

	public boolean isSuppressed()
	{
		// Returns false unconditionally, so this bean carries no suppression condition.
		return false;
	}

	@Override
	public String toString()
	{
		// Delegates formatting to the library helper, passing this descriptor.
		return Beans.toString(this);
	}

	@Override
	public PubSubChangeConsumer get(CreationalContext creationalContext)
	{
		// create builds and initializes a new consumer on every call; nothing is cached here.
		PubSubChangeConsumer consumer = create(creationalContext);
		// Records the new consumer as a dependent of the caller's context, so releasing that
		// context leads to destroy for it.
		CreationalContextImpl.addDependencyToParent(this, consumer, creationalContext);
		return consumer;
	}

	@Override
	public boolean equals(Object other)
	{
		// Identity is checked first as a shortcut.
		if (this == other)
		{
			return true;
		}

		if (other == null)
		{
			return false;
		}

		// Equality rests solely on the identifier string, so another InjectableBean object
		// reporting the same identifier is equal to this one.
		if (other instanceof InjectableBean)
		{
			return "TZNN18HZ11wDQwKEmyU8ghSeD0I".equals(((InjectableBean) other).getIdentifier());
		}
		// Objects that are not InjectableBeans never compare equal.
		return false;
	}

	// Rethrows any throwable without declaring it (sneaky throw).
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call, but the cast is erased at runtime, so
		// the original throwable, checked or not, is thrown as is. The RuntimeException return
		// type only lets callers write throw rethrow(...) to end the path.
		throw (T) thrown;
	}
}
