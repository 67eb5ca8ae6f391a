// Stand-in for the host platform's file content of a directory structure (element type 295).
package MITI.sdk;

public class MIRStoreContent extends MIRObject {
	MIRModel imvModel;

	public MIRStoreContent() {
		super((short) 295);
	}

	public MIRModel getModel() {
		return imvModel;
	}

	public void setModel(MIRModel prmModel) {
		imvModel = prmModel;
		prmModel.imvStoreContent = this;
	}
}
