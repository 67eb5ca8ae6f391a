// Stand-in for the host platform's import cache settings: holds them.
package MITI.bridges.cache;

public class MIMBCache {
	private String imvBridgeName;
	private String imvSource;
	private int imvMajorVersion;
	private int imvMinorVersion;

	public MIMBCache(String prmBridgeName, String prmSource, int prmMajorVersion, int prmMinorVersion) {
		imvBridgeName = prmBridgeName;
		imvSource = prmSource;
		imvMajorVersion = prmMajorVersion;
		imvMinorVersion = prmMinorVersion;
	}
}
