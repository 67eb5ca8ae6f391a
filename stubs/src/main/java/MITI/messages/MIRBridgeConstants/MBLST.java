// Stand-in for the host platform's list of bridge names: only this bridge's.
package MITI.messages.MIRBridgeConstants;

import MITI.util.text.TextLiteral;

public class MBLST {
	public final static TextLiteral BRIDGE_SPEC_APACHEKAFKA_IMPORT = new TextLiteral(
		"ApacheKafkaImport",
		"BRIDGE_SPEC_APACHEKAFKA_IMPORT",
		"Apache Kafka"
	);
}
