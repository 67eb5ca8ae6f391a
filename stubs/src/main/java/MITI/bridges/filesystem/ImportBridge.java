// Stand-in for the host platform's file-system import bridge.
package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

public abstract class ImportBridge {
	protected MIRMixManager manager;
	protected MIMBCache cache;
	protected DirectoryStructureBuilder directoryBuilder;
	protected FilesIterator filesIterator;
	protected MIRLogger logger = MIRLogger.getLogger();

	public abstract MIRDirectoryStructureModel run(BridgeOptions prmOptions, MIRMixManager prmManager) throws MIRException;

	public abstract boolean test(BridgeOptions prmOptions) throws MIRException;

	public abstract MIRDirectoryStructureModel browse(String prmBrowseParameter, BridgeOptions prmOptions) throws MIRException;

	protected abstract ImportOptions getOptions();

	public DirectoryStructureBuilder getDirectoryBuilder() {
		return directoryBuilder;
	}

	protected MIRMetadataOrigin generateMetadataOrigin() {
		return new MIRMetadataOrigin();
	}

	protected void setHadoopConfigFromMisc(ImportOptions prmOptions) throws MIRException {
	}

	protected void mergePartitions() {
	}
}
