// Stand-in for the host platform's TextLiteral: a text with its id and code.
package MITI.util.text;

public class TextLiteral {
	private String imvId;
	private String imvCode;
	private String imvText;

	public TextLiteral(String prmId, String prmCode, String prmText) {
		imvId = prmId;
		imvCode = prmCode;
		imvText = prmText;
	}

	public String getId() {
		return imvId;
	}

	public String getCode() {
		return imvCode;
	}

	public String getText() {
		return imvText;
	}
}
