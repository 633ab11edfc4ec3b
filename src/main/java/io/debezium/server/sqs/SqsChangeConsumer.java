/*
 * connect builds one SqsClient from the region and an optional endpoint override, and reads the
 * queue URL. handleBatch sends each event's value as text to that one queue, whatever its
 * destination or key, one blocking request per event. It marks each event processed right after
 * its request returns. close releases the client.
 */
package io.debezium.server.sqs;

import java.net.URI;
import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.SqsClientBuilder;
import software.amazon.awssdk.services.sqs.model.SendMessageRequest;

/**
 * Sends each change event's value as a message to an Amazon SQS queue.
 */
@Named("sqs")
@Dependent
public class SqsChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(SqsChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.sqs.";
    private static final String PROP_REGION = PROP_PREFIX + "region";
    private static final String PROP_ENDPOINT_OVERRIDE = PROP_PREFIX + "endpoint.override";
    private static final String PROP_QUEUE_URL = PROP_PREFIX + "queue.url";

    private SqsClient client;
    private String queueUrl;

    @PostConstruct
    void connect() {
        Config config = ConfigProvider.getConfig();
        // Region is required, and getValue fails the start when it is missing.
        SqsClientBuilder builder = SqsClient.builder().region(Region.of(config.getValue(PROP_REGION, String.class)));
        // Only when the property is set does the client go to that URI instead of the region's
        // default endpoint.
        config.getOptionalValue(PROP_ENDPOINT_OVERRIDE, String.class).map(URI::create).ifPresent(builder::endpointOverride);
        queueUrl = config.getValue(PROP_QUEUE_URL, String.class);
        client = builder.build();
        LOGGER.infof("Using queue '%s'", queueUrl);
    }

    @PreDestroy
    void close() {
        if (client != null) {
            client.close();
            LOGGER.info("SQS client closed");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            // An exception from sendMessage leaves this and later events unmarked and the batch
            // unfinished; an empty batch only reaches markBatchFinished.
            client.sendMessage(SendMessageRequest.builder().queueUrl(queueUrl).messageBody(getString(record.value())).build());
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
