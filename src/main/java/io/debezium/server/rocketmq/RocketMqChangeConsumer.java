/*
 * connect either takes a custom producer or builds one from the producer group, name server
 * address and send timeout, then starts it. The producer is then used as given. handleBatch sends
 * each record synchronously to the topic given by its mapped destination. It marks each record
 * right after its send succeeds, so a failure leaves that record and all later ones unmarked.
 * close shuts down whichever producer is held, custom ones too.
 */
package io.debezium.server.rocketmq;

import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Sends each change event's value to the Apache RocketMQ topic named by its mapped destination.
 */
@Named("rocketmq")
@Dependent
public class RocketMqChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(RocketMqChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.rocketmq.";
    /**
     * Required, like the producer group: getValue fails the start when either is unset.
     */
    private static final String PROP_NAME_SERVER_ADDRESS = PROP_PREFIX + "name.server.address";
    private static final String PROP_PRODUCER_GROUP = PROP_PREFIX + "producer.group";
    /**
     * Optional; when absent, the send timeout is 3000 ms.
     */
    private static final String PROP_SEND_TIMEOUT = PROP_PREFIX + "send.timeout.ms";

    @Inject
    @CustomConsumerBuilder
    Instance<DefaultMQProducer> customRocketMqProducer;

    private DefaultMQProducer producer;

    @PostConstruct
    void connect() {
        // A custom producer is returned without calling start, so it must already be usable.
        if (customRocketMqProducer.isResolvable()) {
            producer = customRocketMqProducer.get();
            LOGGER.infof("Obtained custom configured RocketMQ producer '%s'", producer);
            return;
        }
        Config config = ConfigProvider.getConfig();
        producer = new DefaultMQProducer(config.getValue(PROP_PRODUCER_GROUP, String.class));
        producer.setNamesrvAddr(config.getValue(PROP_NAME_SERVER_ADDRESS, String.class));
        producer.setSendMsgTimeout(config.getOptionalValue(PROP_SEND_TIMEOUT, Integer.class).orElse(3000));
        try {
            producer.start();
        }
        catch (MQClientException e) {
            throw new IllegalStateException("Cannot start the RocketMQ producer", e);
        }
        LOGGER.infof("RocketMQ producer started, name server %s", producer.getNamesrvAddr());
    }

    @PreDestroy
    void close() {
        if (producer != null) {
            producer.shutdown();
            LOGGER.info("RocketMQ producer shut down");
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            Message message = new Message(streamNameMapper.map(record.destination()), getBytes(record.value()));
            // A null key leaves the message without keys instead of passing null to getString.
            if (record.key() != null) {
                message.setKeys(getString(record.key()));
            }
            try {
                // Blocks until the broker answers or the send timeout passes.
                producer.send(message);
            }
            catch (MQClientException | RemotingException | MQBrokerException e) {
                // Stops the batch here: records already sent stay marked processed, and
                // markBatchFinished is not reached.
                throw new IllegalStateException("Cannot send to topic '" + message.getTopic() + "'", e);
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
