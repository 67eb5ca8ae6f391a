/*
 * Runs KafkaImportBridgeInterface and its bridge end to end against the in-process cluster of
 * TestCluster, which the class rule starts once for all tests, so topics written by one test
 * remain for the others. Each test fills the options from the specification's defaults plus
 * ID=VALUE pairs, with the bootstrap servers pointed at the cluster first, then calls run as the
 * host does while standard output and error are captured. Results are checked on the printed
 * folder outline, on warnings in the error stream and on the message files the import leaves under
 * java.io.tmpdir, in a folder named after the bootstrap address and the topic.
 */
package MITI.bridges.file.ApacheKafka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.avro.file.DataFileReader;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KafkaImportBridgeTest {
	/**
	 * One cluster for the whole class; since topics persist between tests, each test uses its own
	 * topic names or prefixes.
	 */
	@ClassRule
	public static TestCluster smcCluster = new TestCluster();

	/**
	 * A fresh folder for each test, holding the files the init flags upload.
	 */
	@Rule
	public TemporaryFolder imvFolder = new TemporaryFolder();

	/**
	 * The options as the host fills them: the defaults, then the given ID=VALUE pairs.
	 */
	private static MimbOptions options(KafkaImportBridgeInterface prmInterface, String... prmPairs) throws MIRException {
		MimbOptions lclOptions = new MimbOptions(prmInterface.getSpecification("ApacheKafkaImport").getParameters());
		// Set before the pairs are applied, so a pair such as PRM_BOOTSTRAP_SERVERS= can still
		// replace the cluster address.
		lclOptions.getOption("PRM_BOOTSTRAP_SERVERS").setValue(smcCluster.imvBootstrap);
		for (String lclPair : prmPairs) {
			// Splits at the first '=', so a value may itself hold '='; e.g. "BP_MISCELLANEOUS=-j
			// -Da=b" sets BP_MISCELLANEOUS to "-j -Da=b". Each pair must contain '=', since
			// indexOf giving -1 would make substring throw.
			lclOptions.getOption(lclPair.substring(0, lclPair.indexOf('='))).setValue(lclPair.substring(lclPair.indexOf('=') + 1));
		}
		return lclOptions;
	}

	/**
	 * Runs the import as the host does, and gives what it printed to standard output and error.
	 */
	private static String[] runImport(String... prmPairs) throws MIRException {
		KafkaImportBridgeInterface lclInterface = new KafkaImportBridgeInterface();
		MimbOptions lclOptions = options(lclInterface, prmPairs);
		// The original streams are kept so the finally block restores them even when run throws or
		// the assertion fails; otherwise later tests would print into these buffers.
		PrintStream lclOut = System.out, lclErr = System.err;
		ByteArrayOutputStream lclOutBytes = new ByteArrayOutputStream(), lclErrBytes = new ByteArrayOutputStream();
		// Autoflush is on, so everything printed is already in the byte buffers when they are
		// turned into strings.
		System.setOut(new PrintStream(lclOutBytes, true));
		System.setErr(new PrintStream(lclErrBytes, true));
		try {
			// run answers true only when the bridge returned a structure, so a bridge that ends
			// without one fails the calling test here.
			assertTrue(lclInterface.run("ApacheKafkaImport", new File("."), lclOptions, new BridgeEnvironment(), MIRLogger.getLogger()));
		}
		finally {
			System.setOut(lclOut);
			System.setErr(lclErr);
		}
		// Index 0 is standard output, where the tests find the folder outline; index 1 is standard
		// error, where they look for the logged warnings.
		return new String[] {lclOutBytes.toString(), lclErrBytes.toString()};
	}

	private static void send(String prmTopic, byte[]... prmValues) {
		Properties lclProps = new Properties();
		lclProps.put("bootstrap.servers", smcCluster.imvBootstrap);
		// Closing the producer at the end of try-with-resources waits for the pending sends, so
		// the messages are in the topic when send returns; topics come into being on first send
		// since the cluster enables auto.create.topics.
		try (KafkaProducer<byte[], byte[]> lclProducer = new KafkaProducer<byte[], byte[]>(lclProps, new ByteArraySerializer(), new ByteArraySerializer())) {
			for (byte[] lclValue : prmValues) {
				lclProducer.send(new ProducerRecord<byte[], byte[]>(prmTopic, lclValue));
			}
		}
	}

	private static File topicDir(String prmTopic) {
		return new File(System.getProperty("java.io.tmpdir"), smcCluster.imvBootstrap.replace(':', '_') + "/" + prmTopic);
	}

	@Test
	public void importPreloadsTopicsAndBuildsAFolderATopicWithRawMessagesAndSchemaFiles() throws Exception {
		// Under the -init root raw, subfolder raw becomes topic imp_raw with two messages; under
		// the -init_with_schema_registry root, the avro folder's parent, subfolder avro becomes
		// imp_avro.
		UploaderTest.write(new File(imvFolder.getRoot(), "raw/raw/a.txt"), "A");
		UploaderTest.write(new File(imvFolder.getRoot(), "raw/raw/b.txt"), "B");
		File lclAvro = imvFolder.newFolder("avro", "avro");
		UploaderTest.writePeople(new File(lclAvro, "people.avro"));

		String lclKerberosConfig = new File(imvFolder.getRoot(), "krb5.conf").getPath();
		// Driver 2.2.0, the cluster's registry URL, pattern imp_* so only these topics are read,
		// and miscellaneous flags that upload the folders first; clearProperty below both reads
		// the Kerberos property and removes it so later tests start without it.
		String lclOutline = runImport("PRM_DRIVER_VER=2.2.0", "PRM_SCHEMA_REGISTRY_URL=" + smcCluster.imvRegistryUrl, "PRM_TOPICS_PATTERN=imp_*",
			"BP_MISCELLANEOUS=-topic_prefix imp_ -init " + imvFolder.getRoot() + "/raw -init_with_schema_registry " + lclAvro.getParent(),
			"PRM_KERBEROS_CONFIG=" + lclKerberosConfig)[0];
		// The Kerberos file reaches the JVM through the -j flags of the Miscellaneous option.
		assertEquals(lclKerberosConfig, System.clearProperty("java.security.krb5.conf"));

		// The id the registry assigned to version 1 of subject imp_avro-value names the file
		// written for the Avro topic, so the expected outline is built from it.
		Object lclId = ((JSONObject) new JSONParser().parse(new SchemaRegistryRestClient(smcCluster.imvRegistryUrl).getVersion("imp_avro-value", "1"))).get("id");
		String lclRoot = smcCluster.imvBootstrap;
		// The bootstrap address appears twice, as the structure root and as its folder, then one
		// folder per topic; raw messages sit in no_version as files 0 and 1, while the Avro
		// topic's entry is its schema id.
		assertEquals(lclRoot + "/\n  " + lclRoot + "/\n    imp_avro/\n      " + lclId + "\n    imp_raw/\n      no_version/\n        0\n        1\n", lclOutline);
		// The file named by the id must be an Avro data file whose schema is the person record
		// that writePeople wrote.
		try (DataFileReader<GenericRecord> lclReader = new DataFileReader<GenericRecord>(new File(topicDir("imp_avro"), lclId.toString()), new GenericDatumReader<GenericRecord>())) {
			assertEquals("person", lclReader.getSchema().getName());
		}
	}

	@Test
	public void testConnectsAndBrowseListsTheTopicsButNotTheInternalOnes() throws Exception {
		// Each send opens its own producer, and sending is enough to create each topic through the
		// broker's auto creation.
		send("visible", new byte[] {1});
		send("_schemas", new byte[] {1});
		send("app-store-changelog", new byte[] {1});
		Properties lclProps = new Properties();
		lclProps.put("bootstrap.servers", smcCluster.imvBootstrap);
		lclProps.put("transactional.id", "browse-test");
		// Creates __transaction_state, which only the broker's description marks as internal.
		try (KafkaProducer<byte[], byte[]> lclProducer = new KafkaProducer<byte[], byte[]>(lclProps, new ByteArraySerializer(), new ByteArraySerializer())) {
			lclProducer.initTransactions();
		}
		KafkaImportBridgeInterface lclInterface = new KafkaImportBridgeInterface();
		BridgeOptions lclOptions = new BridgeOptions(options(lclInterface));

		// test and browse each get a new bridge instance, so neither depends on state the other
		// left; browse with a null parameter returns the topics as folder contents.
		assertTrue(lclInterface.newBridge().test(lclOptions));
		List<String> lclNames = new ArrayList<String>();
		for (MIRObject lclFolder : lclInterface.newBridge().browse(null, lclOptions).getFolderContents()) {
			lclNames.add(lclFolder.getName());
		}
		assertTrue(lclNames.toString(), lclNames.contains("visible"));
		assertTrue(lclNames.toString(), lclNames.contains("__transaction_state") == false && lclNames.contains("__consumer_offsets") == false);
		assertTrue(lclNames.toString(), lclNames.contains("_schemas") == false && lclNames.contains("app-store-changelog") == false);
	}

	@Test
	public void importRequiresTheBootstrapServers() throws Exception {
		try {
			// The empty value overrides the cluster address set first, and the error message must
			// name the Bootstrap servers option.
			runImport("PRM_BOOTSTRAP_SERVERS=");
			fail("an empty bootstrap must fail");
		}
		catch (MIRException lclEx) {
			assertTrue(lclEx.getMessage(), lclEx.getMessage().contains("Bootstrap servers"));
		}
	}

	@Test
	public void importLogsWhenNoTopicMatches() throws Exception {
		// Index 1 is standard error, where the WARNING line with code MBI_KAFKA_50 and the quoted
		// pattern must appear.
		assertTrue(runImport("PRM_TOPICS_PATTERN=nothing_like_this*")[1].contains("WARNING MBI_KAFKA_50 No matching topics: 'nothing_like_this*'"));
	}

	@Test
	public void importKeepsTheLastSampleMessagesOfATopic() throws Exception {
		// Five messages with two kept: only the last two, m3 and m4, are stored.
		send("capped", "m0".getBytes(), "m1".getBytes(), "m2".getBytes(), "m3".getBytes(), "m4".getBytes());

		runImport("PRM_TOPICS_PATTERN=capped", "PRM_NUMBER_OF_MSSGS=2");

		File lclDir = new File(topicDir("capped"), "no_version");
		// Files are numbered by position in the kept sample, not by Kafka offset: offset 3 becomes
		// 0 and offset 4 becomes 1.
		assertArrayEquals(new String[] {"0", "1"}, lclDir.list());
		assertEquals("m3", new String(Files.readAllBytes(new File(lclDir, "0").toPath())));
		assertEquals("m4", new String(Files.readAllBytes(new File(lclDir, "1").toPath())));
	}

	@Test
	public void importStoresValuesTooShortForASchemaIdAsRawMessages() throws Exception {
		// A schema-framed value needs a magic byte plus a four-byte id, five bytes in all; the
		// empty and the three-byte values fall short and must be written unchanged, the empty one
		// as a file of length 0.
		send("short", new byte[0], new byte[] {0, 0, 1});

		runImport("PRM_TOPICS_PATTERN=short");

		File lclDir = new File(topicDir("short"), "no_version");
		assertEquals(0, new File(lclDir, "0").length());
		assertArrayEquals(new byte[] {0, 0, 1}, Files.readAllBytes(new File(lclDir, "1").toPath()));
	}

	@Test
	public void importWarnsOnceATopicWhenSchemaFramedMessagesHaveNoRegistry() throws Exception {
		// Each value is a zero magic byte, a four-byte id (7, then 8) and one payload byte; no
		// registry URL is given, so the import has nowhere to resolve the ids.
		send("framed", new byte[] {0, 0, 0, 0, 7, 2}, new byte[] {0, 0, 0, 0, 8, 2});

		String lclErr = runImport("PRM_TOPICS_PATTERN=framed")[1];

		// split with limit -1 keeps trailing empty parts, so the part count minus one is exactly
		// the number of MBI_KAFKA_60 occurrences, which must be one although two framed messages
		// were read.
		assertEquals(lclErr, 1, lclErr.split("MBI_KAFKA_60", -1).length - 1);
		assertTrue(lclErr.contains("The topic 'framed' contains messages which refers to schema registry."));
	}

	@Test
	public void testFailsOnAnUnresolvableBootstrapHost() throws Exception {
		KafkaImportBridgeInterface lclInterface = new KafkaImportBridgeInterface();
		try {
			// The .invalid top-level domain never resolves; the test passes only if test throws
			// MIRException, since returning normally reaches fail.
			lclInterface.newBridge().test(new BridgeOptions(options(lclInterface, "PRM_BOOTSTRAP_SERVERS=no-such-host.invalid:9092")));
			fail("an unresolvable bootstrap must fail");
		}
		catch (MIRException lclEx) {
		}
	}
}
