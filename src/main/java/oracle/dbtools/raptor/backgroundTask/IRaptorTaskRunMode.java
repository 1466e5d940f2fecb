package oracle.dbtools.raptor.backgroundTask;

/**
 * How a task shows itself while it runs: not at all, in a task viewer, or in a modal dialog the
 * user may send to the background.
 */
public enum IRaptorTaskRunMode {
	NO_GUI, TASKVIEWER, MODAL_OPTIONAL
}
