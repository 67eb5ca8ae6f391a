// Stand-in for the host platform's bridge specification: alias, name, description and parameters.
package MITI.bridges.javabridgeinterface;

public class BridgeSpecification {
	private String imvAlias;
	private String imvName;
	private String imvDescription;
	private Parameters imvParameters;

	public BridgeSpecification(String prmAlias, String prmName, String prmDescription, Parameters prmParameters) {
		imvAlias = prmAlias;
		imvName = prmName;
		imvDescription = prmDescription;
		imvParameters = prmParameters;
	}

	public String getAlias() {
		return imvAlias;
	}

	public String getName() {
		return imvName;
	}

	public String getDescription() {
		return imvDescription;
	}

	public Parameters getParameters() {
		return imvParameters;
	}
}
