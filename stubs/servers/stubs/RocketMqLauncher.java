/*
 * Launcher for Apache RocketMQ's own name server and broker (served on Maven Central), in one JVM on
 * 127.0.0.1: the name server at the port given as the first argument (9876 by default), the broker at
 * the second (10911 by default; it also takes the two ports below and the one above it). The broker
 * stores in a temporary folder with small store files and creates topics on their first message.
 */
package stubs;

import java.nio.file.Files;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.common.topic.TopicValidator;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

public class RocketMqLauncher {

    private final NamesrvController nameServer;
    private final BrokerController broker;

    public RocketMqLauncher(int nameServerPort, int brokerPort) throws Exception {
        // the protocol version that the broker's registration carries, as RocketMQ's own start scripts set it
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
        String store = Files.createTempDirectory("rocketmq").toString();
        NamesrvConfig namesrvConfig = new NamesrvConfig();
        namesrvConfig.setRocketmqHome(store);
        namesrvConfig.setKvConfigPath(store + "/kvConfig.json");
        nameServer = new NamesrvController(namesrvConfig, serverConfig(nameServerPort), new NettyClientConfig());
        nameServer.initialize();
        nameServer.start();

        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setRocketmqHome(store);
        brokerConfig.setBrokerName("broker-a");
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setNamesrvAddr("127.0.0.1:" + nameServerPort);
        brokerConfig.setAutoCreateTopicEnable(true);
        MessageStoreConfig storeConfig = new MessageStoreConfig();
        storeConfig.setStorePathRootDir(store);
        storeConfig.setStorePathCommitLog(store + "/commitlog");
        storeConfig.setMappedFileSizeCommitLog(16 * 1024 * 1024);
        // The store files are far smaller than RocketMQ's defaults of a 1 GiB commit log and
        // 300000 twenty-byte consume-queue entries. Here they are 16 MiB and 6000 entries.
        storeConfig.setMappedFileSizeConsumeQueue(6000 * 20);
        storeConfig.setHaListenPort(brokerPort + 1);
        broker = new BrokerController(brokerConfig, serverConfig(brokerPort), new NettyClientConfig(), storeConfig);
        if (!broker.initialize()) {
            throw new IllegalStateException("The broker did not initialize");
        }
        broker.start();
        // the broker registers only with the name servers that its client has already reached, which may come
        // after its start: register again until the name server routes the topic that new topics are made from
        for (int i = 0; i < 100 && nameServer.getRouteInfoManager().pickupTopicRouteData(TopicValidator.AUTO_CREATE_TOPIC_KEY_TOPIC) == null; i++) {
            Thread.sleep(100);
            broker.registerBrokerAll(true, false, true);
        }
    }

    private static NettyServerConfig serverConfig(int port) {
        NettyServerConfig config = new NettyServerConfig();
        config.setBindAddress("127.0.0.1");
        config.setListenPort(port);
        return config;
    }

    public void stop() {
        broker.shutdown();
        nameServer.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int nameServerPort = args.length > 0 ? Integer.parseInt(args[0]) : 9876;
        new RocketMqLauncher(nameServerPort, args.length > 1 ? Integer.parseInt(args[1]) : 10911);
        System.out.println("RocketMQ name server listening on 127.0.0.1:" + nameServerPort);
    }
}
