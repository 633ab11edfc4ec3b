package io.debezium.server;

/**
 * Maps an event's destination to the name of the stream (queue, topic) that a sink sends it to.
 */
public interface StreamNameMapper {

    String map(String topic);
}
