/*
 * Launcher for ElasticMQ (served on Maven Central), which speaks the Amazon SQS protocol in place of
 * Amazon SQS, which can't be reached here. It starts ElasticMQ on 127.0.0.1 at the port given as the
 * first argument (9324 by default).
 */
package stubs;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;

public class ElasticMqLauncher {

    public static SQSRestServer start(int port) {
        SQSRestServer server = SQSRestServerBuilder.withInterface("127.0.0.1").withPort(port).start();
        server.waitUntilStarted();
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9324;
        start(port);
        System.out.println("ElasticMQ listening on 127.0.0.1:" + port);
    }
}
