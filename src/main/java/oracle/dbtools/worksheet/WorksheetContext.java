package oracle.dbtools.worksheet;

import java.net.URL;

import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;
import oracle.javatools.editor.BasicEditorPane;

/**
 * Mutable holder for one worksheet's editor, connection name, callback, task viewer and file URL,
 * plus its temporary-file and busy flags. It has no synchronization, so it should be read and
 * written from one thread.
 */
public final class WorksheetContext
{
  private BasicEditorPane m_editor;
  private String m_connName;
  private WorksheetCallback m_callback;
  private ITaskViewer m_viewer;
  private URL m_fileURL = null;
  /**
   * False until setIsTemporaryFile is called. The file URL likewise starts null.
   */
  private boolean m_isTemporary = false;
  private boolean m_isBusy = false;

  /**
   * Retreive the Editor object.
   */
  public BasicEditorPane getEditor()
  {
    return m_editor;
  }

  /**
   * Set the Editor object.
   */
  public void setEditor(final BasicEditorPane m_editor)
  {
    this.m_editor = m_editor;
  }

  /**
   * Retreive the Connection Name.
   */
  public String getConnectionName()
  {
    return m_connName;
  }

  /**
   * Set Connection Name.
   */
  public void setConnectionName(final String connName)
  {
    m_connName = connName;
  }

  /**
   * Retreive the Callback object.
   */
  public WorksheetCallback getCallback()
  {
    return m_callback;
  }

  /**
   * Set the callback.
   */
  public void setCallback(final WorksheetCallback call)
  {
    m_callback = call;
  }

  /**
   * Retreive the TaskViewer
   */
  public ITaskViewer getTaskViewer()
  {
    return m_viewer;
  }

  /**
   * Set the TaskViewer
   */
  public void setTaskViewer(final ITaskViewer viewer)
  {
    m_viewer = viewer;
  }

  /**
   * @return true if the file is a temp file
   */
  public boolean isTemporaryFile()
  {
    return m_isTemporary;
  }

  /**
   *  Set is file is temporary
   */
  public void setIsTemporaryFile(final boolean isTemp)
  {
    m_isTemporary = isTemp;
  }

  /**
   * Return the file URL
   */
  public URL getFileURL()
  {
    return m_fileURL;
  }

  /**
   *  Set the file URL
   */
  public void setFileURL(final URL url)
  {
    m_fileURL = url;
  }

  /**
   * The busy flag is only stored here, and setting it triggers nothing. It starts out false.
   */
  public boolean isBusy() {
	  return m_isBusy;
  }
  
  public void setBusy(boolean isBusy){
	  m_isBusy=isBusy;
  }
}
