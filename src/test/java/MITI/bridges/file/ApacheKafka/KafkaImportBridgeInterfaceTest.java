package MITI.bridges.file.ApacheKafka;

import static org.junit.Assert.assertEquals;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;

import org.junit.Test;

public class KafkaImportBridgeInterfaceTest {
	@Test
	public void specificationHoldsTheParametersInOrderWithTheDescription() throws Exception {
		BridgeSpecification lclSpec = new KafkaImportBridgeInterface().getSpecification("ApacheKafkaImport");
		String lclIds = "";
		for (Parameter lclParameter : lclSpec.getParameters().getParameters()) {
			lclIds += lclParameter.getLiteral().getParameterId() + (lclParameter.isRequired() ? "*" : "") + " ";
		}
		assertEquals("PRM_DRIVER_VER* PRM_BOOTSTRAP_SERVERS* PRM_SCHEMA_REGISTRY_URL PRM_TOPICS_PATTERN PRM_NUMBER_OF_MSSGS"
			+ " BP_USE_SSL* PRM_TRUSTSTORE_PATH PRM_TRUSTSTORE_PASSWORD PRM_JASS_CONFIG PRM_KAFKA_PRINC_NAME PRM_KINIT_PATH"
			+ " PRM_KERBEROS_CONFIG BP_MISCELLANEOUS ", lclIds);
		assertEquals(MBI_KAFKA.BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION.getText(), lclSpec.getDescription());
	}
}
