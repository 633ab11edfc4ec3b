/*
 * Stand-in for Google Cloud Pub/Sub, whose service and emulator can't be had here: a gRPC server
 * implementing the Publisher service's Publish, the one call the Pub/Sub client makes to publish.
 * It listens on 127.0.0.1, keeps each topic's messages (data, ordering key, attributes) and answers
 * with message ids. Run on its own (port as the first argument, 8085 by default) it prints each message.
 */
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.google.pubsub.v1.PublishRequest;
import com.google.pubsub.v1.PublishResponse;
import com.google.pubsub.v1.PublisherGrpc;
import com.google.pubsub.v1.PubsubMessage;

import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

public class PubSubStandIn extends PublisherGrpc.PublisherImplBase {

    private final Map<String, List<PubsubMessage>> topics = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong();
    private final boolean print;
    private Server server;

    public PubSubStandIn(boolean print) {
        this.print = print;
    }

    public PubSubStandIn start(int port) throws IOException {
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port)).addService(this).build().start();
        return this;
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /**
     * The messages published to a topic ({@code projects/<project>/topics/<topic>}), in order.
     */
    public List<PubsubMessage> messages(String topic) {
        return topics.getOrDefault(topic, List.of());
    }

    @Override
    public void publish(PublishRequest request, StreamObserver<PublishResponse> responseObserver) {
        PublishResponse.Builder response = PublishResponse.newBuilder();
        for (PubsubMessage message : request.getMessagesList()) {
            String id = String.valueOf(lastId.incrementAndGet());
            topics.computeIfAbsent(request.getTopic(), topic -> new CopyOnWriteArrayList<>()).add(message.toBuilder().setMessageId(id).build());
            response.addMessageIds(id);
            if (print) {
                System.out.printf("%s id=%s orderingKey=%s data=%s attributes=%s%n", request.getTopic(), id, message.getOrderingKey(),
                        message.getData().toStringUtf8(), message.getAttributesMap());
            }
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    public static void main(String[] args) throws Exception {
        PubSubStandIn standIn = new PubSubStandIn(true).start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Pub/Sub stand-in listening on 127.0.0.1:" + standIn.port());
        standIn.server.awaitTermination();
    }
}
