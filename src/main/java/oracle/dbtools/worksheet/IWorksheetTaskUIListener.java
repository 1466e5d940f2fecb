package oracle.dbtools.worksheet;

import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;

/**
 * Hears what the user does to the UI of a worksheet's task.
 */
public interface IWorksheetTaskUIListener extends IRaptorTaskUIListener {
}
