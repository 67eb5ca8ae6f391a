// Stand-in for the host platform's folder of a directory structure.
package MITI.sdk;

public class MIRFolder extends MIRObject {
	private String imvNativeId;

	public MIRFolder() {
		super((short) 1);
	}

	public void setNativeId(String prmNativeId) {
		imvNativeId = prmNativeId;
	}
}
