/*
 * Runs the packaged server against a PubSubStandIn listening on a free port and feeds it three
 * events through events.json. It then appends a fourth event while the server runs. It checks that
 * each value reaches the topic of its destination with the event key, or "default", as ordering
 * key.
 */
package io.debezium.server.pubsub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.pubsub.v1.PubsubMessage;

import io.debezium.server.ServerProcess;
import stubs.PubSubStandIn;

public class PubSubIT {

    @TempDir
    Path folder;

    @Test
    public void publishesEachEventToItsTopicWithItsOrderingKey() throws Exception {
        PubSubStandIn pubSub = new PubSubStandIn(false).start(ServerProcess.freePort());
        Path events = folder.resolve("events.json");
        // The orders event has a null key, so its expected ordering key is the default "default".
        Files.writeString(events, """
                {"destination":"customers","key":{"id":1},"value":{"id":1,"name":"Anne"}}
                {"destination":"orders","key":null,"value":{"id":10}}
                {"destination":"customers","key":{"id":2},"value":{"id":2,"name":"Bob"}}
                """);
        try (ServerProcess server = new ServerProcess(folder, Map.of("quarkus.http.port", String.valueOf(ServerProcess.freePort()),
                "debezium.sink.type", "pubsub",
                "debezium.sink.pubsub.project.id", "test",
                "debezium.sink.pubsub.address", "127.0.0.1:" + pubSub.port(),
                "debezium.source.file", "events.json"))) {
            server.awaitLog("started in");
            await(pubSub, "projects/test/topics/customers", 2);
            // Appended after startup, so the orders topic reaches its second message only if the
            // source picks up new lines.
            Files.writeString(events, "{\"destination\":\"orders\",\"key\":{\"id\":11},\"value\":{\"id\":11}}\n", StandardOpenOption.APPEND);
            await(pubSub, "projects/test/topics/orders", 2);
        }
        finally {
            // Stopped in finally so the port is released even when waiting or the server fails.
            pubSub.stop();
        }
        // Expected entries are "orderingKey|data" strings, sorted to match messages.
        assertEquals(List.of("{\"id\":1}|{\"id\":1,\"name\":\"Anne\"}", "{\"id\":2}|{\"id\":2,\"name\":\"Bob\"}"),
                messages(pubSub, "projects/test/topics/customers"));
        assertEquals(List.of("default|{\"id\":10}", "{\"id\":11}|{\"id\":11}"), messages(pubSub, "projects/test/topics/orders"));
    }

    private static void await(PubSubStandIn pubSub, String topic, int count) throws InterruptedException {
        // Polls up to 300 times every 100 ms, about 30 s, and returns without failing; the
        // assertions at the end report any shortfall.
        for (int i = 0; i < 300 && pubSub.messages(topic).size() < count; i++) {
            Thread.sleep(100);
        }
    }

    private static List<String> messages(PubSubStandIn pubSub, String topic) {
        return pubSub.messages(topic).stream().map(m -> m.getOrderingKey() + "|" + m.getData().toStringUtf8()).sorted().toList(); // ordered only within a key
    }
}
