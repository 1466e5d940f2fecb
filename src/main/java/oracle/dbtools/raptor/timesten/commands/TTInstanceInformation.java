package oracle.dbtools.raptor.timesten.commands;

/**
 * Facts about the local TimesTen instance, as its utilities report them. No instance is installed
 * here, so there is none whose access control could be on.
 */
public class TTInstanceInformation {
	private static final TTInstanceInformation INSTANCE = new TTInstanceInformation();

	public static TTInstanceInformation getInstance() {
		return INSTANCE;
	}

	public boolean accessControlEnabled() {
		return false;
	}
}
