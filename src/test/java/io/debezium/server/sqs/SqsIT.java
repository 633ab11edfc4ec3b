/*
 * Tests the sqs sink against an ElasticMQ server that is started once per class on a free port and
 * shared by both tests through static fields, along with an SqsClient aimed at it with fixed test
 * credentials. The start helper launches the server with the sink pointed at the same endpoint and
 * a given queue URL, reading events.json from the per-test folder, so each test writes that file
 * first. One test creates a queue and receives from it to check that event values arrive as
 * message bodies in order, with the null value left out. The other test gives a queue that was
 * never created and checks that the process ends with an error.
 */
package io.debezium.server.sqs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.debezium.server.ServerProcess;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.Message;
import stubs.ElasticMqLauncher;

public class SqsIT {

    private static int port;
    private static SQSRestServer elasticMq;
    private static SqsClient client;

    @TempDir
    Path folder;

    @BeforeAll
    public static void startElasticMq() throws Exception {
        port = ServerProcess.freePort();
        elasticMq = ElasticMqLauncher.start(port);
        // A fixed region and static credentials mean the client needs nothing from the environment
        // to reach the local endpoint.
        client = SqsClient.builder().region(Region.US_EAST_1).endpointOverride(URI.create("http://127.0.0.1:" + port))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("test", "test"))).build();
    }

    @AfterAll
    public static void stopElasticMq() {
        client.close();
        elasticMq.stopAndWait();
    }

    /**
     * Gives the server the same endpoint and test credentials as the test client, so the sink and
     * the test see the same ElasticMQ queues.
     */
    private ServerProcess start(String queueUrl) throws Exception {
        return new ServerProcess(folder, Map.of("quarkus.http.port", String.valueOf(ServerProcess.freePort()),
                "aws.accessKeyId", "test", "aws.secretAccessKey", "test",
                "debezium.sink.type", "sqs",
                "debezium.sink.sqs.region", "us-east-1",
                "debezium.sink.sqs.endpoint.override", "http://127.0.0.1:" + port,
                "debezium.sink.sqs.queue.url", queueUrl,
                "debezium.source.file", "events.json"));
    }

    @Test
    public void sendsEachEventValueToTheQueue() throws Exception {
        String queueUrl = client.createQueue(b -> b.queueName("events")).queueUrl();
        // The second event has a null value; the expected result holds only the first and third
        // values, so a null value must produce no message.
        Files.writeString(folder.resolve("events.json"), """
                {"destination":"customers","key":{"id":1},"value":{"id":1,"name":"Anne"}}
                {"destination":"customers","key":{"id":1},"value":null}
                {"destination":"orders","key":{"id":10},"value":{"id":10,"total":5}}
                """);
        List<String> bodies = new ArrayList<>();
        try (ServerProcess server = start(queueUrl)) {
            server.awaitLog("started in");
            // Up to 20 receives, each waiting up to one second for as many as ten messages,
            // stopping once two bodies are held; any extra message in the same batch is still
            // added and fails the assertion.
            for (int i = 0; i < 20 && bodies.size() < 2; i++) {
                client.receiveMessage(b -> b.queueUrl(queueUrl).maxNumberOfMessages(10).waitTimeSeconds(1)).messages().stream()
                        .map(Message::body).forEach(bodies::add);
            }
        }
        // A list rather than a set, so the values must arrive in the order of the events.
        assertEquals(List.of("{\"id\":1,\"name\":\"Anne\"}", "{\"id\":10,\"total\":5}"), bodies);
    }

    @Test
    public void failedSendStopsTheServer() throws Exception {
        Files.writeString(folder.resolve("events.json"), "{\"destination\":\"customers\",\"key\":null,\"value\":{\"id\":1}}\n");
        // No queue named nosuch was created, so the sink's send fails.
        try (ServerProcess server = start("http://127.0.0.1:" + port + "/000000000000/nosuch")) {
            // A nonzero exit code and the engine's error line in the log show that the failed send
            // ended the process.
            assertNotEquals(0, server.exitCode());
            assertTrue(server.log().contains("Engine stopped with an error"), server.log());
        }
    }
}
