/*
 * Supplies the run-script action: it always requires the script output window and builds a
 * ScriptRunnerTask. It keeps that task so the listener and viewer lists can reach its consumer
 * panel. getTask must therefore run before getTaskListeners or getTaskViewers, since both read
 * m_task.
 */
package oracle.dbtools.worksheet.commands.scriptrunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;
import oracle.dbtools.worksheet.commands.scriptrunner.task.ScriptRunnerTask;

/*
 * The ScriptRunnerProvider is a provider of the DatabaseQueryTask class in order to run a script.
 */
public class ScriptRunnerProvider extends DBCommandRunnerProvider{

	public static final String ACTION_RUNSCRIPT="Worksheet.RunScript";
	/**
	 * Holds the task from the latest getTask call and is replaced on each call.
	 */
	private ScriptRunnerTask m_task = null;
	
	protected String getAction() {
		return ACTION_RUNSCRIPT;
	}

	protected boolean isScriptOutputWindowAlwaysRequired() {
		return true;
	}
	
	protected DatabaseQueryTask getTask(WorksheetContext worksheetContext, ConsumerManager consumerManager, String action, IRaptorTaskRunMode runMode) {
		m_task = new ScriptRunnerTask(worksheetContext, consumerManager, action, runMode);
		return m_task;
	}	
	
	@Override
	protected List<IRaptorTaskListener> getTaskListeners() {
		IScriptConsumer c= m_task.getConsumer();
		// The single listener is the one belonging to the consumer panel the task chose.
		return Collections.singletonList(c.getPanel().getTaskListener());
	}
	@Override
	protected List<ITaskViewer> getTaskViewers() {
		// The worksheet's viewer is listed first, then the viewer of the consumer panel.
		List<ITaskViewer> list=new ArrayList<ITaskViewer>();
		list.add(getWorksheetContext().getTaskViewer());
		list.add(m_task.getConsumer().getPanel().getTaskViewer());
		return list;
	}

}
