// Stand-in for the host platform's date helper.
package MITI.sdk;

import java.util.Date;

public class MIRDate {
	public static Date getCurrentDate() {
		return new Date();
	}
}
