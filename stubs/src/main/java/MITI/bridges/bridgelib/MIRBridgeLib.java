// Stand-in for the host platform's bridge library: name matching and temporary folders.
package MITI.bridges.bridgelib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MIRBridgeLib {
	/**
	 * Matches names against comma-separated wildcards ('*', '?'), blanks trimmed. An empty
	 * pattern matches every name.
	 */
	public static class GlobMatcher {
		private List<Pattern> imvPatterns = new ArrayList<Pattern>();

		public GlobMatcher(String prmPattern) {
			for (String lclGlob : prmPattern.split(",")) {
				lclGlob = lclGlob.trim();
				if (!lclGlob.isEmpty()) {
					String lclRegex = "";
					for (String lclPart : lclGlob.split("((?<=[*?])|(?=[*?]))")) {
						lclRegex += lclPart.equals("*") ? ".*" : lclPart.equals("?") ? "." : Pattern.quote(lclPart);
					}
					imvPatterns.add(Pattern.compile(lclRegex));
				}
			}
		}

		public boolean match(String prmName) {
			for (Pattern lclPattern : imvPatterns) {
				if (lclPattern.matcher(prmName).matches()) {
					return true;
				}
			}
			return imvPatterns.isEmpty();
		}
	}

	/**
	 * A folder of this name under java.io.tmpdir.
	 */
	public static File makeTempDir(String prmName) {
		return new File(System.getProperty("java.io.tmpdir"), prmName);
	}
}
