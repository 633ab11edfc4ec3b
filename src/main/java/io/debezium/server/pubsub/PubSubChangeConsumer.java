/*
 * connect runs once injection is done and fixes a PublisherBuilder. It either takes the custom one
 * or makes one from the injected batching, flow-control, retry, ordering and address settings.
 * handleBatch then builds publishers lazily, one per mapped topic name, and keeps them in a map.
 * It publishes every record of the batch, waits for all deliveries together, and only then marks
 * the records processed. close shuts down the cached publishers and then the channel opened for an
 * explicit address. orderingKeyOf gives each message its ordering key when ordering is on.
 */
package io.debezium.server.pubsub;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import com.google.api.core.ApiFuture;
import com.google.api.core.ApiFutures;
import com.google.api.gax.batching.BatchingSettings;
import com.google.api.gax.batching.FlowControlSettings;
import com.google.api.gax.batching.FlowController;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.retrying.RetrySettings;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.cloud.pubsub.v1.Publisher;
import com.google.protobuf.ByteString;
import com.google.pubsub.v1.ProjectTopicName;
import com.google.pubsub.v1.PubsubMessage;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

/**
 * Publishes each change event's value to the Google Cloud Pub/Sub topic named by its mapped destination.
 */
@Named("pubsub")
@Dependent
public class PubSubChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(PubSubChangeConsumer.class);

    /**
     * Read with getValue in connect, so the start fails when it is unset; it becomes the project
     * part of every topic path.
     */
    private static final String PROP_PROJECT_ID = "debezium.sink.pubsub.project.id";

    /**
     * Builds the publisher of a topic.
     */
    public interface PublisherBuilder {
        /**
         * Called at most once per topic name from handleBatch; the returned publisher is cached
         * and later shut down by close.
         */
        Publisher get(ProjectTopicName topicName);
    }

    /**
     * Keyed by the mapped stream name, not the full topic path; filled on first use and never
     * pruned.
     */
    private final Map<String, Publisher> publishers = new HashMap<>();
    private String projectId;
    /**
     * Set only when an address is configured, and shared by every publisher the default builder
     * makes; close shuts it after the publishers because they send through it.
     */
    private ManagedChannel channel;
    private PublisherBuilder publisherBuilder;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.address")
    Optional<String> address;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.ordering.enabled", defaultValue = "true")
    boolean orderingEnabled;

    /**
     * When present, it replaces every event's own key, so all messages share one ordering key; it
     * has no effect when ordering is disabled.
     */
    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.ordering.key")
    Optional<String> orderingKey;

    /**
     * Ordering key for events whose key is null, e.g. "default" for the orders event with a null
     * key in the integration test.
     */
    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.null.key", defaultValue = "default")
    String nullKey;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.batch.delay.threshold.ms", defaultValue = "100")
    Integer maxDelayThresholdMs;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.batch.element.count.threshold", defaultValue = "100")
    Long maxBufferSize;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.batch.request.byte.threshold", defaultValue = "10000000")
    Long maxBufferBytes;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.flowcontrol.enabled", defaultValue = "false")
    boolean flowControlEnabled;

    /**
     * The Long.MAX_VALUE defaults here and for the byte limit mean no practical cap unless
     * configured, and neither applies unless flow control is enabled.
     */
    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.flowcontrol.max.outstanding.messages", defaultValue = "9223372036854775807")
    Long maxOutstandingMessages;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.flowcontrol.max.outstanding.bytes", defaultValue = "9223372036854775807")
    Long maxOutstandingRequestBytes;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.total.timeout.ms", defaultValue = "60000")
    Integer maxTotalTimeoutMs;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.max.rpc.timeout.ms", defaultValue = "10000")
    Integer maxRequestTimeoutMs;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.initial.delay.ms", defaultValue = "5")
    Integer initialRetryDelay;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.delay.multiplier", defaultValue = "2.0")
    Double retryDelayMultiplier;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.max.delay.ms", defaultValue = "9223372036854775807")
    Long maxRetryDelay;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.initial.rpc.timeout.ms", defaultValue = "10000")
    Integer initialRpcTimeout;

    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.retry.rpc.timeout.multiplier", defaultValue = "2.0")
    Double rpcTimeoutMultiplier;

    /**
     * A single budget for the whole batch, not per message: 100 slow messages still share the
     * 30000 ms.
     */
    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.wait.message.delivery.timeout.ms", defaultValue = "30000")
    Integer waitMessageDeliveryTimeout;

    /**
     * Applied to each publisher in turn and then to the channel, so closing with two publishers
     * can take up to three times 30000 ms.
     */
    @Inject
    @ConfigProperty(name = "debezium.sink.pubsub.channel.shutdown.timeout.ms", defaultValue = "30000")
    Integer channelShutdownTimeout;

    /**
     * Resolvable only when some bean carries the CustomConsumerBuilder qualifier.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<PublisherBuilder> customPublisherBuilder;

    @PostConstruct
    void connect() {
        projectId = ConfigProvider.getConfig().getValue(PROP_PROJECT_ID, String.class);
        // A custom builder bypasses all the batching, retry, ordering and address settings below,
        // yet handleBatch still sets ordering keys whenever orderingEnabled is true.
        if (customPublisherBuilder.isResolvable()) {
            publisherBuilder = customPublisherBuilder.get();
            LOGGER.infof("Obtained custom configured PublisherBuilder '%s'", publisherBuilder);
            return;
        }
        // A publisher sends a batch as soon as any threshold is reached: 100 messages, 10000000
        // bytes, or 100 ms after the first buffered message, with the defaults.
        BatchingSettings.Builder batching = BatchingSettings.newBuilder()
                .setDelayThresholdDuration(Duration.ofMillis(maxDelayThresholdMs))
                .setElementCountThreshold(maxBufferSize)
                .setRequestByteThreshold(maxBufferBytes);
        if (flowControlEnabled) {
            // Block makes publish wait, rather than fail, once the outstanding messages or bytes
            // exceed the limits.
            batching.setFlowControlSettings(FlowControlSettings.newBuilder()
                    .setMaxOutstandingElementCount(maxOutstandingMessages)
                    .setMaxOutstandingRequestBytes(maxOutstandingRequestBytes)
                    .setLimitExceededBehavior(FlowController.LimitExceededBehavior.Block)
                    .build());
        }
        BatchingSettings batchingSettings = batching.build();
        // With the defaults, retry delays grow 5, 10, 20, 40 ms and so on. The RPC timeout starts
        // at 10000 ms and, doubled, is capped back to the 10000 ms maximum. Retries stop once
        // 60000 ms have passed in total.
        RetrySettings retrySettings = RetrySettings.newBuilder()
                .setTotalTimeoutDuration(Duration.ofMillis(maxTotalTimeoutMs))
                .setMaxRpcTimeoutDuration(Duration.ofMillis(maxRequestTimeoutMs))
                .setInitialRetryDelayDuration(Duration.ofMillis(initialRetryDelay))
                .setRetryDelayMultiplier(retryDelayMultiplier)
                .setMaxRetryDelayDuration(Duration.ofMillis(maxRetryDelay))
                .setInitialRpcTimeoutDuration(Duration.ofMillis(initialRpcTimeout))
                .setRpcTimeoutMultiplier(rpcTimeoutMultiplier)
                .build();
        if (address.isPresent()) {
            // usePlaintext opens the connection without TLS, which suits a local endpoint given as
            // host:port.
            channel = ManagedChannelBuilder.forTarget(address.get()).usePlaintext().build();
            LOGGER.infof("Publishing to %s in plain text", address.get());
        }
        // The lambda reads the channel field each time it runs, and connect has set that field
        // before handleBatch first calls it.
        publisherBuilder = topicName -> {
            Publisher.Builder builder = Publisher.newBuilder(topicName)
                    .setEnableMessageOrdering(orderingEnabled)
                    .setBatchingSettings(batchingSettings)
                    .setRetrySettings(retrySettings);
            // Without an address, the client library's default channel and credentials are used;
            // with one, no credentials are sent.
            if (channel != null) {
                builder.setChannelProvider(FixedTransportChannelProvider.create(GrpcTransportChannel.create(channel)))
                        .setCredentialsProvider(NoCredentialsProvider.create());
            }
            try {
                return builder.build();
            }
            catch (IOException e) {
                // Thrown out of computeIfAbsent, so no map entry is stored and the next event for
                // that topic tries to build the publisher again.
                throw new IllegalStateException("Cannot build the publisher of " + topicName, e);
            }
        };
    }

    @PreDestroy
    void close() {
        try {
            // Each publisher is shut down and awaited before the next, and the channel only after
            // all of them.
            for (Publisher publisher : publishers.values()) {
                publisher.shutdown();
                publisher.awaitTermination(channelShutdownTimeout, TimeUnit.MILLISECONDS);
            }
            if (channel != null) {
                channel.shutdown();
                channel.awaitTermination(channelShutdownTimeout, TimeUnit.MILLISECONDS);
            }
            LOGGER.info("Pub/Sub publishers closed");
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag; publishers not yet reached and the channel are left
            // without shutdown.
            Thread.currentThread().interrupt();
            LOGGER.warn("Interrupted while closing the Pub/Sub publishers");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        // Futures of every message in the batch, collected so the wait below covers all of them at
        // once.
        List<ApiFuture<String>> deliveries = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            String topicName = streamNameMapper.map(record.destination());
            // The topic path joins project and name, e.g. project test and name customers give
            // projects/test/topics/customers.
            Publisher publisher = publishers.computeIfAbsent(topicName, topic -> publisherBuilder.get(ProjectTopicName.of(projectId, topic)));
            PubsubMessage.Builder message = PubsubMessage.newBuilder().setData(ByteString.copyFrom(getBytes(record.value())));
            if (orderingEnabled) {
                message.setOrderingKey(orderingKeyOf(record));
            }
            deliveries.add(publisher.publish(message.build()));
        }
        try {
            // allAsList fails as soon as any message fails and succeeds only when all have; an
            // empty batch completes at once.
            ApiFutures.allAsList(deliveries).get(waitMessageDeliveryTimeout, TimeUnit.MILLISECONDS);
        }
        catch (ExecutionException | TimeoutException e) {
            // Thrown before any record of the batch is marked processed, so none of them is
            // committed.
            throw new IllegalStateException("Messages were not delivered", e);
        }
        // Marking happens only after every delivery has been confirmed.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    /**
     * The configured key wins over the event key, and the event key wins over nullKey.
     */
    String orderingKeyOf(ChangeEvent<Object, Object> record) {
        if (orderingKey.isPresent()) {
            return orderingKey.get();
        }
        return record.key() != null ? getString(record.key()) : nullKey;
    }
}
