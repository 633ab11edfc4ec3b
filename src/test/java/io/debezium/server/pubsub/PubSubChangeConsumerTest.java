/*
 * Calls orderingKeyOf directly on a consumer built with new, whose fields the test sets by hand
 * because nothing injects them.
 */
package io.debezium.server.pubsub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import io.debezium.engine.ChangeEvent;

/**
 * The ordering key of a message: the configured one, else the event's key, else the configured null key.
 */
public class PubSubChangeConsumerTest {

    /**
     * Anonymous event with fixed value and destination, so only the key varies between cases.
     */
    private static ChangeEvent<Object, Object> event(Object key) {
        return new ChangeEvent<>() {
            public Object key() {
                return key;
            }

            public Object value() {
                return "{}";
            }

            public String destination() {
                return "customers";
            }
        };
    }

    @Test
    public void orderingKeyRule() {
        PubSubChangeConsumer consumer = new PubSubChangeConsumer();
        consumer.nullKey = "default";
        consumer.orderingKey = Optional.empty();
        assertEquals("{\"id\":1}", consumer.orderingKeyOf(event("{\"id\":1}")));
        // A byte-array key is expected to yield the same text as the equivalent string key.
        assertEquals("{\"id\":1}", consumer.orderingKeyOf(event("{\"id\":1}".getBytes())));
        assertEquals("default", consumer.orderingKeyOf(event(null)));

        // Once a fixed key is configured, even an event with its own key gets the fixed one.
        consumer.orderingKey = Optional.of("fixed");
        assertEquals("fixed", consumer.orderingKeyOf(event("{\"id\":1}")));
        assertEquals("fixed", consumer.orderingKeyOf(event(null)));
    }
}
