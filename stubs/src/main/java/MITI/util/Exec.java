// Stand-in for the host platform's Exec: only its argument splitting.
package MITI.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Exec {
	private static final Pattern smcToken = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	/**
	 * Splits on blanks, double quotes grouping. A token starting with '-' is a key with the value
	 * "", the next plain token sets its value, and tokens before the first key are dropped.
	 */
	public static Map<String, String> getArguments(String prmText) {
		Map<String, String> lclArgs = new LinkedHashMap<String, String>();
		String lclKey = null;
		Matcher lclMatcher = smcToken.matcher(prmText);
		while (lclMatcher.find()) {
			if (lclMatcher.group(2) != null && lclMatcher.group(2).startsWith("-")) {
				lclKey = lclMatcher.group(2);
				lclArgs.put(lclKey, "");
			}
			else if (lclKey != null) {
				lclArgs.put(lclKey, lclMatcher.group(1) != null ? lclMatcher.group(1) : lclMatcher.group(2));
			}
		}
		return lclArgs;
	}
}
