package oracle.dbtools.crest.model;

/**
 * Gives the user who makes changes: the operating system user of this session.
 */
public class MDUserFactory {

	private static final MDUserFactory INSTANCE = new MDUserFactory();

	private final MDUser currentUser = new MDUser(System.getProperty("user.name"));

	public static MDUserFactory getInstance() {
		return INSTANCE;
	}

	public MDUser getCurrentUser() {
		return currentUser;
	}
}
