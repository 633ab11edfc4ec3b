package io.debezium.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The packaged server run as a user runs it: {@code java -jar target/debezium-server.jar} in a folder of its own,
 * with its settings as system properties and its output in {@code server.log}.
 */
public class ServerProcess implements AutoCloseable {

    private final Process process;
    private final Path log;

    public ServerProcess(Path folder, Map<String, String> settings) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        // Placed before -jar so they become JVM system properties, not program arguments.
        settings.forEach((key, value) -> command.add("-D" + key + "=" + value));
        command.add("-jar");
        // Resolved against the test's working directory, because the process runs in the folder.
        command.add(Path.of("target", "debezium-server.jar").toAbsolutePath().toString());
        log = folder.resolve("server.log");
        // Standard output and standard error both go to server.log.
        process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    }

    /**
     * The port is released on return, so another process could bind it before the server does.
     */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public String log() throws IOException {
        return Files.readString(log);
    }

    /**
     * Waits until the log shows the text, and fails if the server exits or a minute passes first.
     */
    public String awaitLog(String text) throws Exception {
        // 600 polls, 100 ms apart, make about a minute.
        for (int i = 0; i < 600; i++) {
            String output = log();
            if (output.contains(text)) {
                return output;
            }
            if (!process.isAlive()) {
                throw new AssertionError("The server exited before logging '" + text + "':\n" + output);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("The server did not log '" + text + "':\n" + log());
    }

    /**
     * Sends SIGTERM and returns the exit code.
     */
    public int stop() throws Exception {
        process.destroy();
        return exitCode();
    }

    public int exitCode() throws Exception {
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            throw new AssertionError("The server did not exit:\n" + log());
        }
        return process.exitValue();
    }

    @Override
    public void close() {
        // A forced kill, which does no harm if the process has already exited.
        process.destroyForcibly();
    }
}
