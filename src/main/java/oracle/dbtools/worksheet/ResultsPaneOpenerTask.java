/*
 * Short NO_GUI background task that builds the result panel for one worksheet command and then
 * queues the actual query task. The constructor gets the query task from WorksheetTaskFactory
 * using the connection name, command and callback. doWork wraps that task in a RunQueryPanel,
 * makes the panel its status consumer and shows it through the callback. It then adds the query
 * task to RaptorTaskManager on the event dispatch thread, with a listener that highlights the
 * command's text when the task is clicked. The opener itself can be neither paused nor cancelled.
 */
package oracle.dbtools.worksheet;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.worksheet.editor.ITabbedNameListener;
import oracle.javatools.editor.BasicEditorPane;

public class ResultsPaneOpenerTask
  extends RaptorTask<Boolean>
{
  private WorksheetContext _worksheetContext;
  private String m_id = null;
  
  public ResultsPaneOpenerTask(String id, WorksheetContext ctx, ISQLCommand cmd, boolean isGridPinned, ITabbedNameListener tabbedNameListener)
  {
    super("Result pane opener", true, IRaptorTaskRunMode.NO_GUI);
    this.m_command = cmd;
    this.m_id = id;
    this._worksheetContext = ctx;
    this.m_isGridPinned = isGridPinned;
    this.m_tabbedNameListener = tabbedNameListener;
    // The query task exists from construction on. doWork casts it to WorksheetQueryTask, so the
    // factory's result must be of that type.
    this.m_task = WorksheetTaskFactory.getTask(this._worksheetContext.getConnectionName(), this.m_command, this._worksheetContext.getCallback());
    

    setPausable(false);
    setCancellable(false);
  }
  
  protected Boolean doWork()
  {
    setMessage(Messages.getString("ResultsPaneOpenerTask.1"));
    this._panel = new RunQueryPanel(this.m_id, (WorksheetQueryTask) this.m_task, this.m_tabbedNameListener);
    
    // The panel becomes the status consumer before the query task is handed to the task manager.
    this.m_task.registerConsumer(this._panel);
    WorksheetCallback callback = this._worksheetContext.getCallback();
    this._panel.setPinned(this.m_isGridPinned);
    callback.showResultPanel(this._panel);
    
    Runnable addTask = new Runnable()
    {
      public void run()
      {
        List listeners = Collections.singletonList(
          new ResultsPaneOpenerTask.WorksheetTaskUIListener(_worksheetContext, 
          m_task.getSqlCommand()));
        RaptorTaskManager.getInstance().addTask(ResultsPaneOpenerTask.this.m_task, listeners, Collections.EMPTY_LIST);
      }
    };
    // Off the EDT the add is posted, so doWork can return true before the query task is actually
    // queued.
    if (SwingUtilities.isEventDispatchThread()) {
      addTask.run();
    } else {
      SwingUtilities.invokeLater(addTask);
    }
    setMessage(Messages.getString("ResultsPaneOpenerTask.2"));
    
    return Boolean.valueOf(true);
  }
  
  public static class WorksheetTaskUIListener
    implements IWorksheetTaskUIListener
  {
    private WorksheetContext m_ctx = null;
    private ISQLCommand m_cmd = null;
    
    WorksheetTaskUIListener(WorksheetContext ctx, ISQLCommand cmd)
    {
      this.m_ctx = ctx;
      this.m_cmd = cmd;
    }
    
    public void cancelClicked(RaptorTaskDescriptor t) {}
    
    public void pauseClicked(RaptorTaskDescriptor t) {}
    
    /**
     * Selects the command's text from its start and end lines. If both offsets are 0, or they are
     * equal, the end comes from the original SQL's length instead. For example, start 40, end 40
     * and SQL length 25 select 40 to 65.
     */
    public void taskClicked(RaptorTaskDescriptor t)
    {
      BasicEditorPane editor = this.m_ctx.getEditor();
      int start = editor.getLineStartOffset(this.m_cmd.getStartLine());
      int end = editor.getLineEndOffset(this.m_cmd.getEndLine());
      if ((start == 0) && (end == 0)) {
        end = this.m_cmd.getSQLOrig().length();
      }
      if (start == end) {
        end = start + this.m_cmd.getSQLOrig().length();
      }
      SwingUtilities.invokeLater(new ResultsPaneOpenerTask.HighlightRunnable(editor, start, end));
    }
  }
  
  private static class HighlightRunnable
    implements Runnable
  {
    BasicEditorPane m_editor = null;
    int m_start = 0;
    int m_end = 0;
    
    public HighlightRunnable(BasicEditorPane editor, int start, int end)
    {
      this.m_editor = editor;
      this.m_start = start;
      this.m_end = end;
    }
    
    public void run()
    {
      // Collapses any current selection at offset 0 before the new range is selected.
      this.m_editor.select(0, 0);
      this.m_editor.select(this.m_start, this.m_end);
    }
  }
  
  /**
   * m_command and m_task are set in the constructor; _panel stays null until doWork runs.
   */
  private ISQLCommand m_command = null;
  private WorksheetQueryTask<?> m_task = null;
  private boolean m_isGridPinned = false;
  private RunQueryPanel _panel = null;
  private ITabbedNameListener m_tabbedNameListener = null;
}
