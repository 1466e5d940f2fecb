package oracle.dbtools.raptor.config;

/**
 * The external programs that edit large values, by file extension; kept in the database
 * preferences as EXTERNAL_EDITOR.ext=command.
 */
public class ExternalEditorConfig {
	private static final ExternalEditorConfig INSTANCE = new ExternalEditorConfig();

	public static ExternalEditorConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * The command for files with the extension (".png"), or null.
	 */
	public String getCommandLine(String extension) {
		return DBConfig.getInstance().getString("EXTERNAL_EDITOR" + extension.toLowerCase()); //$NON-NLS-1$
	}
}
