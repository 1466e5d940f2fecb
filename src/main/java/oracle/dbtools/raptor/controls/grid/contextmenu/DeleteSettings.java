package oracle.dbtools.raptor.controls.grid.contextmenu;

import oracle.ide.Ide;

/**
 * The grid command that deletes the grid's persisted settings.
 */
public class DeleteSettings {
	public static final int _cmdIdDeleteSettings = Ide.findOrCreateCmdID("DeleteSettings"); //$NON-NLS-1$
}
