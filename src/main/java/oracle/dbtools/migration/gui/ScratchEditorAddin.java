/*
 * Registers this add-in as the editor for ScratchNode documents and adds a Tools menu item whose
 * action is handled by the scratch controller; the editor class it supplies is DoubleWorksheet.
 */
package oracle.dbtools.migration.gui;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;

/**
 * The scratch translation editor: a Tools menu item opens a new DoubleWorksheet on a ScratchNode.
 */
public class ScratchEditorAddin extends EditorAddin {

    public static final int SCRATCH_ID = Ide.findOrCreateCmdID("ScratchEditor.OPEN"); //$NON-NLS-1$

    public void initialize() {
        EditorManager.getEditorManager().register(this, new Class[] { ScratchNode.class });
        // The menu label comes from SEMessages, so a missing bundle entry shows the key itself as
        // the label.
        IdeAction action = IdeAction.get(SCRATCH_ID, null, SEMessages.getString("ScratchEditorAddin.menu"), //$NON-NLS-1$
                                         null, null, null, null, true);
        action.addController(ScratchController.getInstance());
        Menubar menubar = Ide.getMenubar();
        menubar.add(menubar.createMenuItem(action), MenuManager.getJMenu("Tools")); //$NON-NLS-1$
    }

    public Class getEditorClass() {
        return DoubleWorksheet.class;
    }
}
