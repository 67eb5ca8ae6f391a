/*
 * Starts ZooKeeper, one Kafka broker and a schema registry server inside the test JVM when before
 * runs, publishes the broker's address and the registry URL in public fields, and stops all three
 * in after. The fields hold values only once before has run. read consumes a topic's first
 * partition so tests can compare what producers or the uploader wrote.
 */
package MITI.bridges.file.ApacheKafka;

import io.confluent.kafka.schemaregistry.SchemaRegistryServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import kafka.server.KafkaServerStartable;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.rules.ExternalResource;

/**
 * ZooKeeper, a Kafka broker and the Schema Registry stand-in, in-process on 127.0.0.1 with free
 * ports, for the tests of a class (a class rule).
 */
public class TestCluster extends ExternalResource {
	/**
	 * host:port of the broker's PLAINTEXT listener; tests use it as bootstrap.servers and as part
	 * of the import's output folder name.
	 */
	public String imvBootstrap;
	public String imvRegistryUrl;
	private ServerCnxnFactory imvZooKeeper;
	private KafkaServerStartable imvKafka;
	private SchemaRegistryServer imvRegistry;

	@Override
	protected void before() throws Exception {
		File lclDir = Files.createTempDirectory("kafka-test").toFile();
		// Port 0 lets ZooKeeper take a free port, read back by getLocalPort for zookeeper.connect;
		// at most 100 client connections.
		imvZooKeeper = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 100);
		// One folder holds both snapshots and the transaction log, with a 500 ms tick time.
		imvZooKeeper.startup(new ZooKeeperServer(new File(lclDir, "zk"), new File(lclDir, "zk"), 500));
		int lclPort;
		// The broker takes its port from the listener string, so a free port is found by opening
		// and closing a server socket here.
		try (ServerSocket lclSocket = new ServerSocket(0)) {
			lclPort = lclSocket.getLocalPort();
		}
		imvBootstrap = "127.0.0.1:" + lclPort;
		Properties lclProps = new Properties();
		lclProps.put("broker.id", "0");
		lclProps.put("zookeeper.connect", "127.0.0.1:" + imvZooKeeper.getLocalPort());
		lclProps.put("listeners", "PLAINTEXT://" + imvBootstrap);
		lclProps.put("log.dirs", new File(lclDir, "kafka").getPath());
		// Lets producers create topics just by sending to them, which the tests rely on.
		lclProps.put("auto.create.topics.enable", "true");
		// With a single broker, the internal offsets and transaction topics need replication
		// factor and min ISR 1, or consumer groups and transactional producers could not start.
		lclProps.put("offsets.topic.replication.factor", "1");
		lclProps.put("transaction.state.log.replication.factor", "1");
		lclProps.put("transaction.state.log.min.isr", "1");
		// No delay before the first consumer group rebalance, so tests do not wait on it.
		lclProps.put("group.initial.rebalance.delay.ms", "0");
		imvKafka = KafkaServerStartable.fromProps(lclProps);
		imvKafka.startup();
		// Port 0 gives a free port, read back for the URL.
		imvRegistry = new SchemaRegistryServer(0);
		imvRegistryUrl = "http://127.0.0.1:" + imvRegistry.getPort();
	}

	@Override
	protected void after() {
		// Stopped in reverse order of start: the registry, then the broker, waited for, and
		// ZooKeeper last since the broker uses it while shutting down.
		imvRegistry.stop();
		imvKafka.shutdown();
		imvKafka.awaitShutdown();
		imvZooKeeper.shutdown();
	}

	/**
	 * Every message of the topic's first partition, from the beginning to its end.
	 */
	public List<ConsumerRecord<byte[], byte[]>> read(String prmTopic) {
		Properties lclProps = new Properties();
		lclProps.put("bootstrap.servers", imvBootstrap);
		List<ConsumerRecord<byte[], byte[]>> lclRecords = new ArrayList<ConsumerRecord<byte[], byte[]>>();
		try (KafkaConsumer<byte[], byte[]> lclConsumer = new KafkaConsumer<byte[], byte[]>(lclProps, new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
			// Only partition 0 is read; assign skips group membership, so no group id is set.
			TopicPartition lclPartition = new TopicPartition(prmTopic, 0);
			lclConsumer.assign(Collections.singletonList(lclPartition));
			lclConsumer.seekToBeginning(Collections.singletonList(lclPartition));
			// The end offset is fixed once, so messages sent after this point are not read.
			long lclEnd = lclConsumer.endOffsets(Collections.singletonList(lclPartition)).get(lclPartition);
			// Loops until the position reaches that end; each poll waits up to 1000 ms, and an
			// empty topic with end 0 returns an empty list without polling.
			while (lclConsumer.position(lclPartition) < lclEnd) {
				for (ConsumerRecord<byte[], byte[]> lclRecord : lclConsumer.poll(1000)) {
					lclRecords.add(lclRecord);
				}
			}
		}
		return lclRecords;
	}
}
