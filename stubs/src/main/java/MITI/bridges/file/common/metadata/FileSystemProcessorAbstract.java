// Stand-in for the host platform's file-system processor: takes each folder and file the walk finds.
package MITI.bridges.file.common.metadata;

import MITI.sdk.MIRFolder;

import java.io.File;

public abstract class FileSystemProcessorAbstract {
	public abstract MIRFolder processFolder(MIRFolder prmParent, File prmFolder);

	public abstract void processFile(MIRFolder prmParent, File prmFile);
}
