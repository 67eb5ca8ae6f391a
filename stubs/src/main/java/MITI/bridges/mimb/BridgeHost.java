// Stand-in for the host platform's start: does the host's part for the Kafka import bridge.
// Usage: BridgeHost spec|test|browse|import [ID=VALUE ...]
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.file.ApacheKafka.KafkaImportBridgeInterface;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BridgeHost {
	public static void main(String[] args) {
		try {
			KafkaImportBridgeInterface lclInterface = new KafkaImportBridgeInterface();
			BridgeSpecification lclSpec = lclInterface.getSpecification("ApacheKafkaImport");
			MimbOptions lclOptions = new MimbOptions(lclSpec.getParameters());
			for (int i = 1; i < args.length; i++) {
				int lclAt = args[i].indexOf('=');
				MimbOptions.Option lclOption = lclOptions.getOption(lclAt > 0 ? args[i].substring(0, lclAt) : args[i]);
				if (lclOption == null) {
					throw new MIRException("Unknown parameter: " + args[i]);
				}
				lclOption.setValue(args[i].substring(lclAt + 1));
			}
			String lclAction = args.length > 0 ? args[0] : "spec";
			if (lclAction.equals("spec")) {
				System.out.println(lclSpec.getName() + "\n\n" + lclSpec.getDescription());
				for (Parameter lclParameter : lclSpec.getParameters().getParameters()) {
					System.out.println(lclParameter.getLiteral().getParameterId() + (lclParameter.isRequired() ? " (required)" : "") + " = " + lclParameter.getLiteral().getDefaultText());
				}
			}
			else if (lclAction.equals("test")) {
				System.out.println(lclInterface.newBridge().test(new BridgeOptions(lclOptions)));
			}
			else if (lclAction.equals("browse")) {
				for (MIRObject lclFolder : lclInterface.newBridge().browse(null, new BridgeOptions(lclOptions)).getFolderContents()) {
					System.out.println(lclFolder.getName());
				}
			}
			else if (lclAction.equals("import")) {
				System.out.println(lclInterface.run(lclSpec.getAlias(), new File("."), lclOptions, new BridgeEnvironment(), MIRLogger.getLogger()));
			}
			else {
				throw new MIRException("Unknown action: " + lclAction);
			}
		}
		catch (MIRException lclEx) {
			System.err.println(lclEx.getMessage());
			System.exit(1);
		}
	}
}
