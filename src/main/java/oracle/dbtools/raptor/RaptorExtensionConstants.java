package oracle.dbtools.raptor;

/**
 * Facts of how the database tools run.
 */
public class RaptorExtensionConstants {
	/**
	 * True when the tools run on their own, outside the IDE; here they always run inside it.
	 */
	public static boolean isStandAlone() {
		return false;
	}
}
