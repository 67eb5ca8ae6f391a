/*
 * Checks the specification and the class path that KafkaImportBridgeInterface gives for the
 * ApacheKafkaImport alias, without starting any bridge. The first test joins every parameter ID,
 * with a star on each required one, into one string and compares it whole, so any added, dropped,
 * reordered or newly required parameter fails it. The second test sets only the driver version and
 * compares the class path text against jar paths built from the BridgeEnvironment's setup and Java
 * folders.
 */
package MITI.bridges.file.ApacheKafka;

import static org.junit.Assert.assertEquals;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.junit.Test;

public class KafkaImportBridgeInterfaceTest {
	@Test
	public void specificationHoldsTheParametersInOrderWithTheDescription() throws Exception {
		BridgeSpecification lclSpec = new KafkaImportBridgeInterface().getSpecification("ApacheKafkaImport");
		String lclIds = "";
		for (Parameter lclParameter : lclSpec.getParameters().getParameters()) {
			// Each ID is followed by one space, so the expected string ends with a blank after
			// BP_MISCELLANEOUS; a star marks a required parameter, e.g. "PRM_DRIVER_VER* ".
			lclIds += lclParameter.getLiteral().getParameterId() + (lclParameter.isRequired() ? "*" : "") + " ";
		}
		assertEquals("PRM_DRIVER_VER* PRM_BOOTSTRAP_SERVERS* PRM_SCHEMA_REGISTRY_URL PRM_TOPICS_PATTERN PRM_NUMBER_OF_MSSGS"
			+ " BP_USE_SSL* PRM_TRUSTSTORE_PATH PRM_TRUSTSTORE_PASSWORD PRM_JASS_CONFIG PRM_KAFKA_PRINC_NAME PRM_KINIT_PATH"
			+ " PRM_KERBEROS_CONFIG BP_MISCELLANEOUS ", lclIds);
		assertEquals(MBI_KAFKA.BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION.getText(), lclSpec.getDescription());
	}

	@Test
	public void classPathHoldsTheJarsOfTheChosenDriverVersion() throws Exception {
		KafkaImportBridgeInterface lclInterface = new KafkaImportBridgeInterface();
		MimbOptions lclOptions = new MimbOptions(lclInterface.getSpecification("ApacheKafkaImport").getParameters());
		// The version is given with blanks around it, while the expected jar paths hold 2.1.0
		// without them, so this passes only if the interface trims the value before building
		// paths.
		lclOptions.getOption("PRM_DRIVER_VER").setValue(" 2.1.0 ");
		BridgeEnvironment lclEnv = new BridgeEnvironment();
		String lclKafka = lclEnv.getSetup() + "/org/apache/kafka/";
		String lclConfluent = lclEnv.getSetup() + "/io/confluent/";
		// The class path's toString must join its entries with File.pathSeparator in exactly this
		// order; in this expectation only the three org/apache/kafka jars follow the chosen
		// version, while Avro 1.8.1 and the four Confluent 5.3.0 jars stay fixed.
		assertEquals(String.join(File.pathSeparator,
			lclEnv.getJavaDirectory() + "/ApacheKafka.jar",
			lclEnv.getJavaDirectory() + "/Json/json-simple-1.1.1.jar",
			lclKafka + "kafka_2.12/2.1.0/kafka_2.12-2.1.0.jar",
			lclKafka + "kafka-clients/2.1.0/kafka-clients-2.1.0.jar",
			lclKafka + "kafka-streams/2.1.0/kafka-streams-2.1.0.jar",
			lclEnv.getSetup() + "/org/apache/avro/avro/1.8.1/avro-1.8.1.jar",
			lclConfluent + "kafka-avro-serializer/5.3.0/kafka-avro-serializer-5.3.0.jar",
			lclConfluent + "kafka-schema-registry-client/5.3.0/kafka-schema-registry-client-5.3.0.jar",
			lclConfluent + "common-config/5.3.0/common-config-5.3.0.jar",
			lclConfluent + "common-utils/5.3.0/common-utils-5.3.0.jar"),
			lclInterface.configureClassPath(lclOptions, lclEnv, MIRLogger.getLogger()).toString());
	}
}
