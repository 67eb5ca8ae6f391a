// Stand-in for the host platform's BridgeOptionLiteral: the definition of one bridge parameter.
package MITI.util.text;

public class BridgeOptionLiteral extends TextLiteral {
	private String imvDisplayName;
	private String imvType;
	private String imvDescription;
	private BridgeOptionEnumerationLiteral imvEnumeration;
	private TextLiteral imvDefaultValue;

	public BridgeOptionLiteral(String prmParameterId, String prmCode, String prmName, String prmDisplayName, String prmType, String prmDescription, BridgeOptionEnumerationLiteral prmEnumeration, TextLiteral prmDefaultValue) {
		super(prmParameterId, prmCode, prmName);
		imvDisplayName = prmDisplayName;
		imvType = prmType;
		imvDescription = prmDescription;
		imvEnumeration = prmEnumeration;
		imvDefaultValue = prmDefaultValue;
	}

	public String getParameterId() {
		return getId();
	}

	/**
	 * The default value's text, "" when the parameter has none.
	 */
	public String getDefaultText() {
		return imvDefaultValue != null ? imvDefaultValue.getText() : "";
	}
}
