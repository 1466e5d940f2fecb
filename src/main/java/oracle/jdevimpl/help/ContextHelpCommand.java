/*
 * Handles the context help command by asking the help system for help either on the focused Swing
 * component or on the IDE context. The constructor reads a debug property once, and doit later
 * uses it to print view details before showing context help. doit chooses help on the focused
 * component when there is no context, or when the context's view has a GUI that does not contain
 * the focused component. Otherwise it shows help for the context itself.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.help.HelpSystem;
import oracle.ide.util.Assert;
import oracle.ide.util.GraphicsUtils;

/**
 * This command can deliver help on a node or topic for a given context, or
 * on a header for a given context.
 */
public class ContextHelpCommand  extends Command
{
    // $ANALYSIS-IGNORE
    private boolean _debugMode = false;

    public ContextHelpCommand()
    {
        super(HelpSystemConstants.CHELP_TOPICS_ID);
        try
        {
            // The property is read as a string with a default of "false". Boolean.valueOf returns
            // true only for "true", in any letter case, so any other value leaves debug mode off.
            String sDocDebug = Ide.getProperty("oracle.jdevimpl.help.Debug", "false");
            _debugMode = (Boolean.valueOf(sDocDebug)).booleanValue();
        }
        catch (Exception ex)
        {
            // If reading the property fails, debug mode stays false and the command still works.
            Assert.printStackTrace(ex);
        }
    }

    public  int doit()
    {
        try
        {
            Context ctxt = getContext();
            {
                Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();

                // A focus owner that is not a JComponent skips this block, so help falls back to
                // the context.
                if ((comp != null) && (comp instanceof JComponent))
                {
                    boolean searchByComp = false;

                    // no context?
                    if (ctxt == null)
                    {
                        searchByComp = true;
                    }

                    // the context is a view, but the focus is not on the view
                    else if (ctxt.getView() != null &&
                             ctxt.getView().getGUI()!= null &&
                             !GraphicsUtils.isAncestorOfFocusedComponent(ctxt.getView().getGUI()))
                    {
                        searchByComp = true;
                    }

                    // Returning right after help on the component keeps the context help below
                    // from also being shown for the same request.
                    if (searchByComp)
                    {
                        HelpSystem.getHelpSystem().showHelp((JComponent)comp);
                        return 0;
                    }

                }

                // This is reached when nothing has focus, when the focused component is not a
                // JComponent, or when the focus is inside the context's own view.
                if (ctxt != null)
                {
                    if (_debugMode && ctxt.getView() != null)
                        _dumpViewInfo(ctxt);

                    HelpSystem.getHelpSystem().showHelp(ctxt);
                }
                else
                {
                    Assert.println("Context is NULL when trying to invoke Help");
                }
            }
        }
        catch (Exception huEx)
        {
            // Errors are only printed, so doit returns 0 in every case.
            huEx.printStackTrace();
        }
        return 0;
    }

    /**
     * Print out debug information about the View
     * when the Help menu is invoked.
     *
     * @param   c  Context
     */
    private void _dumpViewInfo(Context c)
    {
        Assert.println("");
        Assert.println("==============================================================================");
        Assert.println("View = " + c.getView().getClass().toString());
        Assert.println("ID =  " + c.getView().getId());
        // This prints the main window's last active view next to the context's view, so the two
        // can be compared when they differ.
        Assert.println("IdeLAV = " + Ide.getMainWindow().getLastActiveView().getClass().toString());
        Assert.println("==============================================================================");
        Assert.println("");
        Assert.println("");
    }
}
