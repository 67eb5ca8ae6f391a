// Stand-in for the host platform's Maven loader: it fetches nothing, and gives the artifact's jar
// in the local Maven repository layout.
package MITI.bridges.maven;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MavenLibrary {
	private File imvSetup;

	private MavenLibrary(File prmSetup) {
		imvSetup = prmSetup;
	}

	public static MavenLibrary get(File prmSetup) {
		return new MavenLibrary(prmSetup);
	}

	public static MavenLibrary get(MavenRepository prmRepository, File prmSetup, String prmProxy) {
		return new MavenLibrary(prmSetup);
	}

	public List<File> download(boolean prmWithDependencies, ArtifactId prmId) {
		File lclDir = new File(imvSetup, prmId.getGroup().replace('.', '/') + "/" + prmId.getName() + "/" + prmId.getVersion());
		return Collections.singletonList(new File(lclDir, prmId.getName() + "-" + prmId.getVersion() + ".jar"));
	}
}
