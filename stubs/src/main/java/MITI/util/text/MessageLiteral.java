// Stand-in for the host platform's MessageLiteral: a loggable text whose type is its level.
package MITI.util.text;

public class MessageLiteral extends ParameterizedTextLiteral {
	private String imvType;
	private PossibleCause[] imvPossibleCauses;

	public MessageLiteral(String prmId, String prmCode, String prmText, TextLiteralParameter[] prmParameters, String prmType, PossibleCause[] prmPossibleCauses) {
		super(prmId, prmCode, prmText, prmParameters);
		imvType = prmType;
		imvPossibleCauses = prmPossibleCauses;
	}

	public String getGlobalCode() {
		return getId();
	}

	public String getLevel() {
		return imvType;
	}
}
