// Stand-in for the host platform's class path: an ordered list of files.
package MITI.bridges.javabridgeinterface;

import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassPath {
	private List<File> imvFiles = new ArrayList<File>();

	public void appendRelativeFilePath(File prmDirectory, String prmRelativePath, MIRLogger prmLogger, boolean prmRequired) {
		imvFiles.add(new File(prmDirectory, prmRelativePath));
	}

	public void appendFiles(List<File> prmFiles, MIRLogger prmLogger) {
		imvFiles.addAll(prmFiles);
	}

	@Override
	public String toString() {
		String lclPath = "";
		for (File lclFile : imvFiles) {
			lclPath += (lclPath.isEmpty() ? "" : File.pathSeparator) + lclFile.getPath();
		}
		return lclPath;
	}
}
