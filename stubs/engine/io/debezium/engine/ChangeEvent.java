/*
 * Stand-in for Debezium's engine API (debezium-api), which this project may not use or fetch:
 * only the members that the server and the sinks call.
 */
package io.debezium.engine;

/**
 * A change event handed by the engine to a sink.
 */
public interface ChangeEvent<K, V> {

    K key();

    V value();

    String destination();
}
