// Stand-in for the host platform's metadata origin: holds the profile id.
package MITI.sdk;

public class MIRMetadataOrigin {
	private String imvProfileId;

	public void setProfileId(String prmProfileId) {
		imvProfileId = prmProfileId;
	}
}
