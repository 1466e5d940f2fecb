/*
 * Result panel base that shows a background task's lifecycle through the tab icon, the toolbar
 * actions, a lockable overlay and a status strip. ResultsPanelTaskListener gets the task events:
 * scheduling disables the toolbar and locks the overlay, and finishing, failing or cancelling
 * re-enables and unlocks it, then swaps the task's progress UI for a label with the elapsed time.
 * GridToolbarTaskViewer puts task UIs into the status panel and records them in the descriptor
 * map. The viewer and the listener both synchronize on _statusPanel when they touch the panel or
 * the map. lockableUI must be set before a task is scheduled, because the listener uses it without
 * a null check.
 */
package oracle.dbtools.worksheet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.backgroundTask.internal.SimpleRaptorTaskUI;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskUI;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;
import oracle.ide.view.View;

import org.jdesktop.jxlayer.plaf.ext.LockableUI;

public abstract class AbstractWorksheetTaskResultPanel
  extends AbstractWorksheetResultPanel
  implements WorksheetTaskResultPanel
{
  private LockableUI lockableUI;
  private JPanel _statusPanel = new JPanel(new BorderLayout());
  private JLabel _statusLabel = new JLabel();
  private ITaskViewer _taskViewer = new GridToolbarTaskViewer();
  /**
   * Entries are added in createTaskUI and removed in removeTask once the task is no longer alive.
   */
  private Map<RaptorTaskDescriptor, ITaskUI> _descUIMap = new HashMap();
  private ResultsPanelTaskListener _taskListener = null;
  
  protected abstract void createErrorComp(Throwable error);
  
  protected abstract Icon getRunningIcon();
  
  protected abstract Icon getWaitingIcon();
  
  protected abstract Icon getRanOKIcon();
  
  public abstract Icon getTabIcon();
  
  public abstract void setTabIcon(Icon icon);
  
  /**
   * Created on the first call and reused after that, so every caller registers the same listener
   * instance.
   */
  public ResultsPanelTaskListener getTaskListener()
  {
    if (_taskListener == null) {
      _taskListener = new ResultsPanelTaskListener();
    }
    return _taskListener;
  }
  
  protected final class ResultsPanelTaskListener
    extends RaptorTaskAdapter
  {
    protected ResultsPanelTaskListener() {}
    
    public void taskScheduled(RaptorTaskEvent event)
    {
      // The tab icon is set on the calling thread, while the toolbar and lock changes are queued
      // to the event dispatch thread.
      setTabIcon(getWaitingIcon());
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          updateToolbarActions(false);
          lockableUI.setLocked(true);
        }
      });
    }
    
    public void taskRunning(RaptorTaskEvent event)
    {
      setTabIcon(getRunningIcon());
    }
    
    public void taskPaused(RaptorTaskEvent event)
    {
      setTabIcon(getWaitingIcon());
    }
    
    public void taskCancelled(RaptorTaskEvent event)
    {
      showError(event);
    }
    
    public void taskFailed(RaptorTaskEvent event)
    {
      showError(event);
    }
    
    public void taskFinished(RaptorTaskEvent event)
    {
      // A cancelled task takes the error path here, so it gets an error component instead of the
      // OK icon.
      if (event.getTaskDescriptor().isCancelled()) {
        showError(event);
      } else {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            updateToolbarActions(true);
            lockableUI.setLocked(false);
            setTabIcon(getRanOKIcon());
            removeTask(event);
          }
        });
      }
    }
    
    /**
     * Re-enables the toolbar, queues removal of the task UI and unlocks the overlay before the
     * subclass builds the error component from the event's throwable.
     */
    private void showError(RaptorTaskEvent event)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          updateToolbarActions(true);
          removeTask(event);
          lockableUI.setLocked(false);
          
          createErrorComp(event.getThrowable());
        }
      });
    }
    
    /**
     * Posts a further invokeLater, so even when called from an EDT runnable the removal runs in a
     * later EDT pass, after the caller's runnable has finished.
     */
    private void removeTask(RaptorTaskEvent event)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          synchronized (_statusPanel)
          {
            RaptorTaskDescriptor desc = event.getTaskDescriptor();
            // While the task still counts as alive nothing changes and its UI stays in the status
            // panel.
            if (!IRaptorTaskStatus.isAlive(desc.getStatus()))
            {
              ITaskUI taskUI = _taskViewer.getTaskUI(desc);
              // getTaskUI returns null unless the UI is one of the panel's components, so the
              // panel is removed only when it is present.
              if (taskUI != null) {
                _statusPanel.remove(taskUI.getPanel());
              }
              _descUIMap.remove(desc);
              // Puts back the status label, which addTaskUI took out, after a 5-pixel spacer.
              _statusPanel.add(Box.createHorizontalStrut(5));
              
              _statusPanel.add(_statusLabel);
              
              updateTimer();
              View.updateToolbarActions(_toolbar);
              _toolbar.revalidate();
              _toolbar.repaint();
            }
          }
        }
        
        // Converts elapsed milliseconds to seconds, for example 2500 gives 2.5. A zero or negative
        // time gives 0.0. The task's message and this value fill the "Worksheet.6" pattern.
        private void updateTimer()
        {
          long time = event.getTaskDescriptor().getElapsedTime();
          float resultTime = 0.0F;
          if (time > 0L) {
            resultTime = Float.parseFloat(time + "") / 1000.0F;
          }
          Object[] msgParams = { event.getTaskDescriptor().getMessage(), new Float(resultTime) };
          String msg = MessageFormat.format(Messages.getString("Worksheet.6"), msgParams);
          
          _statusLabel.setText(msg);
        }
      });
    }
  }
  
  /**
   * Applies to every toolbar action and skips null slots.
   */
  private void updateToolbarActions(boolean enabled)
  {
    for (Action act : _toolbar.getActions()) {
      if (act != null) {
        act.setEnabled(enabled);
      }
    }
  }
  
  /**
   * Default viewer for the panel. It places each task's UI in the status strip instead of a
   * separate progress window.
   */
  protected final class GridToolbarTaskViewer
    implements ITaskViewer
  {
    public GridToolbarTaskViewer() {}
    
    public void addTaskUI(ITaskUI taskUI)
    {
      synchronized (_statusPanel)
      {
        _statusLabel.setText("");
        _statusPanel.remove(_statusLabel);
        // The task UI goes into the West slot of the BorderLayout. The preferred size is set to
        // the UI's minimum, so the strip shrinks to fit it.
        _statusPanel.add(taskUI.getPanel(), "West");
        _statusPanel.setPreferredSize(taskUI.getPanel().getMinimumSize());
        _statusPanel.setVisible(true);
        View.updateToolbarActions(_toolbar);
        _toolbar.repaint();
      }
    }
    
    public ITaskUI createTaskUI(RaptorTaskDescriptor desc)
    {
      ITaskUI taskUI = new SimpleRaptorTaskUI(desc);
      synchronized (_statusPanel)
      {
        _descUIMap.put(desc, taskUI);
      }
      return taskUI;
    }
    
    /**
     * Returns the mapped UI only if that same object is a direct child of the status panel
     * (identity check). Otherwise it returns null, even when the map has an entry.
     */
    public ITaskUI getTaskUI(RaptorTaskDescriptor desc)
    {
      synchronized (_statusPanel)
      {
        ITaskUI taskUI = _descUIMap.get(desc);
        for (Object panelObj : _statusPanel.getComponents()) {
          if (panelObj == taskUI) {
            return taskUI;
          }
        }
        return null;
      }
    }
    
    public void taskCancelRequested(RaptorTaskDescriptor desc)
    {
      // When no UI is shown for the descriptor the cancel request is dropped; the pause request
      // below works the same way.
      IRaptorTaskUIListener listener = (IRaptorTaskUIListener)getTaskUI(desc);
      if (listener != null) {
        listener.cancelClicked(desc);
      }
    }
    
    public void taskPauseRequested(RaptorTaskDescriptor desc)
    {
      IRaptorTaskUIListener listener = (IRaptorTaskUIListener)getTaskUI(desc);
      if (listener != null) {
        listener.pauseClicked(desc);
      }
    }
  }
  
  public LockableUI getLockableUI()
  {
    return lockableUI;
  }
  
  public void setLockableUI(LockableUI lockableUI)
  {
    this.lockableUI = lockableUI;
  }
  
  public JPanel getStatusPanel()
  {
    return _statusPanel;
  }
  
  /**
   * The panel is also the monitor that the viewer and listener lock on. Replace it only before any
   * task is attached.
   */
  public void setStatusPanel(JPanel _statusPanel)
  {
    this._statusPanel = _statusPanel;
  }
  
  public JLabel getStatusLabel()
  {
    return _statusLabel;
  }
  
  public void setStatusLabel(JLabel _statusLabel)
  {
    this._statusLabel = _statusLabel;
  }
  
  public ITaskViewer getTaskViewer()
  {
    return _taskViewer;
  }
  
  public void setTaskViewer(ITaskViewer _taskViewer)
  {
    this._taskViewer = _taskViewer;
  }
  
  public Map<RaptorTaskDescriptor, ITaskUI> getDescUIMap()
  {
    return _descUIMap;
  }
  
  public void setDescUIMap(Map<RaptorTaskDescriptor, ITaskUI> descUIMap)
  {
    _descUIMap = descUIMap;
  }
}
