// Stand-in for the host platform's list of Maven repositories.
package MITI.bridges.maven;

public enum MavenRepository {
	CONFLUENT
}
