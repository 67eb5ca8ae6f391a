// Stand-in for the host platform's PossibleCause: only its array type is used.
package MITI.util.text;

public class PossibleCause {
}
