/*
 * Samples recent messages from the Kafka topics whose names match a glob pattern and writes them
 * into a temporary directory, with one folder per topic. It then runs the generic file-system
 * import over that directory and saves the resulting directory-structure model. Before sampling,
 * the nested Uploader can fill topics from local directories when the miscellaneous parameters ask
 * for it. A message whose value begins with the magic byte and a schema id is grouped under that
 * id, and the registry schema is written once as an Avro file. Any other message is saved raw
 * under a no-version folder, and a partitions filter is built over those folders. run, browse and
 * isInternalTopic share imvTopicsDescr, which initInternalTopics must fill first.
 */
package MITI.bridges.file.ApacheKafka;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportBridge;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.Exec;

import io.confluent.kafka.serializers.KafkaAvroDeserializer;
import io.confluent.kafka.serializers.KafkaAvroSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.apache.avro.file.DataFileReader;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileUtil;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.DescribeTopicsResult;
import org.apache.kafka.clients.admin.TopicDescription;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.KafkaFuture;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The class responsible for importing of the Kafka topics.
 * Sample messages of the matching topics are stored into a temporary directory structure
 * which is then imported as a file system.
 */
public class KafkaImportBridge extends ImportBridge {
	/**
	 * Name of the subdirectory, inside a topic's temporary directory, that holds raw messages
	 * carrying no schema id; the partitions filter also uses it.
	 */
	protected static final String SMC_NO_VERSION = "no_version";
	/**
	 * First-byte value that marks a message value as carrying a schema id in its next four bytes.
	 */
	protected static final byte MAGIC_BYTE = 0; // Should be 0
	/**
	 * Number of polls in a row, each waiting up to 1000 ms, that may return nothing before
	 * sampling stops, even when topics still lack messages.
	 */
	protected static final int imcMaxCntIdleAttempt = 3; // Maximum attempts for listener idle waiting.

	public static enum eSerDe {
		esdUnknown,
		esdByteArray,
		esdKafkaAvro
	}

	public static enum eValType {
		evtUnknown,
		evtByteArray,
		evtGenericRecord
	}

	/**
	 * Fills topics from local directories: each subdirectory becomes a topic and each file in it
	 * becomes one message. It also builds the client Properties that the outer class uses for its
	 * consumer and admin client. It can run on its own through main.
	 */
	static public class Uploader { // Producers
		
		/**
		 * Chooses the serializer and deserializer classes that makeKafkaProperties sets for both
		 * key and value; esdUnknown matches no case, so none are set.
		 */
		public static enum eSerDe {
			esdUnknown,
			esdByteArray,
			esdKafkaAvro
		}

		/**
		 * Tells uploadTopics how to encode each file; evtUnknown matches no case, so each file is
		 * opened and read but nothing is sent.
		 */
		public static enum eValType {
			evtUnknown,
			evtByteArray,
			evtGenericRecord
		}
		
		/**
		 * Replaces every character that is not a letter, digit, '.', '_' or '-' with '_'; for
		 * example "my topic#1" becomes "my_topic_1", and an empty name stays empty.
		 */
		private static String makeTopicName(String aString) {
			String rv = "";
			for (int i = 0; i < aString.length(); i++) {
				char lclChr = aString.charAt(i);
				rv += !Character.isLetterOrDigit(lclChr)&& lclChr != '.'&& lclChr != '_' && lclChr!='-'? '_' : lclChr;
			}
			return rv;
		}

		/**
		 * The group id and application id are fixed, so every run joins the same group. With SSL
		 * on, only the truststore settings are added. Otherwise the security protocol and SASL
		 * mechanism come from the JAAS path and the principal name. isEmpty is called on the
		 * string arguments that each branch reads, so a null there throws NullPointerException.
		 */
		static public Properties makeKafkaProperties(
			eSerDe aSerDe,
			String aBootStrap,
			String aSchemaRegistryUrl,
			boolean prmUseSsl,
			String prmTrustStorePath,
			String prmTrustStorePassword,
			String prmJassConfig,
			String prmKafkaPrincName,
			String prmKinitPath,
			String prmKerberosConfig,
			Looger aLooger
		) {
			Properties lclProps = new Properties();
			lclProps.put("bootstrap.servers", aBootStrap);
			lclProps.put("application.id", "kafka-import-bridge_02");
			lclProps.put("group.id", "kafka-import-bridge-003");
			// Offsets are never committed automatically; run places each partition with explicit
			// seeks, so committed group offsets play no part in what is sampled.
			lclProps.put("enable.auto.commit", "false");
			lclProps.put("auto.offset.reset", "earliest");
			lclProps.put("request.timeout.ms", "60000");
			lclProps.put("max.poll.interval.ms", "10000");
			lclProps.put("schema.registry.url", aSchemaRegistryUrl);
			// esdUnknown leaves all four serializer keys unset, and the clients fail when they are
			// built from such Properties.
			switch (aSerDe) {
			case esdByteArray:
				lclProps.put("key.serializer", ByteArraySerializer.class);
				lclProps.put("value.serializer", ByteArraySerializer.class);
				lclProps.put("key.deserializer", ByteArrayDeserializer.class);
				lclProps.put("value.deserializer", ByteArrayDeserializer.class);
				break;
			case esdKafkaAvro:
				lclProps.put("key.serializer", KafkaAvroSerializer.class);
				lclProps.put("value.serializer", KafkaAvroSerializer.class);
				lclProps.put("key.deserializer", KafkaAvroDeserializer.class);
				lclProps.put("value.deserializer", KafkaAvroDeserializer.class);
				break;
			}
			if (prmUseSsl) {
				// An empty truststore path falls back to the JRE's lib/security/jssecacerts when
				// that exists as a regular file, and otherwise to cacerts in the same folder.
				if (prmTrustStorePath.isEmpty()) {
					File lclTrustStoreDir = new File(System.getProperty("java.home"), "lib/security");
					File lclTrustStoreFile = new File(lclTrustStoreDir, "jssecacerts");
					if (!lclTrustStoreFile.exists() || !lclTrustStoreFile.isFile())
						lclTrustStoreFile = new File(lclTrustStoreDir, "cacerts");
					prmTrustStorePath = lclTrustStoreFile.getAbsolutePath();
				}
				lclProps.put("security.protocol", "SSL");
				lclProps.put("ssl.truststore.location", prmTrustStorePath);
				lclProps.put("ssl.truststore.password", prmTrustStorePassword);
				lclProps.put("ssl.endpoint.identification.algorithm", "https");
			}
			else {
				// A JAAS config path switches to SASL_PLAINTEXT. sasl.mechanism is set in both
				// branches, GSSAPI when a Kerberos service name is given and PLAIN otherwise.
				if (!prmJassConfig.isEmpty()) {
					lclProps.put("java.security.auth.login.config", prmJassConfig);
					lclProps.put("security.protocol", "SASL_PLAINTEXT");
				} else {
					lclProps.put("security.protocol", "PLAINTEXT");
				}
				if (!prmKafkaPrincName.isEmpty()) {
					lclProps.put("sasl.kerberos.service.name", prmKafkaPrincName);
					lclProps.put("sasl.mechanism", "GSSAPI");
				} else {
					lclProps.put("sasl.mechanism", "PLAIN");
				}
				if (!prmKinitPath.isEmpty()) {
					lclProps.put("sasl.kerberos.kinit.cmd", prmKinitPath);
				}
				if (!prmKerberosConfig.isEmpty()) {
					lclProps.put("java.security.krb5.conf", prmKerberosConfig);
				}
			}
			// Only the serializer classes are logged, so the truststore password in these
			// Properties is not written to the log.
			aLooger.log("key.serializer = " + lclProps.get("key.serializer"));
			aLooger.log("value.serializer = " + lclProps.get("value.serializer"));
			aLooger.log("key.deserializer = " + lclProps.get("key.deserializer"));
			aLooger.log("value.deserializer = " + lclProps.get("value.deserializer"));
			
			return lclProps;
		}
		
		/**
		 * Callback that receives progress text; run passes the bridge debug log and main passes
		 * standard output.
		 */
		public interface Looger {
			public void log(String aMsg);
		}

		
		/**
		 * Each subdirectory of aTopicPath becomes the topic aTopicPrefix plus the cleaned
		 * directory name; prefix "t_" with folder "a b" gives "t_a_b". Each file is sent whole,
		 * keyed by the bytes of its path. The unchecked casts require the producer's value type to
		 * match aValType: byte[] for evtByteArray and GenericRecord for evtGenericRecord. Files
		 * directly inside aTopicPath are ignored. A path that is not a directory is only logged.
		 */
		@SuppressWarnings("unchecked")
		static public void uploadTopics(
			Producer<byte[], ? extends Object> aProducer, 
			File aTopicPath, 
			eValType aValType, 
			String aTopicPrefix, 
			Looger aLooger
		 ) throws IOException {
			aLooger.log("Upload topics from: '" + aTopicPath.getPath() + "'");
			if (aTopicPath.isDirectory()) {
				File[] lclTopicDirs =  aTopicPath.listFiles();
				for (int i = 0; i < lclTopicDirs.length; i++) {
					if (lclTopicDirs[i].isDirectory()) {
						String topicName = aTopicPrefix + makeTopicName(lclTopicDirs[i].getName());
						aLooger.log("  Found topic: '" + topicName + "'");
						File[] lclMsgFiles = lclTopicDirs[i].listFiles();
						for (int j = 0; j < lclMsgFiles.length; j++) {
							aLooger.log("    Upload message file[" + j + "]:'" + lclMsgFiles[j].getName() + "'");
							try (InputStream lclStream = new FileInputStream(lclMsgFiles[j])) {
								byte lclBuff[] = new byte[lclStream.available()];
								lclStream.read(lclBuff);
								switch (aValType) {
								case evtByteArray:
									aLooger.log("      Upload byte array of: " + lclMsgFiles[j].getPath());
									((Producer<byte[], byte[]>) aProducer).send(new ProducerRecord<byte[], byte[]>(
										topicName, 
										lclMsgFiles[j].getPath().getBytes(),
										lclBuff
									));
									break;
								case evtGenericRecord:
										aLooger.log("      Upload Generis Data of: " + lclMsgFiles[j].getPath());
	
										// Every file is wrapped in a fixed record of three string
										// fields: its path, its length as a decimal string, and
										// its content decoded as UTF-8. A 12-byte file gives size
										// "12".
										String lclStubSchema = 
											"{ " +
											"  \"type\":\"record\", " +
											"  \"name\":\"myrecord\", " +
											"  \"fields\": " +
											"  [ " +
												"      {\"name\":\"path\",\"type\":\"string\"} " + 
												"     ,{\"name\":\"size\",\"type\":\"string\"} "+ 
												"     ,{\"name\":\"value\",\"type\":\"string\"} "+ 
												"  ]" +
											"}";
										
										// The schema is parsed again for each file, so every
										// message sent here carries the same record layout.
										org.apache.avro.Schema.Parser psr = new org.apache.avro.Schema.Parser();
										org.apache.avro.Schema schema = psr.parse(lclStubSchema);
										GenericRecord avroRec = new GenericData.Record(schema);
											avroRec.put("path", lclMsgFiles[j].getPath());
											avroRec.put("size", Integer.toString(lclBuff.length));
											avroRec.put("value", new String(lclBuff, "UTF-8"));
										
										((Producer<byte[], GenericRecord>) aProducer).send(new ProducerRecord<byte[], GenericRecord> (
											topicName, 
											lclMsgFiles[j].getPath().getBytes(),
											avroRec
										));
								}
							}
						}
					}
				}
			} else {
				aLooger.log("The init path is not directory: " + aTopicPath);
			}	
		}
		
		
		/**
		 * Works like uploadTopics but picks the encoding per file. A name ending in ".avro" is
		 * read as an Avro data file, and each of its records is sent through the generic-record
		 * producer with a one-byte zero key. Every other file is sent whole as bytes, keyed by its
		 * path.
		 */
		private static void loadTopics(
			Producer<byte[], byte[]> aByteArrProd,
			Producer<byte[], GenericRecord> aGenRecProd,
			File aTopicPath, 
			String aTopicPrefix, 
			Looger aLooger
		) throws IOException {
			
			aLooger.log("Upload topics from: '" + aTopicPath.getPath() + "'");
			if (aTopicPath.isDirectory()) {
				File[] lclTopicDirs = aTopicPath.listFiles();
				for (int i = 0; i < lclTopicDirs.length; i++) {
					if (lclTopicDirs[i].isDirectory()) {
						String topicName = aTopicPrefix + makeTopicName(lclTopicDirs[i].getName());
						aLooger.log("  Found topic: '" + topicName + "'");
						File[] lclMsgFiles = lclTopicDirs[i].listFiles();
						for (File msgFile : lclMsgFiles) {
							try (InputStream lclStream = new FileInputStream(msgFile)) {
								if (msgFile.getName().endsWith(".avro")) {
									aLooger.log("      Upload message as Avro record from: " + msgFile.getPath());
									GenericDatumReader<GenericRecord> dmReader = new GenericDatumReader<GenericRecord>();
									try (DataFileReader<GenericRecord> dfReader = new DataFileReader<GenericRecord>(msgFile, dmReader)) {
										// The record is built from the file's own schema;
										// next(avroRec) refills this one instance for each datum
										// before it is sent.
										GenericRecord avroRec = new GenericData.Record(dfReader.getSchema());
										while (dfReader.hasNext()) {
											dfReader.next(avroRec);
											aGenRecProd.send(new ProducerRecord<byte[], GenericRecord>(
												topicName, 
												new byte[1], 
												avroRec
											));
										}
									}
								}
								else {
									aLooger.log("      Upload message as byte array from: " + msgFile.getPath());
									byte lclBuff[] = new byte[lclStream.available()];
									lclStream.read(lclBuff);
									aByteArrProd.send(new ProducerRecord<byte[], byte[]>(
										topicName, 
										msgFile.getPath().getBytes(),
										lclBuff
									));
								}
							}
						}
					}
				}
			} else {
				aLooger.log("The init path is not directory: " + aTopicPath);
			}
		}
		
		
		/**
		 * Each key in the map whose value is a non-empty directory and that names a known request
		 * starts one upload through its own producer. try-with-resources closes that producer
		 * before the next key. Keys run in the map's iteration order. Other keys, including
		 * "-topic_prefix", start nothing. The "-topic_prefix" value, or "" when it is absent, is
		 * put before every topic name.
		 */
		static public void Upload(
			Map<String,String> lclMiscParams,
			String lclBootstrap,
			String lclSchemaRegistryUrl,
			boolean lclUseSsl,
			String lclTrustStorePath,
			String lclTrustStorePassword,
			String lclJassConfig,
			String lclKafkaPrincName,
			String lclKinitPath,
			String lclKerberosConfig,
			Looger aLooger
		) throws IOException {
			String topicPrefix = lclMiscParams.get("-topic_prefix");
			if (topicPrefix == null) {
				topicPrefix = "";
			}
			for (String lclKey : lclMiscParams.keySet()) {
				// Do init
				String lclInitDir = lclMiscParams.get(lclKey);
				if (lclInitDir == null || lclInitDir.isEmpty()) {
					continue;
				}
				// "-init" is an alias for the byte-array-serializer, byte-array-value request.
				if (  lclKey.equals("-init_by_byte_arr_ser_with_byte_arr_val")  
					||lclKey.equals("-init") 
				) {
					aLooger.log("Found init request: '" + lclKey + "' from: " + lclMiscParams.get(lclKey));
					Properties props = makeKafkaProperties(
							eSerDe.esdByteArray, 
							lclBootstrap,
							lclSchemaRegistryUrl,
							lclUseSsl,
							lclTrustStorePath,
							lclTrustStorePassword,
							lclJassConfig,
							lclKafkaPrincName,
							lclKinitPath,
							lclKerberosConfig,
							aLooger
					);
					try (KafkaProducer<byte[], byte[]> pr = new KafkaProducer<byte[], byte[]>(props)) {
						uploadTopics(pr, new File(lclInitDir), eValType.evtByteArray, topicPrefix, aLooger);
					}
				}
				else if (lclKey.equals("-init_by_byte_arr_ser_with_gen_rec_val")) { 
					aLooger.log("Found init request: '" + lclKey + "' from: " + lclMiscParams.get(lclKey));
					// These Properties start with byte-array serializers, and the value serializer
					// is then swapped for the Avro one.
					Properties props = makeKafkaProperties(
							eSerDe.esdByteArray, 
							lclBootstrap,
							lclSchemaRegistryUrl,
							lclUseSsl,
							lclTrustStorePath,
							lclTrustStorePassword,
							lclJassConfig,
							lclKafkaPrincName,
							lclKinitPath,
							lclKerberosConfig,
							aLooger
					);
					// The key keeps the byte-array serializer; the generic record value needs the Avro serializer.
					props.put("value.serializer", KafkaAvroSerializer.class);
					try (	KafkaProducer<byte[], GenericRecord> pr = 
							new KafkaProducer<byte[], GenericRecord>(props)
					) {
						uploadTopics(
								pr, 
								new File(lclInitDir), 
								eValType.evtGenericRecord, 
								topicPrefix, 
								aLooger
						);
					}
				}
				else if (lclKey.equals("-init_by_kafka_avro_ser_with_byte_arr_val")) {
					aLooger.log("Found init request: '" + lclKey + "' from: " + lclMiscParams.get(lclKey));
					Properties props = makeKafkaProperties(
							eSerDe.esdKafkaAvro, 
							lclBootstrap,
							lclSchemaRegistryUrl,
							lclUseSsl,
							lclTrustStorePath,
							lclTrustStorePassword,
							lclJassConfig,
							lclKafkaPrincName,
							lclKinitPath,
							lclKerberosConfig,
							aLooger
					);
					try (	KafkaProducer<byte[], GenericRecord> pr = 
							new KafkaProducer<byte[], GenericRecord>(props)
					) {
						uploadTopics(
								pr, 
								new File(lclInitDir), 
								eValType.evtByteArray, 
								topicPrefix, 
								aLooger
						);
					}
				}
				else if (lclKey.equals("-init_by_kafka_avro_ser_with_gen_rec_val")) { 
					aLooger.log("Found init request: '" + lclKey + "' from: " + lclMiscParams.get(lclKey));
					Properties props = makeKafkaProperties(
							eSerDe.esdKafkaAvro, 
							lclBootstrap,
							lclSchemaRegistryUrl,
							lclUseSsl,
							lclTrustStorePath,
							lclTrustStorePassword,
							lclJassConfig,
							lclKafkaPrincName,
							lclKinitPath,
							lclKerberosConfig,
							aLooger
					);
					try (	KafkaProducer<byte[], GenericRecord> pr = 
							new KafkaProducer<byte[], GenericRecord>(props)
					) {
						uploadTopics(
								pr, 
								new File(lclInitDir), 
								eValType.evtGenericRecord, 
								topicPrefix, 
								aLooger
						);
					}
				}
				else if (lclKey.equals("-init_with_schema_registry")) { 
					aLooger.log("Found init request: '" + lclKey + "' from: " + lclMiscParams.get(lclKey));
					Properties props = makeKafkaProperties(
							eSerDe.esdKafkaAvro, 
							lclBootstrap,
							lclSchemaRegistryUrl,
							lclUseSsl,
							lclTrustStorePath,
							lclTrustStorePassword,
							lclJassConfig,
							lclKafkaPrincName,
							lclKinitPath,
							lclKerberosConfig,
							aLooger
					);
					try (	KafkaProducer<byte[], byte[]> prodByteArr = 
							new KafkaProducer<byte[], byte[]>(props) 
					) {
						try (	KafkaProducer<byte[], GenericRecord> prodGenRec = 
								new KafkaProducer<byte[], GenericRecord>(props)
						) {
							loadTopics(
									prodByteArr,
									prodGenRec, 
									new File(lclInitDir), 
									topicPrefix, 
									aLooger
							);
						}
					}
				}
			}
		}
		
		
		/**
		 * Arguments are read as "-key value" pairs. "-bootstrap h:9092 -init dir" gives
		 * {-bootstrap=h:9092, -init=dir}. A key without a following value maps to "", and a value
		 * before any key is dropped. Absent connection settings become "", which keeps the isEmpty
		 * checks in makeKafkaProperties away from null. Boolean.parseBoolean turns SSL on only for
		 * "true" in any letter case.
		 */
		public static void main(String[] args ) throws IOException {
			// Switches off the log4j root logger, which silences the client libraries' log output
			// during the run.
			Logger.getRootLogger().setLevel(Level.OFF);
			HashMap<String, String> prms = new HashMap<String, String>();
			String keyStr = null;
			for (String val : args) {
				if (val.startsWith("-")) { // A parameter was detected
					keyStr = val;
					prms.put(val, "");
				}
				else if (keyStr != null) {
					prms.put(keyStr, val);
				}
			}
			System.out.println("Parameters:");
			for (String key : prms.keySet()) {
				String val = prms.get(key);
				System.out.println("  " + key + " = " + val);
			}
			String lclBootstrap 			= prms.get("-bootstrap");
			if (lclBootstrap == null) lclBootstrap = "";
			String lclSchemaRegistryUrl 	= prms.get("-schema_registry_url");
			if (lclSchemaRegistryUrl == null) lclSchemaRegistryUrl = "";
			String lclUseSsl 			    = prms.get("-use_ssl");
			if (lclUseSsl == null) lclUseSsl = "";
			String lclTrustStorePath 		= prms.get("-trust_store_path");
			if (lclTrustStorePath == null) lclTrustStorePath = "";
			String lclTrustStorePassword 	= prms.get("-trust_store_password");
			if (lclTrustStorePassword == null) lclTrustStorePassword = "";
			String lclJassConfig 			= prms.get("-jass_config");
			if (lclJassConfig == null) lclJassConfig = "";
			String lclKafkaPrincName 	= prms.get("-kafka_princ_name");
			if (lclKafkaPrincName == null) lclKafkaPrincName = "";
			String lclKinitPath 		= prms.get("-kinit_path");
			if (lclKinitPath == null) lclKinitPath = "";
			String lclKerberosConfig 	= prms.get("-kerberos_config");
			if (lclKerberosConfig == null) lclKerberosConfig = "";
			Upload(
				prms,
				lclBootstrap,
				lclSchemaRegistryUrl,
				Boolean.parseBoolean(lclUseSsl),
				lclTrustStorePath,
				lclTrustStorePassword,
				lclJassConfig,
				lclKafkaPrincName,
				lclKinitPath,
				lclKerberosConfig,
				msg -> System.out.println(msg)
			);
		}
	}
	
	/**
	 * Sampling state of one selected topic: its temporary directory, and a message count for each
	 * schema id, where "-1" means the message had no id. The flag lets the missing-registry
	 * warning appear once per topic.
	 */
	private static class MappedTopic {
		public String imvName;
		public File imvDirectory;
		/**
		 * imvVersion holds the schema id as text, which is also the file or map key; imvCount
		 * counts the messages stored under it.
		 */
		private static class Schema {
			public String imvVersion;
			public int imvCount;
			public Schema(String aVersion) {
				imvVersion = aVersion;
			}
		}
		/**
		 * A sorted map, so firstKey is well defined when the partitions filter checks a topic that
		 * has a single entry.
		 */
		public TreeMap<String, Schema> imvSchemas = new TreeMap<String, Schema>();
		public boolean imvIsWarnShown = false;
		public MappedTopic(String aName, File aDirectory) {
			imvName = aName;
			imvDirectory = aDirectory;
		}
		/**
		 * Sums the counts of all schema ids on each call; the guard in run keeps this total at or
		 * below the per-topic message limit.
		 */
		public int getCnt() {
			int cnt = 0;
			for (String key : imvSchemas.keySet()) {
				cnt += imvSchemas.get(key).imvCount;
			}
			return cnt;
		}
	}
	
	/**
	 * Built in run and returned by getOptions, so it stays null until run reaches the import step.
	 */
	private ImportOptions importOptions;
	/**
	 * Admin client created by each initInternalTopics call and kept in this field.
	 */
	private AdminClient imvKafkaAdmin;
	/**
	 * Broker descriptions of all listed topics. It is null when the describe call failed, and
	 * isInternalTopic then uses only the name rules.
	 */
	private Map<String, TopicDescription> imvTopicsDescr;
	
	/**
	 * Topic names always treated as internal, whatever the broker reports.
	 */
	private Set<String> imvInternalTopicsSet = new HashSet<String>(Arrays.asList(
		"connect-statuses",
		"connect-configs",
		"connect-offsets",
		"_confluent-license",
		"__consumer_offsets",
		"__confluent.support.metrics",
		"_confluent-command",
		"_confluent-ksql-default__command_topic",
		"_confluent-metrics",
		"_confluent-monitoring",
		"_schemas",
		"default_ksql_processing_log"
	));
	
	/**
	 * Polls isDone up to ten times at 100 ms intervals, about one second in all. get then blocks
	 * until the describe call completes or fails. Any exception is logged and yields null instead
	 * of being thrown.
	 */
	private Map<String, TopicDescription> initInternalTopics(Properties aProperties, Collection<String> aTopics) {
		try {
			imvKafkaAdmin = AdminClient.create(aProperties);
			DescribeTopicsResult topicsResult = imvKafkaAdmin.describeTopics(aTopics);
			KafkaFuture<Map<String, TopicDescription>> topicsDescrFuture = topicsResult.all();
			
			for (int i = 0; i < 10 && !topicsDescrFuture.isDone(); i++) {
				Thread.sleep(100);
			}
			
			return topicsDescrFuture.get();
		} catch (Exception exc) {
			BLIB.DBG_DEBUG.log("Can't init internal topics list: '" + exc.getMessage() + "'");
			return null;
		}
	}
	
	/**
	 * The checks run in order: the fixed name set, then the broker's internal flag, then the name
	 * suffixes. "orders-changelog" is internal by suffix, while a plain "orders" is internal only
	 * if the broker marks it so.
	 */
	private boolean isInternalTopic(String aTopic) {
		boolean isInternal = imvInternalTopicsSet.contains(aTopic);
		
		if (!isInternal && imvTopicsDescr != null) {
			TopicDescription topicDescr = imvTopicsDescr.get(aTopic);
			if (topicDescr != null) {
				isInternal = topicDescr.isInternal();
			}
		}
		
		if (!isInternal) {
			isInternal = aTopic.endsWith("-changelog") || aTopic.endsWith("-repartition");
		}
		
		if (!isInternal) {
			isInternal = 	
				aTopic.endsWith("-rekey") ||
				aTopic.endsWith("-rekey-store")
			;
		}
		
		return isInternal;
	}
	
	/**
	 * Reads the options and first runs any upload requests found in the miscellaneous string. It
	 * then samples messages into a fresh temporary directory and imports that directory as a file
	 * system, with a -subst entry that maps the temporary path back to the bootstrap string.
	 * MIRException passes through unchanged. Any other exception is rewrapped with the messages of
	 * its whole cause chain.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions prmOptions, MIRMixManager prmManager) throws MIRException {

		BLIB.DBG_DEBUG.log("Started Kafka import bridge");
		Logger.getRootLogger().setLevel(Level.OFF);
		String lclBootstrap = prmOptions.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, true).trim();
		String lclSchemaRegistryUrl = prmOptions.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
		// Not trimmed, so SSL is on only when the value is exactly "true" in any letter case; "
		// true" with a space leaves it off.
		String lclUseSslStr = prmOptions.getValue(MBI_KAFKA.PRM_USE_SSL, false);
		String lclTrustStorePath =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
		String lclTrustStorePassword =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
		String lclJassConfig = prmOptions.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
		String lclKafkaPrincName = prmOptions.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
		String lclKinitPath = prmOptions.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
		String lclKerberosConfig = prmOptions.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();
		String lclToppicsPatternPrm = prmOptions.getValue(MBI_KAFKA.PRM_TOPICS_PATTERN, false).trim();
		String lclNumberOfRows = prmOptions.getValue(MBI_KAFKA.PRM_NUMBER_OF_MSSGS, false).trim();
		String lclMisc = prmOptions.getValue(MBI_KAFKA.PRM_MISCELLANEOUS, false).trim();
		// Always false here, so the consumer gets byte-array deserializers and every sampled value
		// arrives as byte[].
		boolean lclUseGenericRec = false;

		// Without a registry URL the client is null. Messages with a schema id are then only
		// counted, no Avro file is written, and a warning is logged once per topic.
		SchemaRegistryRestClient lclSchRegClient = 
			!lclSchemaRegistryUrl.isEmpty()
			? new SchemaRegistryRestClient(lclSchemaRegistryUrl)
			: null
		;
		boolean lclUseSsl = lclUseSslStr.equalsIgnoreCase("True");
		// Rebuilds the JVM options for the JAAS and Kerberos settings with the same spacing, then
		// removes the matching "-j" option from the misc string. With only a JAAS path "/a.conf",
		// the text removed is "-j  -Djava.security.auth.login.config=/a.conf ". Only an exact
		// match is removed.
		String lclKrbJvmPrms =
			(!lclJassConfig.isEmpty() 		? " -Djava.security.auth.login.config=" + lclJassConfig + " " : "")
		   +(!lclKerberosConfig.isEmpty()  	? " -Djava.security.krb5.conf=" + lclKerberosConfig + " " : "")
		;
		if (!lclKrbJvmPrms.isEmpty()) {
			lclMisc = lclMisc.replace("-j " + lclKrbJvmPrms, "");
		}
		// The limit defaults to 1000 messages per topic. It is parsed before the try, so a
		// non-numeric value throws NumberFormatException and is not wrapped in MIRException.
		if (lclNumberOfRows.isEmpty()) {
			lclNumberOfRows = "1000";
		}
		int lclMaxNumOfMsg = Integer.parseInt(lclNumberOfRows); 
		String lclPartitionsFilter = "";
		
		MIRBridgeLib.GlobMatcher lclGlobMatcher = new MIRBridgeLib.GlobMatcher(lclToppicsPatternPrm);
		
		// Uploads run before the topic list is read, so topics filled from local directories are
		// listed and sampled in the same run.
		try { // Upload the init topics requested by the miscellaneous parameters
			Uploader.Upload(
				Exec.getArguments(lclMisc),
				lclBootstrap,
				lclSchemaRegistryUrl,
				lclUseSsl,
				lclTrustStorePath,
				lclTrustStorePassword,
				lclJassConfig,
				lclKafkaPrincName,
				lclKinitPath,
				lclKerberosConfig,
				msg -> BLIB.DBG_DEBUG.log(msg)
			);
			
			Properties lclProps = Uploader.makeKafkaProperties(
				lclUseGenericRec ? Uploader.eSerDe.esdKafkaAvro : Uploader.eSerDe.esdByteArray,
				lclBootstrap,
				lclSchemaRegistryUrl,
				lclUseSsl,
				lclTrustStorePath,
				lclTrustStorePassword,
				lclJassConfig,
				lclKafkaPrincName,
				lclKinitPath,
				lclKerberosConfig,
				msg -> BLIB.DBG_DEBUG.log(msg)
			);
			
			// The folder name comes from the cleaned bootstrap string. Deleting it fully and
			// recreating it keeps files from an earlier run out of the import. deleteOnExit
			// removes the folder at JVM exit only if it is empty by then.
			File lclTmpDir = MIRBridgeLib.makeTempDir(SchemaRegistryRestClient.cleanWinPath(lclBootstrap));
			FileUtil.fullyDelete(lclTmpDir); lclTmpDir.mkdir(); lclTmpDir.deleteOnExit();
			MBI_KAFKA.MSG_DBG.log("Temporary directory: " + lclTmpDir);
			
			
			// Collect sample messages
			try (KafkaConsumer<String,?> lclConsumer = new KafkaConsumer<String,byte[]>(lclProps)) {
				TreeMap<String, MappedTopic> mappedTopics = new TreeMap<String, MappedTopic>();
				List<TopicPartition> lclPartitions = new ArrayList<TopicPartition>();
				Map<String,List<PartitionInfo>> lclTopics = lclConsumer.listTopics();
				// Every listed topic is described before the pattern filter runs, so
				// isInternalTopic can consult the broker flags.
				imvTopicsDescr = initInternalTopics(lclProps, lclTopics.keySet());
				
				MBI_KAFKA.MSG_DBG.log("Topics: Found - " + lclTopics.size() + " topics: ");
				                       
				// Total number of messages still wanted across the selected topics; it starts at
				// the limit times the topic count, for example 3 × 1000 = 3000.
				int cntNeedMore = 0;
				
				for (String topicName : lclTopics.keySet()) {
					try {
						if (lclGlobMatcher.match(topicName)  && !isInternalTopic(topicName)) {
							MBI_KAFKA.MSG_DBG.log("\tAssign topic: " + topicName);
							File topicDir = new File(lclTmpDir, topicName);
							// mkdir fails when the folder already exists or the topic name is not
							// a valid file name here, and the topic is then skipped. An exception
							// for one topic is logged, and the loop moves on to the next.
							if (topicDir.mkdir()) {
								mappedTopics.put(topicName, new MappedTopic(topicName, topicDir));
							    cntNeedMore += lclMaxNumOfMsg;
								for (PartitionInfo lclPartInfo :
										lclConsumer.partitionsFor(topicName)
								) {
									lclPartitions.add(new TopicPartition(
										lclPartInfo.topic(),
										lclPartInfo.partition()
									));
								}
							}
							else {
								MBI_KAFKA.MSG_DBG.log("Can't create topic dir:" + topicDir.getPath());
							}
						}
						else {
							MBI_KAFKA.MSG_DBG.log("\tSkipp topic: " + topicName);
						}
					}
					catch (Exception exc) {BLIB.DBG_DEBUG.log("Topic: '" + topicName + "' Exception:" + exc.getMessage());}
				}

				if (!lclPartitions.isEmpty()) { // To avoid exception when no partitions found
					lclConsumer.assign(lclPartitions);
					
					// Set the offset for each partition. 
					// Actual number of message may be less than needed when the partition size less than lclMaxNumOfMsg.
					for (TopicPartition part : lclConsumer.assignment()) {
						ArrayList<TopicPartition> arrParts = new ArrayList<TopicPartition>();
						arrParts.add(part);
						// seekToEnd followed by position gives the partition's end offset, and the
						// read starts that many messages earlier, never below 0. An end of 5000
						// with limit 1000 starts at 4000; an end of 250 starts at 0. Each
						// partition is rewound by the full limit, so the per-topic cap is applied
						// later, when records are stored.
						lclConsumer.seekToEnd(arrParts);
						long maxOffset = lclConsumer.position(part);
						long offset = maxOffset-lclMaxNumOfMsg;
						if (offset < 0) {
							offset = 0;
						}
						lclConsumer.seek(part, offset);
						BLIB.DBG_DEBUG.log("Topic: '" + part.topic() + "'. Partition: " + part.partition() + ". Messages count/Offset: " + maxOffset + "/" + offset + ".");
					}
					ConsumerRecords<String, ?> records;
					
					// Stops when no topic needs more messages, or after three empty polls in a
					// row.
					for (int cntIdleAttempt = 0; cntIdleAttempt < imcMaxCntIdleAttempt && cntNeedMore > 0; cntIdleAttempt++) {
						MBI_KAFKA.MSG_DBG.log("Count idle attempts: " + cntIdleAttempt + ". Count need messages: " + cntNeedMore);
						records = lclConsumer.poll(1000);

						if (records.count() > 0) {
							// Reset the idle count; the loop's increment brings it to 0
							cntIdleAttempt = -1;
							for (ConsumerRecord<String, ?> record : records) {
								String topicName = record.topic();
								MappedTopic mapdTopic = mappedTopics.get(topicName);
								// Records of topics not mapped above, or of topics that have
								// already reached the limit, are dropped.
								if (
									mapdTopic != null 
									&& mapdTopic.getCnt() < lclMaxNumOfMsg
								) {
									if (record.value() != null) {
										if (record.value() instanceof byte[] ) { // To avoid exception
											byte val[]=(byte[])record.value(); 
											ByteBuffer buff = ByteBuffer.wrap(val);
											// A value whose first byte is MAGIC_BYTE is read as
											// the Confluent wire format: one magic byte, then a
											// 4-byte big-endian schema id. Any other first byte,
											// or a value shorter than these 5 bytes, gives -1,
											// which groups the message under SMC_NO_VERSION.
											int schemaId = val.length > 4 && buff.get() == MAGIC_BYTE ? buff.getInt() : -1;
											String schemaIdStr = Integer.toString(schemaId);
											if (schemaId != -1) { // The schema version was found in the message
												MBI_KAFKA.MSG_DBG.log("Found MAGIC_BYTE. Schema ID = " + schemaId);
												// Only the first message with a given schema id
												// creates that id's file; later messages with the
												// same id are only counted.
												MappedTopic.Schema mapdSchema = mapdTopic.imvSchemas.get(schemaIdStr);
												if (mapdSchema == null) {
													mapdTopic.imvSchemas.put(schemaIdStr, mapdSchema = new MappedTopic.Schema(schemaIdStr));
													File msgFile = new File(mapdTopic.imvDirectory, schemaIdStr);
													if (lclSchRegClient != null) {
														String schemaStr = lclSchRegClient.getSchema(schemaIdStr);
														if (schemaStr != null) {
															JSONParser jsonParser = new JSONParser();
															// A registry answer that is a JSON object with a
															// string "schema" member is unwrapped to that
															// string; any other parsed answer is used as the
															// schema text itself. Text that is not JSON throws
															// here, outside the inner try, and ends the whole
															// run with a MIRException.
															Object schemaJson =	jsonParser.parse(schemaStr);
															if (schemaJson instanceof JSONObject) {
																JSONObject jsonObject = (JSONObject) schemaJson;
																Object schemaObject = jsonObject.get("schema");
																if (schemaObject instanceof String) {
																	schemaStr = (String)schemaObject;
																}
															}
															MBI_KAFKA.MSG_DBG.log("Store message as Avro file into: " + msgFile.getPath());
															org.apache.avro.Schema.Parser schemaParser = new org.apache.avro.Schema.Parser();
															try {
																org.apache.avro.Schema	schema = schemaParser.parse(schemaStr);
																GenericRecord avroRec = new GenericData.Record(schema);
																GenericDatumWriter<GenericRecord> datumWriter =
																	new GenericDatumWriter<GenericRecord>(avroRec.getSchema());
																try (DataFileWriter<GenericRecord> fileWriter =
																		new DataFileWriter<GenericRecord>(datumWriter)
																) {
																	// The file takes the schema id as its name, sits in
																	// the topic folder, is created with the registry
																	// schema, and receives one record built from it. An
																	// Avro failure is only logged, and the message is
																	// still counted below.
																	fileWriter.create(avroRec.getSchema(), msgFile);
																	fileWriter.append(avroRec);
																}
															}
															catch (Exception exc) {
																MBI_KAFKA.MSG_DBG.log("Exception on Avro file creation: '" + msgFile.getPath() + "'." + exc.getMessage());
															}
														}
														else {
															MBI_KAFKA.MSG_DBG.log("Can't get shema's json by ID = " + schemaId + " from: '" + lclSchemaRegistryUrl + "'");
														}
													} else {
														if (!mapdTopic.imvIsWarnShown) {
															MBI_KAFKA.MSG_NO_SCHEMA_REGISTRY_URL.log(topicName);
															mapdTopic.imvIsWarnShown = true;
														}
													}
												}
												mapdSchema.imvCount++;
											} else { // The schema version wasn't found in the message
												// The no-version folder is created on the first
												// message without an id and reused after that.
												File dirFile = new File(mapdTopic.imvDirectory, SMC_NO_VERSION);
												if (!dirFile.exists()) {
													dirFile.mkdir();
												}
												MappedTopic.Schema mapdSchema = mapdTopic.imvSchemas.get(schemaIdStr);
												if (mapdSchema == null) {
													mapdTopic.imvSchemas.put(schemaIdStr, mapdSchema = new MappedTopic.Schema(schemaIdStr));
												}
												// The file takes the count before the increment, so
												// the raw messages of a topic are stored as files
												// "0", "1", "2" and so on.
												File msgFile = new File (dirFile,  Integer.toString(mapdSchema.imvCount));
												MBI_KAFKA.MSG_DBG.log("Store message as byte array into: " + msgFile);
												mapdSchema.imvCount++;
												try (OutputStream stream = new FileOutputStream(msgFile)) {
													stream.write(val);
												}
											}
										} else {
											MBI_KAFKA.MSG_DBG.log("The topic:'" + topicName + "' contains message which has value not byte array.");
										}
									} else {
										MBI_KAFKA.MSG_DBG.log("The topic:'" + topicName + "' contains message with null value");
									}
								}
							}
						}
						// Recomputed after each poll as the sum over topics of the limit minus
						// getCnt; the storage guard keeps every term non-negative.
						cntNeedMore = 0;
						for (String topicName : mappedTopics.keySet()) {
							MappedTopic mapdTopic = mappedTopics.get(topicName);
							if (mapdTopic != null) {
								cntNeedMore += lclMaxNumOfMsg - mapdTopic.getCnt();
							}
						}
					}
					for (String topicName : mappedTopics.keySet()) {
						MappedTopic mTopic = mappedTopics.get(topicName);
						if (mTopic != null) MBI_KAFKA.MSG_DBG.log("Topic: '" + topicName + "'. Retrivied: " + mTopic.getCnt() + " messages.");
					}
				} else {
					MBI_KAFKA.MSG_NO_TOPICS.log(lclToppicsPatternPrm);
				}
				
				lclPartitionsFilter = "[_]\\*"; // For the directories which are started from '_'
				for (String topicName : mappedTopics.keySet()) {
					MappedTopic mapdTopic = mappedTopics.get(topicName);
					if (mapdTopic != null) {
						if (
							mapdTopic.imvSchemas.keySet().size() == 1 
							&& mapdTopic.imvSchemas.get(mapdTopic.imvSchemas.firstKey()).imvVersion.equals("-1")
						) {
							lclPartitionsFilter += ";[" + topicName + "]\\**";
						} else if (mapdTopic.imvSchemas.keySet().size() > 1) { 
							for (String schemaName : mapdTopic.imvSchemas.keySet()) {
								if (schemaName.equals("-1")) {
									lclPartitionsFilter += ";" + topicName + "/[" + SMC_NO_VERSION + "]/*";
								}
							}
						}
					}
				}
			}
			MBI_KAFKA.MSG_DBG.log("Partition directories: " + lclPartitionsFilter);
			
			// manager and cache are inherited fields, set here before the builder and iterator
			// that run in this method are created.
			manager = prmManager;
			cache = new MIMBCache("KafkaImportBridge", lclBootstrap, 7, 0);
			
			importOptions = new ImportOptions();
			// Puts a -subst entry in front of the remaining misc options; bootstrap "h:9092" with
			// temp folder "/tmp/x" gives -subst "h:9092" "/tmp/x" followed by them.
			lclMisc = " -subst \"" + lclBootstrap + "\" \"" + lclTmpDir.getCanonicalPath() + "\" " + lclMisc;
			BLIB.DBG_DEBUG.log("lclMisc: " + lclMisc);
			importOptions.setMiscellaneous(lclMisc);
			importOptions.setFolderRootPath(lclTmpDir.getAbsolutePath());
			importOptions.setPartitionsFilter(lclPartitionsFilter);
			setHadoopConfigFromMisc(importOptions);
			importOptions.calculateSubstitutes();

			directoryBuilder = 
				new DirectoryStructureBuilder(
					prmManager, 
					generateMetadataOrigin(), 
					importOptions.getRootElementName(), 
					importOptions
				);
			// The file processor gets the local host name and the same misc string that now holds
			// the -subst entry.
			FileSystemProcessorAbstract fileProcessor = 
				new FileSystemProcessor (InetAddress.getLocalHost().getHostName(), lclMisc, logger, this);
			filesIterator = new FilesIterator(fileProcessor, importOptions, getHadoopConfiguration());
			
			// Walks the temporary folder. mergePartitions and the fake root folder then shape the
			// walked result before the model is read.
			filesIterator.iterate(importOptions.getRootFolderPath());

			mergePartitions();
			directoryBuilder.buildFakeRootFolder();
			MIRDirectoryStructureModel lclDirStrct = directoryBuilder.getDirectory();
			MIRMetadataOrigin lclMetaOrig = lclDirStrct.getMetadataOrigin();
			if (lclMetaOrig != null) {
				lclMetaOrig.setProfileId(ProfileIds.APACHEKAFKA__CLUSTER);
			}
			
			{
				// Gathers every store content of the type code given to the collector during a
				// depth traversal, and deletes its model when it has one, before the structure is
				// saved.
				ObjectCollector<MIRStoreContent> lclDiDesgContColl = new ObjectCollector<MIRStoreContent>(new short[]{295});
				lclDirStrct.depthTraversal(lclDiDesgContColl);
				for (MIRStoreContent lclCont : lclDiDesgContColl.getObjects()) {
					MIRModel lclModel = lclCont.getModel();
					if (lclModel != null) {
						lclModel.delete();
					}
				}
			}
			// Saves through the manager and returns the same model the builder holds.
			manager.saveDirectoryStructure(lclDirStrct);
			return directoryBuilder.getDirectory();
		}
		catch (MIRException lclEx) {
			throw lclEx;
		}
		catch(Exception lclEx) {
			String lclMsg = "";
			// Joins the messages of the exception and all its causes with newlines; an exception
			// "A" caused by "B" gives "A\nB".
			for (Throwable cause = lclEx; cause != null; cause = cause.getCause()) {
				lclMsg += (!lclMsg.isEmpty() ? "\n" : "") + cause.getMessage();
			}
			throw new MIRException(lclMsg, lclEx);
		}
	}

	/**
	 * Returns a default Hadoop configuration.
	 */
	public Configuration getHadoopConfiguration() {
		// Each call returns a fresh Configuration built from the default Hadoop resources, which
		// FilesIterator then uses.
		return new Configuration();
	}

	/**
	 * Connects with byte-array consumer Properties and lists the topics. It returns true on
	 * success and throws MIRException with the same message on any failure, so it never returns
	 * false.
	 */
	@Override
	public boolean test(BridgeOptions prmOptions) throws MIRException	{
		Logger.getRootLogger().setLevel(Level.OFF);
		String lclBootstrap = prmOptions.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, true).trim();
		String lclSchemaRegistryUrl = prmOptions.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
		String lclUseSslStr = prmOptions.getValue(MBI_KAFKA.PRM_USE_SSL, false);
		String lclTrustStorePath =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
		String lclTrustStorePassword =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
		String lclJassConfig = prmOptions.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
		String lclKafkaPrincName = prmOptions.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
		String lclKinitPath = prmOptions.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
		String lclKerberosConfig = prmOptions.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();

		boolean lclUseSsl = lclUseSslStr.equalsIgnoreCase("True");
		Properties lclProps = Uploader.makeKafkaProperties(
			Uploader.eSerDe.esdByteArray,
			lclBootstrap,
			lclSchemaRegistryUrl,
			lclUseSsl,
			lclTrustStorePath,
			lclTrustStorePassword,
			lclJassConfig,
			lclKafkaPrincName,
			lclKinitPath,
			lclKerberosConfig,
			msg -> BLIB.DBG_DEBUG.log(msg)
		);

		try (
			KafkaConsumer<String,byte[]> lclConsumer = new KafkaConsumer<String,byte[]>(lclProps)
		) {
			lclConsumer.listTopics();
			return true;
		}
		catch(Exception prmExc) {
			throw new MIRException(prmExc.getMessage(), prmExc);
		}
	}

	/**
	 * Returns one folder per topic that isInternalTopic does not flag, with the topic name as both
	 * name and native id. The topics pattern is not applied here. Any failure becomes a
	 * MIRException with the same message.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String browseParameter, BridgeOptions prmOptions) throws MIRException {
		Logger.getRootLogger().setLevel(Level.OFF);
		MIRDirectoryStructureModel lclDirStruct;
		String lclBootstrap = prmOptions.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, true).trim();
		String lclSchemaRegistryUrl = prmOptions.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
		String lclUseSslStr = prmOptions.getValue(MBI_KAFKA.PRM_USE_SSL, false);
		String lclTrustStorePath =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
		String lclTrustStorePassword =  prmOptions.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
		String lclJassConfig = prmOptions.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
		String lclKafkaPrincName = prmOptions.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
		String lclKinitPath = prmOptions.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
		String lclKerberosConfig = prmOptions.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();
		boolean lclUseSsl = lclUseSslStr.equalsIgnoreCase("True");
		
		// The directory structure with a folder for each topic
		lclDirStruct = new MIRDirectoryStructureModel();
		
		lclDirStruct.addMetadataOrigin(generateMetadataOrigin());
		lclDirStruct.setName(lclBootstrap);
		lclDirStruct.setImportDate(MIRDate.getCurrentDate());
		Properties lclProps = Uploader.makeKafkaProperties(
			Uploader.eSerDe.esdByteArray,
			lclBootstrap,
			lclSchemaRegistryUrl,
			lclUseSsl,
			lclTrustStorePath,
			lclTrustStorePassword,
			lclJassConfig,
			lclKafkaPrincName,
			lclKinitPath,
			lclKerberosConfig,
			msg -> BLIB.DBG_DEBUG.log(msg)
		);

		try (
			KafkaConsumer<String,byte[]> lclConsumer = new KafkaConsumer<String,byte[]>(lclProps)
		) {
			
			Map<String,List<PartitionInfo>> lclTopics = lclConsumer.listTopics();
			// Refreshes the shared broker descriptions so that isInternalTopic below sees this
			// cluster's internal flags.
			imvTopicsDescr = initInternalTopics(lclProps, lclTopics.keySet());
			MBI_KAFKA.MSG_DBG.log("Topics: Found - " + lclTopics.size() + " topics: ");
			for (String topicName : lclTopics.keySet()) {
				if (!isInternalTopic(topicName)) {
					MIRFolder lclFolder = new MIRFolder();
					lclFolder.setName(topicName);
					lclFolder.setNativeId(topicName);
					lclDirStruct.addFolderContent(lclFolder);
				}
			}
			return lclDirStruct;
		}
		catch(Exception prmExc) {
			throw new MIRException(prmExc.getMessage(), prmExc);
		}
	}

	/**
	 * Returns the options that run built; before run it returns null.
	 */
	@Override
	protected ImportOptions getOptions() {
		return importOptions;
	}
}
