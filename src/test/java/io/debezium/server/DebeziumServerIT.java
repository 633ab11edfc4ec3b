/*
 * Each test launches the packaged jar through ServerProcess with an empty events file and Pub/Sub
 * settings pointing at a free port. The tests wait for the startup line in the log, then check
 * exit codes, log lines or HTTP answers. try-with-resources kills the process even when an
 * assertion fails.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's start and stop, its signal API and its connector descriptors, with a Pub/Sub sink that publishes nothing.
 */
public class DebeziumServerIT {

    /**
     * A single client reused for every request across all tests.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @TempDir
    Path folder;

    private int port;

    /**
     * Takes a fresh HTTP port on each call, so a test that starts two servers in turn talks to the
     * latest one through port.
     */
    private ServerProcess start(String sinkType, String... moreSettings) throws Exception {
        Files.writeString(folder.resolve("events.json"), "");
        port = ServerProcess.freePort();
        // Map.of is immutable, so it is copied into a HashMap before the sink type and extra
        // settings are added.
        Map<String, String> settings = new HashMap<>(Map.of("quarkus.http.port", String.valueOf(port),
                "debezium.source.file", "events.json",
                "debezium.sink.pubsub.project.id", "test",
                "debezium.sink.pubsub.address", "127.0.0.1:" + ServerProcess.freePort()));
        // Passing null leaves the sink type unset, which the missing-type case relies on.
        if (sinkType != null) {
            settings.put("debezium.sink.type", sinkType);
        }
        // Extra settings come as key, value pairs, e.g. "quarkus.log.console.json", "true"; an odd
        // count would throw.
        for (int i = 0; i < moreSettings.length; i += 2) {
            settings.put(moreSettings[i], moreSettings[i + 1]);
        }
        return new ServerProcess(folder, settings);
    }

    private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path));
    }

    @Test
    public void startsAndStopsCleanlyOnSigterm() throws Exception {
        // Sends SIGTERM and expects 143, the shutdown message, and the close message logged by
        // PubSubChangeConsumer.close.
        try (ServerProcess server = start("pubsub")) {
            String log = server.awaitLog("started in");
            assertTrue(log.contains("Powered by Quarkus 3.15.3"), log);
            assertTrue(log.contains("Engine started with sink 'pubsub'"), log);
            assertEquals(143, server.stop()); // 128 + SIGTERM, after the shutdown hooks ran
            assertTrue(server.log().contains("debezium-server stopped in"), server.log());
            assertTrue(server.log().contains("Pub/Sub publishers closed"), server.log());
        }
    }

    @Test
    public void logsInJsonWhenAskedTo() throws Exception {
        // The first run must log JSON lines starting with a timestamp field, and the second, with
        // defaults, no line starting with a brace.
        try (ServerProcess server = start("pubsub", "quarkus.log.console.json", "true")) {
            String log = server.awaitLog("started in");
            assertTrue(log.lines().anyMatch(line -> line.startsWith("{\"timestamp\"") && line.contains("Engine started with sink 'pubsub'")), log);
        }
        try (ServerProcess server = start("pubsub")) {
            String log = server.awaitLog("started in");
            assertTrue(log.lines().noneMatch(line -> line.startsWith("{")), log);
        }
    }

    @Test
    public void missingOrUnknownSinkTypeStopsTheStart() throws Exception {
        try (ServerProcess server = start("nosuch")) {
            // exitCode waits up to 60 s, so a server that fails to start must also exit on its
            // own.
            assertNotEquals(0, server.exitCode());
            assertTrue(server.log().contains("No Debezium consumer named 'nosuch' is available"), server.log());
        }
        try (ServerProcess server = start(null)) {
            assertNotEquals(0, server.exitCode());
            assertTrue(server.log().contains("No sink type is set: set debezium.sink.type"), server.log());
        }
    }

    @Test
    public void signalsReachTheEngine() throws Exception {
        try (ServerProcess server = start("pubsub")) {
            server.awaitLog("started in");
            // The data field is itself a JSON document sent as an escaped string; the expected log
            // line shows it unescaped.
            String signal = "{\"id\":\"signal-1\",\"type\":\"execute-snapshot\",\"data\":\"{\\\"data-collections\\\":[\\\"inventory.customers\\\"]}\",\"additionalData\":{}}";
            HttpResponse<String> accepted = send(request("/api/signals").header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(signal)));
            assertEquals(202, accepted.statusCode());
            server.awaitLog("Signal received: id=signal-1, type=execute-snapshot, data={\"data-collections\":[\"inventory.customers\"]}");

            HttpResponse<String> empty = send(request("/api/signals").header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.noBody()));
            // The empty request is rejected with 400 and never reaches the engine: the log still
            // holds exactly one "Signal received".
            assertEquals(400, empty.statusCode());
            // split yields one more piece than there are occurrences, so one signal gives two
            // pieces and a count of 1.
            assertEquals(1, server.log().split("Signal received").length - 1, server.log());
        }
    }

    @Test
    public void servesConnectorDescriptors() throws Exception {
        try (ServerProcess server = start("pubsub")) {
            server.awaitLog("started in");
            // Each descriptor must be served as JSON and name its own connector.
            for (String connector : new String[]{ "mongodb", "oracle", "mysql", "mariadb", "postgres", "sqlserver" }) {
                HttpResponse<String> descriptor = send(request("/" + connector + ".json").GET());
                assertEquals(200, descriptor.statusCode(), connector);
                assertTrue(descriptor.headers().firstValue("Content-Type").orElse("").startsWith("application/json"), connector);
                assertTrue(descriptor.body().contains("\"name\": \"" + connector + "\""), descriptor.body());
            }
            assertEquals(404, send(request("/nosuch.json").GET()).statusCode());
        }
    }
}
