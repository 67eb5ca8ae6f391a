// Stand-in for the host platform's model objects: a named node of a small tree.
package MITI.sdk;

import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;

public class MIRObject {
	private short imvElementType;
	private String imvName = "";
	private List<MIRObject> imvContents = new ArrayList<MIRObject>();

	protected MIRObject(short prmElementType) {
		imvElementType = prmElementType;
	}

	public short getElementType() {
		return imvElementType;
	}

	public String getName() {
		return imvName;
	}

	public void setName(String prmName) {
		imvName = prmName;
	}

	public List<MIRObject> getFolderContents() {
		return imvContents;
	}

	public void addFolderContent(MIRObject prmContent) {
		imvContents.add(prmContent);
	}

	/**
	 * Hands this object, then every object below it, depth first, to the collector.
	 */
	public void depthTraversal(ObjectCollector<?> prmCollector) {
		prmCollector.visit(this);
		for (MIRObject lclContent : imvContents) {
			lclContent.depthTraversal(prmCollector);
		}
	}
}
