// Stand-in for the host platform's options as a bridge reads them.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.util.text.BridgeOptionLiteral;

public class BridgeOptions {
	private MimbOptions imvOptions;

	public BridgeOptions(MimbOptions prmOptions) {
		imvOptions = prmOptions;
	}

	/**
	 * The option's value, never null; a required option left empty throws.
	 */
	public String getValue(BridgeOptionLiteral prmLiteral, boolean prmRequired) throws MIRException {
		return imvOptions.getOptionValue(prmLiteral.getParameterId(), prmRequired);
	}
}
