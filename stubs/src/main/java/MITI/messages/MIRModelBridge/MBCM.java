// Stand-in for the host platform's common bridge texts: the True/False enumeration.
package MITI.messages.MIRModelBridge;

import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.TextLiteral;

public class MBCM {
	public final static TextLiteral BOOLEAN_ENUM_VALUE_TRUE = new TextLiteral("True", "BOOLEAN_ENUM_VALUE_TRUE", "True");
	public final static TextLiteral BOOLEAN_ENUM_VALUE_FALSE = new TextLiteral("False", "BOOLEAN_ENUM_VALUE_FALSE", "False");
	public final static BridgeOptionEnumerationLiteral BOOLEAN_ENUM = new BridgeOptionEnumerationLiteral(
		"BOOLEAN_ENUM",
		"BOOLEAN_ENUM",
		"",
		new TextLiteral[] {BOOLEAN_ENUM_VALUE_TRUE, BOOLEAN_ENUM_VALUE_FALSE}
	);
}
