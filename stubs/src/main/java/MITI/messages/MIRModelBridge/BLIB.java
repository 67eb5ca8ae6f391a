// Stand-in for the host platform's bridge library texts: only the debug message.
package MITI.messages.MIRModelBridge;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralParameter;

public class BLIB {
	public static class DebugMessage extends MessageLiteral {
		public DebugMessage(String prmId, String prmCode) {
			super(prmId, prmCode, "{0}", new TextLiteralParameter[] {new TextLiteralParameter("0", "String", "")}, "DEBUG", null);
		}

		public void log(String prmText) {
			MIRLogger.getLogger().log(new LogEvent(createParameterizedText(new String[] {prmText}), getLevel(), "BLIB_" + getGlobalCode(), null));
		}
	}

	public final static DebugMessage DBG_DEBUG = new DebugMessage("1", "DBG_DEBUG");
}
