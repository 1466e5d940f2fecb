package oracle.dbtools.raptor.editors;

/**
 * An editor with a status message of its own for the status bar.
 */
public interface IStatusMessageProvider {
	String getStatusMessage();
}
