// Stand-in for the host platform's TextLiteralsCollection. No localized texts ship, so the English
// texts stay; loadLocalizations only makes the collection findable by its prefix.
package MITI.util.text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class TextLiteralsCollection {
	private static final Map<String, TextLiteralsCollection> smcCollections = new HashMap<String, TextLiteralsCollection>();

	public abstract String getPrefix();

	protected abstract ArrayList<TextLiteral> listAllTextLiterals();

	protected abstract String getDocumentId();

	public void loadLocalizations() {
		synchronized (smcCollections) {
			smcCollections.put(getPrefix(), this);
		}
	}

	/**
	 * The literal of the collection with this prefix whose code is given, or null.
	 */
	public static TextLiteral findLiteral(String prmPrefix, String prmCode) {
		TextLiteralsCollection lclCollection;
		synchronized (smcCollections) {
			lclCollection = smcCollections.get(prmPrefix);
		}
		if (lclCollection != null) {
			for (TextLiteral lclLiteral : lclCollection.listAllTextLiterals()) {
				if (lclLiteral.getCode().equals(prmCode)) {
					return lclLiteral;
				}
			}
		}
		return null;
	}
}
