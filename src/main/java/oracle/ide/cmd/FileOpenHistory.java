/*
 * Registers an editor listener the first time getInstance is called; each editor that opens on a
 * node with a URL moves that URL's string to the front of a list capped at ten entries. Opening
 * before that first call is not recorded. getFileHistory reads the list under the same lock that
 * add takes, and getNewReopenAction builds a reopen action for one URL.
 */
package oracle.ide.cmd;

import java.net.URL;
import java.util.LinkedList;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;

/**
 * The files opened in editors during this session, most recent first, and actions that reopen
 * one of them.
 */
public final class FileOpenHistory
{
  private static final int MAX_FILES = 10;
  /**
   * Looked up or created by name once, when the class loads, and shared by every reopen action.
   */
  private static final int REOPEN_CMD_ID = Ide.findOrCreateCmdID("FileOpenHistory.REOPEN");
  private static FileOpenHistory _instance;

  private final LinkedList<String> _files = new LinkedList<String>();

  private FileOpenHistory()
  {
    EditorManager editorManager = EditorManager.getEditorManager();
    // Without an editor manager no listener is added and the history stays empty.
    if (editorManager != null)
    {
      editorManager.addEditorListener(new EditorListener()
      {
        public void editorOpened(Editor editor)
        {
          Context context = editor.getContext();
          Node node = context != null ? context.getNode() : null;
          // Editors with no context, no node, or a node without a URL are not recorded.
          if (node != null && node.getURL() != null)
            add(node.getURL());
        }

        public void editorActivated(Editor editor)
        {
        }

        public void editorDeactivated(Editor editor)
        {
        }

        public void editorClosed(Editor editor)
        {
        }
      });
    }
  }

  /**
   * Synchronized so that concurrent first calls create, and register the listener for, only one
   * instance.
   */
  public static synchronized FileOpenHistory getInstance()
  {
    if (_instance == null)
      _instance = new FileOpenHistory();
    return _instance;
  }

  private synchronized void add(URL url)
  {
    // Removing the string first keeps each URL in the list once. Reopening the third entry moves
    // it to the front and leaves the size unchanged; an eleventh new URL pushes the size to 11,
    // and the oldest entry is then dropped.
    _files.remove(url.toString());
    _files.addFirst(url.toString());
    if (_files.size() > MAX_FILES)
      _files.removeLast();
  }

  /** The URLs of the files, most recent first; null when there are none. */
  public synchronized String[] getFileHistory()
  {
    // A new array each call, so callers cannot change the list through it.
    return _files.isEmpty() ? null : _files.toArray(new String[_files.size()]);
  }

  /** An action that opens the file in its default editor. */
  public static IdeAction getNewReopenAction(final URL url)
  {
    IdeAction action = IdeAction.newLocalAction(REOPEN_CMD_ID, null);
    action.addController(new Controller()
    {
      public boolean handleEvent(IdeAction action, Context context)
      {
        EditorManager editorManager = EditorManager.getEditorManager();
        // With no editor manager at that moment nothing opens, but the event still counts as
        // handled.
        if (editorManager != null)
          editorManager.openDefaultEditorInFrame(url);
        return true;
      }

      public boolean update(IdeAction action, Context context)
      {
        action.setEnabled(true);
        return true;
      }
    });
    return action;
  }
}
