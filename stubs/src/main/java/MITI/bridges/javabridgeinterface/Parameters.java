// Stand-in for the host platform's parameter list: the parameters in the order they were added.
package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;

import java.util.ArrayList;
import java.util.List;

public class Parameters {
	private List<Parameter> imvParameters = new ArrayList<Parameter>();

	public void addParameter(BridgeOptionLiteral prmLiteral, boolean prmRequired, String prmGroup, Parameter.OpenMode prmOpenMode, boolean prmHidden) {
		imvParameters.add(new Parameter(prmLiteral, prmRequired));
	}

	public List<Parameter> getParameters() {
		return imvParameters;
	}
}
