// Stand-in for the host platform's file-system import options.
package MITI.bridges.filesystem;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImportOptions {
	private static final Pattern smcSubstitute = Pattern.compile("-subst\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"");

	private String imvMiscellaneous = "";
	private String imvFolderRootPath = "";
	private String imvPartitionsFilter = "";
	private String imvRootElementName = "";

	public void setMiscellaneous(String prmMiscellaneous) {
		imvMiscellaneous = prmMiscellaneous;
	}

	public void setFolderRootPath(String prmPath) {
		imvFolderRootPath = prmPath;
	}

	public String getRootFolderPath() {
		return imvFolderRootPath;
	}

	public void setPartitionsFilter(String prmFilter) {
		imvPartitionsFilter = prmFilter;
	}

	/**
	 * Reads the -subst "shown" "path" pairs of the miscellaneous text: the root element is named
	 * by the one whose path is the root folder, else by the root folder's path.
	 */
	public void calculateSubstitutes() throws IOException {
		imvRootElementName = imvFolderRootPath;
		Matcher lclMatcher = smcSubstitute.matcher(imvMiscellaneous);
		while (lclMatcher.find()) {
			if (new File(lclMatcher.group(2)).getCanonicalPath().equals(new File(imvFolderRootPath).getCanonicalPath())) {
				imvRootElementName = lclMatcher.group(1);
			}
		}
	}

	public String getRootElementName() {
		return imvRootElementName;
	}
}
