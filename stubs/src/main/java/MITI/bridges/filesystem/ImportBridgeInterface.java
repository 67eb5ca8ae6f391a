// Stand-in for the host platform's import bridge interface: its run is the host's import flow.
package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public abstract class ImportBridgeInterface {
	private static final String smcMiscellaneousId = "BP_MISCELLANEOUS";

	protected abstract String getBridgeClassName();

	public abstract BridgeSpecification getSpecification(String prmAliasId) throws MIRException;

	protected abstract void addCommonParameters(Parameters prmParameters);

	public ClassPath configureClassPath(MimbOptions prmOptions, BridgeEnvironment prmEnvironment, MIRLogger prmLogger) throws MIRException {
		return new ClassPath();
	}

	/**
	 * A new instance of the class that getBridgeClassName names.
	 */
	public ImportBridge newBridge() throws MIRException {
		try {
			return (ImportBridge) Class.forName(getBridgeClassName()).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException lclEx) {
			throw new MIRException("Can't create the bridge " + getBridgeClassName(), lclEx);
		}
	}

	/**
	 * The bridge runs in this JVM, so the -D options that follow -j in the miscellaneous option
	 * become system properties before it starts. True when a structure came back.
	 */
	public boolean run(String prmBridgeId, File prmDirectory, MimbOptions prmOptions, BridgeEnvironment prmEnvironment, MIRLogger prmLogger) throws MIRException {
		BLIB.DBG_DEBUG.log("Class path: " + configureClassPath(prmOptions, prmEnvironment, prmLogger));
		boolean lclJvmOptions = false;
		for (String lclToken : prmOptions.getOptionValue(smcMiscellaneousId, false).trim().split("\\s+")) {
			if (lclJvmOptions && lclToken.startsWith("-D") && lclToken.contains("=")) {
				System.setProperty(lclToken.substring(2, lclToken.indexOf('=')), lclToken.substring(lclToken.indexOf('=') + 1));
			}
			else {
				lclJvmOptions = lclToken.equals("-j");
			}
		}
		return newBridge().run(new BridgeOptions(prmOptions), new MIRMixManager()) != null;
	}
}
