// Stand-in for the host platform's directory structure: the root of the imported tree.
package MITI.sdk;

import java.util.Date;

public class MIRDirectoryStructureModel extends MIRObject {
	private MIRMetadataOrigin imvMetadataOrigin;
	private Date imvImportDate;

	public MIRDirectoryStructureModel() {
		super((short) 0);
	}

	public void addMetadataOrigin(MIRMetadataOrigin prmOrigin) {
		imvMetadataOrigin = prmOrigin;
	}

	public MIRMetadataOrigin getMetadataOrigin() {
		return imvMetadataOrigin;
	}

	public void setImportDate(Date prmDate) {
		imvImportDate = prmDate;
	}
}
