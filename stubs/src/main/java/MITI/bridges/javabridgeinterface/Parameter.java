// Stand-in for the host platform's bridge parameter: a parameter literal and whether it is required.
package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;

public class Parameter {
	public static enum OpenMode {
		DEFAULT
	}

	private BridgeOptionLiteral imvLiteral;
	private boolean imvRequired;

	public Parameter(BridgeOptionLiteral prmLiteral, boolean prmRequired) {
		imvLiteral = prmLiteral;
		imvRequired = prmRequired;
	}

	public BridgeOptionLiteral getLiteral() {
		return imvLiteral;
	}

	public boolean isRequired() {
		return imvRequired;
	}
}
