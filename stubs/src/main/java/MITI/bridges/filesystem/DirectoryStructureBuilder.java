// Stand-in for the host platform's directory structure builder.
package MITI.bridges.filesystem;

import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;

public class DirectoryStructureBuilder {
	private MIRDirectoryStructureModel imvDirectory = new MIRDirectoryStructureModel();
	private MIRFolder imvRoot = new MIRFolder();

	public DirectoryStructureBuilder(MIRMixManager prmManager, MIRMetadataOrigin prmOrigin, String prmRootName, ImportOptions prmOptions) {
		imvDirectory.setName(prmRootName);
		imvDirectory.addMetadataOrigin(prmOrigin);
		imvDirectory.setImportDate(MIRDate.getCurrentDate());
		imvRoot.setName(prmRootName);
	}

	/**
	 * Adds a folder or content under its parent folder; with no parent, under the root folder.
	 */
	public void addContent(MIRFolder prmParent, MIRObject prmContent) {
		if (prmParent != null) {
			prmParent.addFolderContent(prmContent);
		}
		else {
			imvRoot.addFolderContent(prmContent);
		}
	}

	/**
	 * Puts the root folder, named as the structure, into the structure.
	 */
	public void buildFakeRootFolder() {
		imvDirectory.addFolderContent(imvRoot);
	}

	public MIRDirectoryStructureModel getDirectory() {
		return imvDirectory;
	}
}
