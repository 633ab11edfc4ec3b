/*
 * Stand-in for the Debezium source engine (debezium-embedded), which this project may not use or fetch.
 * It reads change events from the file named by the "file" setting, one JSON object a line with
 * "destination", "key" and "value", follows the file for lines added later, and hands the events to
 * the consumer in batches. Its signaler logs each signal it receives.
 */
package io.debezium.engine;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.jboss.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

class FileEngine implements DebeziumEngine<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(FileEngine.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Path file;
    private final long pollIntervalMs;
    private final ChangeConsumer<ChangeEvent<Object, Object>> consumer;
    private volatile boolean running = true;
    private long position;

    FileEngine(Properties config, ChangeConsumer<ChangeEvent<Object, Object>> consumer) {
        String fileName = config.getProperty("file");
        if (fileName == null) {
            throw new IllegalArgumentException("No source file is set: set debezium.source.file");
        }
        this.file = Path.of(fileName);
        this.pollIntervalMs = Long.parseLong(config.getProperty("poll.interval.ms", "500"));
        this.consumer = consumer;
    }

    @Override
    public void run() {
        LOGGER.infof("Reading change events from %s", file);
        while (running) {
            byte[] bytes;
            try (InputStream in = Files.newInputStream(file)) {
                in.skipNBytes(position);
                bytes = in.readAllBytes();
            }
            catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            int end = bytes.length;
            while (end > 0 && bytes[end - 1] != '\n') {
                end--;
            }
            if (end == 0) {
                pause();
                continue;
            }
            List<ChangeEvent<Object, Object>> batch = new ArrayList<>();
            for (String line : new String(bytes, 0, end, StandardCharsets.UTF_8).split("\n")) {
                if (!line.isBlank()) {
                    ChangeEvent<Object, Object> event = parse(line);
                    if (event.value() != null || consumer.supportsTombstoneEvents()) {
                        batch.add(event);
                    }
                }
            }
            long next = position + end;
            try {
                consumer.handleBatch(batch, new RecordCommitter<>() {
                    // markProcessed ignores the record here, unlike Debezium's engine, which
                    // records each record's offset. This engine moves its read position only in
                    // markBatchFinished.
                    @Override
                    public void markProcessed(ChangeEvent<Object, Object> record) {
                    }

                    @Override
                    public void markBatchFinished() {
                        position = next;
                    }
                });
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void pause() {
        try {
            Thread.sleep(pollIntervalMs);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            running = false;
        }
    }

    private static ChangeEvent<Object, Object> parse(String line) {
        try {
            JsonNode node = MAPPER.readTree(line);
            return new FileChangeEvent(text(node.get("key")), text(node.get("value")), node.path("destination").asText());
        }
        catch (IOException e) {
            throw new IllegalStateException("Not a change event: " + line, e);
        }
    }

    private static Object text(JsonNode node) {
        if (node == null || node.isNull()) {
            return null;
        }
        return node.isTextual() ? node.asText() : node.toString();
    }

    @Override
    public Signaler getSignaler() {
        // This signaler only logs the signal, unlike Debezium's engine, which passes it to the
        // running connector.
        return signal -> LOGGER.infof("Signal received: id=%s, type=%s, data=%s", signal.id(), signal.type(), signal.data());
    }

    @Override
    public void close() {
        running = false;
    }

    private record FileChangeEvent(Object key, Object value, String destination) implements ChangeEvent<Object, Object> {
    }
}
