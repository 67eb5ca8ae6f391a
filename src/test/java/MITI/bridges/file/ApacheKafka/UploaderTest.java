/*
 * Runs KafkaImportBridge.Uploader.main with command-line flags against the shared TestCluster and
 * reads back what it produced, covering plain upload, schema-registry framing and generic-record
 * values, plus the client properties makeKafkaProperties builds for SSL, SASL PLAIN and Kerberos.
 * Each init flag takes a root folder whose subfolders become topics named with the -topic_prefix.
 * The static helpers write and writePeople also prepare input files for KafkaImportBridgeTest.
 */
package MITI.bridges.file.ApacheKafka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploaderTest {
	/**
	 * One cluster for all tests of the class, so each test uses its own topic prefix.
	 */
	@ClassRule
	public static TestCluster smcCluster = new TestCluster();

	@Rule
	public TemporaryFolder imvFolder = new TemporaryFolder();

	/**
	 * Creates missing parent folders first and stores the text as UTF-8; the file is returned so
	 * callers can keep its path.
	 */
	static File write(File prmFile, String prmText) throws Exception {
		prmFile.getParentFile().mkdirs();
		Files.write(prmFile.toPath(), prmText.getBytes("UTF-8"));
		return prmFile;
	}

	/**
	 * An Avro file of two person records.
	 */
	static File writePeople(File prmFile) throws Exception {
		// A record named person with one string field, name; that record name is what
		// KafkaImportBridgeTest checks in the imported file.
		Schema lclSchema = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"person\",\"fields\":[{\"name\":\"name\",\"type\":\"string\"}]}");
		try (DataFileWriter<GenericRecord> lclWriter = new DataFileWriter<GenericRecord>(new GenericDatumWriter<GenericRecord>(lclSchema))) {
			// create writes the header with the schema and must come before append; closing the
			// writer in try-with-resources flushes the records.
			lclWriter.create(lclSchema, prmFile);
			for (String lclName : new String[] {"Ann", "Bob"}) {
				GenericRecord lclRecord = new GenericData.Record(lclSchema);
				lclRecord.put("name", lclName);
				lclWriter.append(lclRecord);
			}
		}
		return prmFile;
	}

	@Test
	public void initSendsEachFileOfEachSubfolderToItsTopic() throws Exception {
		File lclRoot = imvFolder.getRoot();
		// Folder "a b" holds a blank, and the expected topic up_a_b shows it turned into '_';
		// ignored.txt lies in the root itself, not in a subfolder.
		File lclOne = write(new File(lclRoot, "a b/1.txt"), "one");
		write(new File(lclRoot, "a b/2.txt"), "two");
		write(new File(lclRoot, "c/3.txt"), "three");
		write(new File(lclRoot, "ignored.txt"), "not a topic");

		KafkaImportBridge.Uploader.main(new String[] {"-bootstrap", smcCluster.imvBootstrap, "-topic_prefix", "up_", "-init", lclRoot.getPath()});

		List<String> lclMessages = new ArrayList<String>();
		for (ConsumerRecord<byte[], byte[]> lclRecord : smcCluster.read("up_a_b")) {
			// The key is the source file's path and the value its content; after sorting, the
			// 1.txt entry comes first since the two paths differ only at 1 versus 2.
			lclMessages.add(new String(lclRecord.key()) + "=" + new String(lclRecord.value()));
		}
		Collections.sort(lclMessages);
		assertEquals(lclOne.getPath() + "=one", lclMessages.get(0));
		assertEquals(2, lclMessages.size());
		// up_c gets the single message from 3.txt.
		assertEquals(1, smcCluster.read("up_c").size());
	}

	@Test
	public void initWithSchemaRegistryFramesAvroRecordsAndOtherFilesWithTheirSchemaIds() throws Exception {
		File lclAvro = writePeople(new File(imvFolder.newFolder("people"), "people.avro"));
		// A file that is not Avro, placed next to the Avro file; it is expected under the
		// primitive bytes schema.
		write(new File(lclAvro.getParentFile(), "note.txt"), "hello");

		KafkaImportBridge.Uploader.main(new String[] {"-bootstrap", smcCluster.imvBootstrap, "-schema_registry_url", smcCluster.imvRegistryUrl,
			"-topic_prefix", "sr_", "-init_with_schema_registry", imvFolder.getRoot().getPath()});

		SchemaRegistryRestClient lclClient = new SchemaRegistryRestClient(smcCluster.imvRegistryUrl);
		List<String> lclValues = new ArrayList<String>();
		for (ConsumerRecord<byte[], byte[]> lclRecord : smcCluster.read("sr_people")) {
			// The frame is one zero magic byte, then a big-endian four-byte schema id, then the
			// Avro body from offset 5.
			ByteBuffer lclBuff = ByteBuffer.wrap(lclRecord.value());
			assertEquals(0, lclBuff.get());
			JSONObject lclAnswer = (JSONObject) new JSONParser().parse(lclClient.getSchema(Integer.toString(lclBuff.getInt())));
			Schema lclWriterSchema = new Schema.Parser().parse((String) lclAnswer.get("schema"));
			// Decodes the body with the writer schema fetched by id; the length minus 5 skips the
			// frame header.
			Object lclValue = new GenericDatumReader<Object>(lclWriterSchema).read(null, DecoderFactory.get().binaryDecoder(lclRecord.value(), 5, lclRecord.value().length - 5, null));
			// A person value decodes to a GenericRecord; a bytes value decodes to a ByteBuffer
			// whose array holds the text, so note.txt gives "bytes:hello".
			lclValues.add(lclValue instanceof GenericRecord ? lclWriterSchema.getName() + ":" + ((GenericRecord) lclValue).get("name") : lclWriterSchema.getName() + ":" + new String(((ByteBuffer) lclValue).array()));
		}
		Collections.sort(lclValues);
		// Two person records from people.avro plus note.txt, in sorted order.
		assertArrayEquals(new String[] {"bytes:hello", "person:Ann", "person:Bob"}, lclValues.toArray());
	}

	@Test
	public void genericRecordInitsSendEachFilesPathSizeAndTextThroughEitherKeySerializer() throws Exception {
		// Each file is passed through its grandparent folder, so a/ga/1.txt feeds topic gr_ga;
		// "text é" is 6 characters but 7 UTF-8 bytes.
		File lclAvroKey = write(new File(imvFolder.getRoot(), "a/ga/1.txt"), "text \u00e9");
		File lclByteKey = write(new File(imvFolder.getRoot(), "b/gb/2.txt"), "more");

		KafkaImportBridge.Uploader.main(new String[] {"-bootstrap", smcCluster.imvBootstrap, "-schema_registry_url", smcCluster.imvRegistryUrl, "-topic_prefix", "gr_",
			"-init_by_kafka_avro_ser_with_gen_rec_val", lclAvroKey.getParentFile().getParent(), "-init_by_byte_arr_ser_with_gen_rec_val", lclByteKey.getParentFile().getParent()});

		SchemaRegistryRestClient lclClient = new SchemaRegistryRestClient(smcCluster.imvRegistryUrl);
		for (File lclFile : new File[] {lclAvroKey, lclByteKey}) {
			// Each file's parent folder names its topic, which must hold exactly one message.
			List<ConsumerRecord<byte[], byte[]>> lclRecords = smcCluster.read("gr_" + lclFile.getParentFile().getName());
			assertEquals(1, lclRecords.size());
			byte[] lclValue = lclRecords.get(0).value();
			ByteBuffer lclBuff = ByteBuffer.wrap(lclValue);
			assertEquals(0, lclBuff.get());
			JSONObject lclAnswer = (JSONObject) new JSONParser().parse(lclClient.getSchema(Integer.toString(lclBuff.getInt())));
			Schema lclWriterSchema = new Schema.Parser().parse((String) lclAnswer.get("schema"));
			GenericRecord lclRecord = new GenericDatumReader<GenericRecord>(lclWriterSchema).read(null, DecoderFactory.get().binaryDecoder(lclValue, 5, lclValue.length - 5, null));
			String lclText = new String(Files.readAllBytes(lclFile.toPath()), "UTF-8");
			// The value record's path, size and value fields must match the file; e.g. "text é"
			// must give size 7, the file's byte length, not its character count.
			assertEquals(lclFile.getPath() + " " + lclFile.length() + " " + lclText, lclRecord.get("path") + " " + lclRecord.get("size") + " " + lclRecord.get("value"));
		}
		// For the gr_gb topic the key must be the file path's plain bytes.
		assertEquals(lclByteKey.getPath(), new String(smcCluster.read("gr_gb").get(0).key()));
	}

	@Test
	public void makeKafkaPropertiesSetsTheSecurityOfEachBranch() {
		// A logger that drops every message, passed because makeKafkaProperties requires one.
		KafkaImportBridge.Uploader.Looger lclLog = prmMsg -> { };
		// With the SSL flag true, an empty truststore path and a password, the truststore location
		// must default to an existing file named cacerts.
		Properties lclSsl = KafkaImportBridge.Uploader.makeKafkaProperties(KafkaImportBridge.Uploader.eSerDe.esdByteArray, "h:1", "", true, "", "pw", "", "", "", "", lclLog);
		assertEquals("SSL", lclSsl.get("security.protocol"));
		String lclTrustStore = (String) lclSsl.get("ssl.truststore.location");
		assertTrue(lclTrustStore, lclTrustStore.endsWith("cacerts") && new File(lclTrustStore).isFile());

		// SSL off with a JAAS path: SASL over plaintext with the PLAIN mechanism, and the JAAS
		// path stored under java.security.auth.login.config.
		Properties lclPlain = KafkaImportBridge.Uploader.makeKafkaProperties(KafkaImportBridge.Uploader.eSerDe.esdByteArray, "h:1", "", false, "", "", "/jaas.conf", "", "", "", lclLog);
		assertEquals("SASL_PLAINTEXT PLAIN /jaas.conf", lclPlain.get("security.protocol") + " " + lclPlain.get("sasl.mechanism") + " " + lclPlain.get("java.security.auth.login.config"));

		// SSL off with a service name, kinit command and krb5 file given, here with the Avro
		// serializer kind; each of the three is copied into its own property.
		Properties lclKerberos = KafkaImportBridge.Uploader.makeKafkaProperties(KafkaImportBridge.Uploader.eSerDe.esdKafkaAvro, "h:1", "", false, "", "", "", "kafka", "/kinit", "/krb5.conf", lclLog);
		assertEquals("PLAINTEXT GSSAPI kafka /kinit /krb5.conf", lclKerberos.get("security.protocol") + " " + lclKerberos.get("sasl.mechanism") + " "
			+ lclKerberos.get("sasl.kerberos.service.name") + " " + lclKerberos.get("sasl.kerberos.kinit.cmd") + " " + lclKerberos.get("java.security.krb5.conf"));
	}
}
