// Stand-in for the host platform's LogEvent: holds one logged message.
package MITI.server.services.common;

public class LogEvent {
	private String imvMessage;
	private String imvLevel;
	private String imvCode;
	private String[] imvParameters;
	private Throwable imvStackTrace;

	public LogEvent(String prmMessage, String prmLevel, String prmCode, Object prmSource) {
		imvMessage = prmMessage;
		imvLevel = prmLevel;
		imvCode = prmCode;
	}

	public String getMessage() {
		return imvMessage;
	}

	public String getLevel() {
		return imvLevel;
	}

	public String getCode() {
		return imvCode;
	}

	public String[] getParameters() {
		return imvParameters;
	}

	public void setParameters(String[] prmParameters) {
		imvParameters = prmParameters;
	}

	public Throwable getStackTrace() {
		return imvStackTrace;
	}

	public void setStackTrace(Throwable prmThrowable) {
		imvStackTrace = prmThrowable;
	}
}
