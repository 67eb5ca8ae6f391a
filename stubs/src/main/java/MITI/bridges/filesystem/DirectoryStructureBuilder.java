// Stand-in for the host platform's directory structure builder.
package MITI.bridges.filesystem;

import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.List;

public class DirectoryStructureBuilder {
	private MIRDirectoryStructureModel imvDirectory = new MIRDirectoryStructureModel();
	private List<MIRObject> imvTopContents = new ArrayList<MIRObject>();

	public DirectoryStructureBuilder(MIRMixManager prmManager, MIRMetadataOrigin prmOrigin, String prmRootName, ImportOptions prmOptions) {
		imvDirectory.setName(prmRootName);
		imvDirectory.addMetadataOrigin(prmOrigin);
		imvDirectory.setImportDate(MIRDate.getCurrentDate());
	}

	/**
	 * Adds a folder or content under its parent folder; with no parent, to the top.
	 */
	public void addContent(MIRFolder prmParent, MIRObject prmContent) {
		if (prmParent != null) {
			prmParent.addFolderContent(prmContent);
		}
		else {
			imvTopContents.add(prmContent);
		}
	}

	/**
	 * A root folder named as the structure that holds the top contents.
	 */
	public void buildFakeRootFolder() {
		MIRFolder lclRoot = new MIRFolder();
		lclRoot.setName(imvDirectory.getName());
		for (MIRObject lclContent : imvTopContents) {
			lclRoot.addFolderContent(lclContent);
		}
		imvDirectory.addFolderContent(lclRoot);
	}

	public MIRDirectoryStructureModel getDirectory() {
		return imvDirectory;
	}
}
