// Stand-in for the host platform's ParameterizedTextLiteral: a text whose {0}, {1}... are filled in.
package MITI.util.text;

public class ParameterizedTextLiteral extends TextLiteral {
	private TextLiteralParameter[] imvParameters;

	public ParameterizedTextLiteral(String prmId, String prmCode, String prmText, TextLiteralParameter[] prmParameters) {
		super(prmId, prmCode, prmText);
		imvParameters = prmParameters;
	}

	public String createParameterizedText(String[] prmArguments) {
		String lclText = getText();
		for (int i = 0; i < prmArguments.length; i++) {
			lclText = lclText.replace("{" + i + "}", String.valueOf(prmArguments[i]));
		}
		return lclText;
	}
}
