// Stand-in for the host platform's bridge environment: the folder of the bridge jars (target/) and
// the local Maven repository.
package MITI.bridges.javabridgeinterface;

import java.io.File;

public class BridgeEnvironment {
	public File getJavaDirectory() {
		return new File("target").getAbsoluteFile();
	}

	public File getSetup() {
		return new File(System.getProperty("user.home"), ".m2/repository");
	}
}
