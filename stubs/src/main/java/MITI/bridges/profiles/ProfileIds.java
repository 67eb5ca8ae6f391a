// Stand-in for the host platform's profile ids: only this bridge's.
package MITI.bridges.profiles;

public class ProfileIds {
	public static final String APACHEKAFKA__CLUSTER = "APACHEKAFKA__CLUSTER";
}
