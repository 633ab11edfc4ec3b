/*
 * Stand-in for Debezium's engine API (debezium-api), which this project may not use or fetch:
 * only the members that the server and the sinks call. The engine it creates is FileEngine,
 * a plain stand-in for the source engine.
 */
package io.debezium.engine;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A source engine that runs until closed and hands change events to a {@link ChangeConsumer}.
 */
public interface DebeziumEngine<R> extends Runnable, Closeable {

    /**
     * Creates an engine from the source settings (without their {@code debezium.source.} prefix).
     */
    static DebeziumEngine<ChangeEvent<Object, Object>> create(Properties config, ChangeConsumer<ChangeEvent<Object, Object>> consumer) {
        return new FileEngine(config, consumer);
    }

    Signaler getSignaler();

    @Override
    void close();

    interface ChangeConsumer<R> {

        void handleBatch(List<R> records, RecordCommitter<R> committer) throws InterruptedException;

        default boolean supportsTombstoneEvents() {
            return true;
        }
    }

    interface RecordCommitter<R> {

        void markProcessed(R record) throws InterruptedException;

        void markBatchFinished() throws InterruptedException;
    }

    interface Signaler {

        void signal(Signal signal);
    }

    record Signal(String id, String type, String data, Map<String, Object> additionalData) {
    }
}
