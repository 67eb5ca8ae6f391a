// Stand-in for the host platform's TextLiteralParameter: describes one placeholder of a text.
package MITI.util.text;

public class TextLiteralParameter {
	private String imvId;
	private String imvType;
	private String imvDescription;

	public TextLiteralParameter(String prmId, String prmType, String prmDescription) {
		imvId = prmId;
		imvType = prmType;
		imvDescription = prmDescription;
	}
}
