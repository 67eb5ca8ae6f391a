// Stand-in for the host platform's file-system processor: a folder for each folder, a content
// with a model for each file, added to the bridge's builder.
package MITI.bridges.filesystem.processor;

import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.ImportBridge;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.util.log.MIRLogger;

import java.io.File;

public class FileSystemProcessor extends FileSystemProcessorAbstract {
	private ImportBridge imvBridge;

	public FileSystemProcessor(String prmHost, String prmMiscellaneous, MIRLogger prmLogger, ImportBridge prmBridge) {
		imvBridge = prmBridge;
	}

	@Override
	public MIRFolder processFolder(MIRFolder prmParent, File prmFolder) {
		MIRFolder lclFolder = new MIRFolder();
		lclFolder.setName(prmFolder.getName());
		lclFolder.setNativeId(prmFolder.getPath());
		imvBridge.getDirectoryBuilder().addContent(prmParent, lclFolder);
		return lclFolder;
	}

	@Override
	public void processFile(MIRFolder prmParent, File prmFile) {
		MIRStoreContent lclContent = new MIRStoreContent();
		lclContent.setName(prmFile.getName());
		MIRModel lclModel = new MIRModel();
		lclModel.setName(prmFile.getName());
		lclContent.setModel(lclModel);
		imvBridge.getDirectoryBuilder().addContent(prmParent, lclContent);
	}
}
