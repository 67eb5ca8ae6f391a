// Stand-in for the host platform's Maven coordinates.
package MITI.bridges.maven;

public class ArtifactId {
	private String imvGroup;
	private String imvName;
	private String imvVersion;

	public ArtifactId(String prmGroup, String prmName, String prmVersion) {
		imvGroup = prmGroup;
		imvName = prmName;
		imvVersion = prmVersion;
	}

	public String getGroup() {
		return imvGroup;
	}

	public String getName() {
		return imvName;
	}

	public String getVersion() {
		return imvVersion;
	}
}
