// Stand-in for the host platform's SSL helper: the JVM's default SSL context.
package MITI.util.ssl;

import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public class SSLUtil {
	public static SSLContext getSslContext(URL prmUrl, boolean prmVerifyHost, boolean prmTrustAll) throws GeneralSecurityException {
		return SSLContext.getDefault();
	}
}
