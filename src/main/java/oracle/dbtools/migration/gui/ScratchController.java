/*
 * Opens numbered scratch editors in response to the scratch command. getInstance lazily creates
 * one shared controller; handleEvent runs the command and update reports it enabled, each only for
 * SCRATCH_ID, returning false otherwise so other actions fall through.
 */
package oracle.dbtools.migration.gui;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.net.URLFactory;

public class ScratchController implements Controller {

    private static ScratchController m_controller = null;
    /**
     * Counter appended to each scratch editor's name; the post-increment makes the first name end
     * in 0 and the next in 1.
     */
    private static int m_numScratchEditor = 0;
        
    public static ScratchController getInstance() {
        
        if(m_controller == null)
            m_controller = new ScratchController();
            
        return m_controller;
    }

    public boolean handleEvent(IdeAction action, Context context) {
        
        long actionID = action.getCommandId();
        
        if(actionID == ScratchEditorAddin.SCRATCH_ID)
        {
            openNewDoubleWorksheet(context);
            return true;
        }

        return false;
    }
    
    private void openNewDoubleWorksheet(Context ctx)
    {
        URL url = null;
        String worksheetName = SEMessages.getString("TSQLController.11") + m_numScratchEditor++;
        url = URLFactory.newFileURL(worksheetName);
        // The node gets a file URL made from the numbered name, and the editor opened on its
        // context is activated so the new worksheet comes to the front.
        Context newCtx = Context.newIdeContext(new ScratchNode(url, "", ""));
        
        OpenEditorOptions options = new OpenEditorOptions(newCtx);
        options.setFlags(1);
        EditorManager.getEditorManager().openEditor(options).activate();
    }
    
    public boolean update(IdeAction action, Context context) {
        
        long actionID = action.getCommandId();
        if(actionID == ScratchEditorAddin.SCRATCH_ID)
        {
            return true;
        }
        return false;
    }
}
