/*
 * Registers a checkable toggle action for the OWA output pane and, when it fires, queues a
 * background task that turns OWA output on or off for the pane shown in the current view.
 * createActions builds the action once and attaches this controller. handleEvent finds the pane
 * through getPane and passes the action's check state to the task as the on/off choice. update
 * keeps the check mark in step with pane.isEnabled(). The task reports the pane's connection name,
 * read when the task is built, through getConnectionName.
 */
package oracle.dbtools.worksheet.commands.owaoutput;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.ConnectionArb;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.worksheet.Messages;
import oracle.dbtools.worksheet.WorksheetResources;
import oracle.dbtools.worksheet.commands.dbmsoutput.AbstractOutputPane;
import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * Handles the toggle action of the OWA output pane.
 */
public final class OWAOutputController implements Controller{
    /**
     * Created lazily by createActions and reused on later calls.
     */
    private IdeAction toggleAction;
    
    public OWAOutputController() {
    }
    
    public void createActions() {
        // The null guard lets createActions be called more than once while only one action is ever
        // registered.
        if (toggleAction == null) {
            String group = ConnectionArb.getString("DB_MENU_ACTION_CATEGORY");
            String clearLabel = WorksheetResources.getString("OWA_OUTPUT_CLEAR");
            String toggleLabel = WorksheetResources.getString("OWA_OUTPUT_TOGGLE");
            
            toggleAction =
                    IdeAction.get(OWAOutputPane.TOGGLE_CMD_ID, null, StringUtils.stripMnemonic(toggleLabel), group,
                                  new Integer(StringUtils.getMnemonicKeyCode(toggleLabel)),
                                  WorksheetResources.getIcon("OWA_OUTPUT_TOGGLE_ICON"), null, true);
            toggleAction.addController(this);
            // The "Check" value makes the action a checkable item, and it starts unchecked until
            // update copies the pane's enabled flag into it.
            toggleAction.putValue("Check", Boolean.TRUE);
            toggleAction.setState(false);

            

        }
    }
    

    /**
     * Returns false, leaving the event unhandled, when the view holds no OWA output pane or the
     * command is not the toggle.
     */
    public boolean handleEvent(IdeAction action, Context context) {
        boolean handled = false;
        OWAOutputPane pane = getPane(context);

        if (pane != null){
            if (action.getCommandId() == OWAOutputPane.TOGGLE_CMD_ID) {
                // The action's current state becomes shouldEnable, so a checked action enables
                // output and an unchecked one disables it. The task is modal-optional and not
                // cancelable.
                RaptorTaskManager.getInstance()
                .addTask(new EnableOWAOutputTask(action, pane, Messages.getString("OWAOutputPane.11").trim(), 
                                             IRaptorTaskRunMode.MODAL_OPTIONAL,
                                             false, true, action.getState()));
                handled = true;
            }
            
        }
        return handled;
    }
    
    public boolean update(IdeAction action, Context context) {
        AbstractOutputPane pane = getPane(context);

        // getPane returns either an OWAOutputPane or null, so this test also works as the null
        // check.
        if (pane instanceof OWAOutputPane) {
            action.setState(pane.isEnabled());
            return true;
        }
        return false;
    }
    
    /**
     * Yields a pane only when the view is an OWAOutputDockable whose pane is an OWAOutputPane, and
     * null in every other case.
     */
    private OWAOutputPane getPane(Context context) {
        if (context.getView() instanceof OWAOutputDockable) {
            OWAOutputDockable window = (OWAOutputDockable)context.getView();
            AbstractOutputPane tempPane = window.getPane();
            if (tempPane instanceof OWAOutputPane) {
                return (OWAOutputPane)tempPane;
            } else {
                return null;
            }            
        }
        
        return null;
    }
        
    
    private class EnableOWAOutputTask extends DatabaseQueryTask {


        public EnableOWAOutputTask(IdeAction action, OWAOutputPane pane, String name, 
                                   IRaptorTaskRunMode runAs, boolean cancelable, 
                                   boolean uiEnabled, boolean shouldEnable) {
            
            super(name, runAs, cancelable, uiEnabled);
            m_pane = pane;
            m_action = action;
            // The connection name is read from the pane when the task is built, not when it runs.
            m_connectionName = Connections.getInstance()
                                .getConnectionName(pane.getCurrentConnection());
            m_shouldEnable = shouldEnable;
            
        }

        public EnableOWAOutputTask(String name, IRaptorTaskRunMode runMode,
                           boolean showConnListAndCancelUIEnabled,
                           boolean wrapCalledCode) {
                super(name, runMode, showConnListAndCancelUIEnabled, wrapCalledCode);
        }
        
        @Override
        public String getConnectionName() {
            return m_connectionName;
        }
        
        
        /**
         * The work is done in doWork, so there is no query text.
         */
        public String getQuery() {
            return "";
        }
        /**
         * Enables or disables OWA output on the pane
         */
        @Override
        protected Object doWork() throws TaskException {
            if(m_shouldEnable) {
                m_pane.enableOwaOutput();
                // Only after enabling is the check state refreshed from the pane. Disabling leaves
                // the action state as the user set it.
                m_action.setState(m_pane.getState());
            } 
            else {
                m_pane.disableOwaOutput();
            }
                
            return null;
        }
        
        private IdeAction m_action;
        private OWAOutputPane m_pane;
        private String m_connectionName;            
        private boolean m_shouldEnable=false;
    }
}
