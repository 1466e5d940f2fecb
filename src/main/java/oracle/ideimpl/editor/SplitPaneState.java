package oracle.ideimpl.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.editor.EditorAddin;

/**
 * One pane of a document: an editor state per editor addin that can edit the document (its
 * editor tabs), one of them current. Shown by a SplitPane taken from the editor manager's pool.
 */
final class SplitPaneState
{
  private final TabGroupState _parent;
  private final List<EditorState> _editorStates = new ArrayList<EditorState>();
  private int _current;
  private SplitPane _splitPane;

  SplitPaneState(TabGroupState parent, List editorAddins)
  {
    _parent = parent;
    for (Object addin : editorAddins)
      _editorStates.add(new EditorState(this, (EditorAddin) addin));
  }

  TabGroupState getParentTabGroupState()
  {
    return _parent;
  }

  int getEditorStateCount()
  {
    return _editorStates.size();
  }

  EditorState getEditorState(int pos)
  {
    return _editorStates.get(pos);
  }

  int getCurrentEditorStatePos()
  {
    return _current;
  }

  EditorState getCurrentEditorState()
  {
    return _editorStates.get(_current);
  }

  void setCurrentEditorStatePos(int pos)
  {
    _current = pos;
  }

  /** The position of the editor state of an addin with this editor class, or -1. */
  int findEditorClass(Class editorClass)
  {
    for (int i = 0; i < _editorStates.size(); i++)
    {
      if (_editorStates.get(i).getEditorAddin().getEditorClass() == editorClass)
        return i;
    }
    return -1;
  }

  /** A pane can be split while it is its document's only pane and its editor allows copies. */
  boolean isSplitable()
  {
    return _parent.getSplitPaneStateCount() == 1 && getCurrentEditorState().isSplittable();
  }

  /** The pane's UI, taken from the editor manager's pool when first asked for. */
  SplitPane getSplitPane()
  {
    if (_splitPane == null)
    {
      _splitPane = EditorManagerImpl.getInstance().createSplitPane();
      _splitPane.setSplitPaneState(this);
    }
    return _splitPane;
  }

  void whenEditorStateChanges(EditorState editorState)
  {
    if (_splitPane != null)
      _splitPane.setSplitPaneState(this);
  }

  /** Closes the editors of the pane and gives its UI back to the pool. */
  void close()
  {
    for (EditorState editorState : _editorStates)
    {
      if (editorState.getEditor() != null)
      {
        Desktop.unregisterView(editorState.getEditor());
        editorState.openEditor(null);
      }
    }
    if (_splitPane != null)
    {
      _splitPane.setSplitPaneState(null);
      EditorManagerImpl.getInstance().releaseSplitPane(_splitPane);
      _splitPane = null;
    }
  }
}
