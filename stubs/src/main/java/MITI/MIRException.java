// Stand-in for the host platform's MIRException: a plain checked exception.
package MITI;

public class MIRException extends Exception {
	private static final long serialVersionUID = 1L;

	public MIRException(String prmMessage) {
		super(prmMessage);
	}

	public MIRException(String prmMessage, Throwable prmCause) {
		super(prmMessage, prmCause);
	}
}
