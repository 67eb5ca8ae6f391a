// Stand-in for the host platform's file walker: hands every folder and file below the root to the
// processor, in name order.
package MITI.bridges.filesystem.walker;

import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.ImportOptions;
import MITI.sdk.MIRFolder;

import java.io.File;
import java.util.Arrays;

import org.apache.hadoop.conf.Configuration;

public class FilesIterator {
	private FileSystemProcessorAbstract imvProcessor;

	public FilesIterator(FileSystemProcessorAbstract prmProcessor, ImportOptions prmOptions, Configuration prmConfiguration) {
		imvProcessor = prmProcessor;
	}

	public void iterate(String prmRootPath) {
		walk(new File(prmRootPath), null);
	}

	private void walk(File prmDirectory, MIRFolder prmParent) {
		File[] lclFiles = prmDirectory.listFiles();
		if (lclFiles != null) {
			Arrays.sort(lclFiles);
			for (File lclFile : lclFiles) {
				if (lclFile.isDirectory()) {
					walk(lclFile, imvProcessor.processFolder(prmParent, lclFile));
				}
				else {
					imvProcessor.processFile(prmParent, lclFile);
				}
			}
		}
	}
}
