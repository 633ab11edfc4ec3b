/*
 * Checks end to end that the server, run with the rocketmq sink and a file source of three JSON
 * events, publishes each event value to the RocketMQ topic named by its destination, with the
 * event key as the message keys. A RocketMqLauncher first brings up a name server and broker on
 * free ports, and then the server process is started against them. A lite pull consumer waits for
 * both topics, takes all their queues, rewinds them and polls until three messages arrive. Results
 * go into a sorted map keyed by topic and body, so the comparison ignores the order across queues.
 */
package io.debezium.server.rocketmq;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.rocketmq.client.consumer.DefaultLitePullConsumer;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import stubs.RocketMqLauncher;

public class RocketMqIT {

    @TempDir
    Path folder;

    /**
     * Retries the lookup up to 600 times, 100 ms apart (about a minute), because it throws until
     * the broker has created the topic; on timeout it fails with the server log attached.
     */
    private static Collection<MessageQueue> awaitQueues(DefaultLitePullConsumer consumer, String topic, ServerProcess server) throws Exception {
        for (int i = 0; i < 600; i++) {
            try {
                return consumer.fetchMessageQueues(topic);
            }
            catch (MQClientException e) {
                Thread.sleep(100); // the topic is created with its first message
            }
        }
        throw new AssertionError("No topic " + topic + ":\n" + server.log());
    }

    @Test
    public void sendsEachEventToTheTopicOfItsDestination() throws Exception {
        int nameServerPort = ServerProcess.freePort();
        // The broker port is two above a free port, because the broker also binds the two ports
        // below its own and the one above.
        RocketMqLauncher rocketMq = new RocketMqLauncher(nameServerPort, ServerProcess.freePort() + 2);
        String nameServer = "127.0.0.1:" + nameServerPort;
        // Two events share the orders topic and one of them has a null key, to check how a missing
        // key is sent.
        Files.writeString(folder.resolve("events.json"), """
                {"destination":"customers","key":{"id":1},"value":{"id":1,"name":"Anne"}}
                {"destination":"orders","key":null,"value":{"id":10}}
                {"destination":"orders","key":{"id":11},"value":{"id":11}}
                """);
        DefaultLitePullConsumer consumer = new DefaultLitePullConsumer("test");
        Map<String, String> received = new TreeMap<>();
        try (ServerProcess server = new ServerProcess(folder, Map.of("quarkus.http.port", String.valueOf(ServerProcess.freePort()),
                "debezium.sink.type", "rocketmq",
                "debezium.sink.rocketmq.name.server.address", nameServer,
                "debezium.sink.rocketmq.producer.group", "debezium",
                "debezium.source.file", "events.json"))) {
            server.awaitLog("started in");
            consumer.setNamesrvAddr(nameServer);
            consumer.start();
            List<MessageQueue> queues = new ArrayList<>(awaitQueues(consumer, "customers", server));
            queues.addAll(awaitQueues(consumer, "orders", server));
            consumer.assign(queues);
            for (MessageQueue queue : queues) {
                // Rewinding each queue makes sure messages published before the assignment are
                // still read.
                consumer.seekToBegin(queue);
            }
            // Up to 60 polls of one second each, stopping once three distinct topic and body pairs
            // are held.
            for (int i = 0; i < 60 && received.size() < 3; i++) {
                for (MessageExt message : consumer.poll(1000)) {
                    // String.valueOf turns a message without keys into "null", which is what the
                    // null-key event is expected to give; two messages with the same topic and
                    // body would collapse into one entry.
                    received.put(message.getTopic() + "|" + new String(message.getBody(), StandardCharsets.UTF_8), String.valueOf(message.getKeys()));
                }
            }
        }
        finally {
            // Shutting down in finally stops the consumer and both RocketMQ servers even when the
            // server or the polling fails.
            consumer.shutdown();
            rocketMq.stop();
        }
        assertEquals(Map.of("customers|{\"id\":1,\"name\":\"Anne\"}", "{\"id\":1}", "orders|{\"id\":10}", "null", "orders|{\"id\":11}", "{\"id\":11}"),
                received);
    }
}
