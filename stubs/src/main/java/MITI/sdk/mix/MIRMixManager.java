// Stand-in for the host platform's model manager: saving prints the structure as an indented outline.
package MITI.sdk.mix;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRObject;

public class MIRMixManager {
	public void saveDirectoryStructure(MIRDirectoryStructureModel prmModel) {
		print(prmModel, "");
	}

	private void print(MIRObject prmObject, String prmIndent) {
		System.out.println(prmIndent + prmObject.getName() + (prmObject.getElementType() == 295 ? "" : "/"));
		for (MIRObject lclContent : prmObject.getFolderContents()) {
			print(lclContent, prmIndent + "  ");
		}
	}
}
