// Stand-in for the host platform's model of a file's content.
package MITI.sdk;

public class MIRModel {
	private String imvName;
	MIRStoreContent imvStoreContent;

	public void setName(String prmName) {
		imvName = prmName;
	}

	/**
	 * Detaches the model from its content.
	 */
	public void delete() {
		if (imvStoreContent != null) {
			imvStoreContent.imvModel = null;
			imvStoreContent = null;
		}
	}
}
