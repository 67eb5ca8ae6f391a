// Stand-in for the host platform's logger: prints each event on one line to standard error.
package MITI.util.log;

import MITI.server.services.common.LogEvent;

public class MIRLogger {
	private static final MIRLogger smcLogger = new MIRLogger();

	public static MIRLogger getLogger() {
		return smcLogger;
	}

	public void log(LogEvent prmEvent) {
		System.err.println(prmEvent.getLevel() + " " + prmEvent.getCode() + " " + prmEvent.getMessage());
		if (prmEvent.getStackTrace() != null) {
			prmEvent.getStackTrace().printStackTrace();
		}
	}
}
