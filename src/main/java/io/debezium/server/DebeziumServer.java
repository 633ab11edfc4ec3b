/*
 * On startup, looks up the sink bean named by debezium.sink.type, builds the engine from the
 * debezium.source.* settings and runs it on the Quarkus executor. On shutdown, closes the engine,
 * waits for its run to end and then destroys the sink. The engine, the sink handle and the run
 * future are shared between start and stop, and getSignaler works only once start has set the
 * engine.
 */
package io.debezium.server;

import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Singleton;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InstanceHandle;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;

/**
 * Runs the source engine into the sink named by {@code debezium.sink.type}.
 */
@Singleton
public class DebeziumServer {

    private static final Logger LOGGER = Logger.getLogger(DebeziumServer.class);

    private static final String PROP_SINK_TYPE = "debezium.sink.type";
    private static final String PROP_SOURCE_PREFIX = "debezium.source.";

    private InstanceHandle<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>> consumer;
    private DebeziumEngine<ChangeEvent<Object, Object>> engine;
    private CompletableFuture<Void> engineRun;

    void start(@Observes StartupEvent event) {
        Config config = ConfigProvider.getConfig();
        String name = config.getOptionalValue(PROP_SINK_TYPE, String.class)
                .orElseThrow(() -> new IllegalStateException("No sink type is set: set " + PROP_SINK_TYPE));
        // The lookup is by bean name, so the sink bean must carry the exact name given in
        // debezium.sink.type.
        consumer = Arc.container().instance(name);
        if (!consumer.isAvailable()) {
            throw new IllegalStateException("No Debezium consumer named '" + name + "' is available");
        }
        Properties props = new Properties();
        for (String key : config.getPropertyNames()) {
            if (key.startsWith(PROP_SOURCE_PREFIX)) {
                // The prefix is cut off, so debezium.source.file=/tmp/events.json reaches the
                // engine as file=/tmp/events.json.
                props.setProperty(key.substring(PROP_SOURCE_PREFIX.length()), config.getValue(key, String.class));
            }
        }
        engine = DebeziumEngine.create(props, consumer.get());
        engineRun = CompletableFuture.runAsync(engine, ExecutorRecorder.getCurrent());
        // Only a run that fails exits the application, with status 1; a run that ends normally, as
        // after close, does not.
        engineRun.whenComplete((result, error) -> {
            if (error != null) {
                LOGGER.error("Engine stopped with an error", error);
                Quarkus.asyncExit(1);
            }
        });
        LOGGER.infof("Engine started with sink '%s'", name);
    }

    void stop(@Observes ShutdownEvent event) {
        if (engine != null) {
            engine.close();
            try {
                // Waiting here before destroying the sink keeps a batch still in progress from
                // reaching a destroyed sink, unless the 30 second limit runs out first.
                engineRun.get(30, TimeUnit.SECONDS);
            }
            catch (ExecutionException e) {
                // already logged when the engine stopped
            }
            catch (TimeoutException e) {
                LOGGER.warn("Engine did not stop within 30 seconds");
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (consumer != null) {
            consumer.destroy();
            LOGGER.info("Engine and sink closed");
        }
    }

    public DebeziumEngine.Signaler getSignaler() {
        return engine.getSignaler();
    }
}
