// Stand-in for the host platform's BridgeOptionEnumerationLiteral: the values an option may take.
package MITI.util.text;

public class BridgeOptionEnumerationLiteral extends TextLiteral {
	private TextLiteral[] imvValues;

	public BridgeOptionEnumerationLiteral(String prmId, String prmCode, String prmText, TextLiteral[] prmValues) {
		super(prmId, prmCode, prmText);
		imvValues = prmValues;
	}
}
