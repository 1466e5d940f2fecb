package oracle.ideimpl.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.util.MenuSpec;

/**
 * The UI of a pane: the current editor's component, with a strip of editor tabs (one per editor
 * addin, e.g. Source and Design) when there is more than one. Commands 40/41 go to the next and
 * previous editor tab.
 */
final class SplitPane extends JPanel
{
  private SplitPaneState _state;
  private final JTabbedPane _editorTabs = new JTabbedPane(
    EditorManagerImpl.getEditorManagerOption(EditorManagerImpl.EMO_TOP_EDITOR_TABS)
      ? JTabbedPane.TOP : JTabbedPane.BOTTOM);
  private boolean _updating;

  SplitPane()
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    _editorTabs.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        int pos = _editorTabs.getSelectedIndex();
        if (!_updating && _state != null && pos >= 0 &&
            pos != _state.getCurrentEditorStatePos())
          selectEditorState(pos);
      }
    });
  }

  /** Shows the pane's state (null empties the pane before it goes back to the pool). */
  void setSplitPaneState(SplitPaneState state)
  {
    _state = state;
    refresh();
  }

  /** Puts the current editor's component (and the editor tabs) in place. */
  void refresh()
  {
    _updating = true;
    try
    {
      removeAll();
      _editorTabs.removeAll();
      if (_state == null)
        return;
      EditorState current = _state.getCurrentEditorState();
      Editor editor = current.getEditor();
      Component gui = editor != null ? editor.getGUI() : null;
      int count = _state.getEditorStateCount();
      // A single editor shows without its tab.
      if (count == 1)
      {
        if (gui != null)
          add(gui, BorderLayout.CENTER);
      }
      else
      {
        for (int i = 0; i < count; i++)
        {
          EditorState editorState = _state.getEditorState(i);
          MenuSpec spec = editorState.getEditorAddin().getMenuSpecification();
          String label = spec != null ? spec.label : editorState.getEditorAddin().getClass().getName();
          Component tab = i == _state.getCurrentEditorStatePos() && gui != null ? gui : new JPanel();
          _editorTabs.addTab(label, tab);
          _editorTabs.setEnabledAt(i, editorState.isEnabled());
        }
        _editorTabs.setSelectedIndex(_state.getCurrentEditorStatePos());
        add(_editorTabs, BorderLayout.CENTER);
      }
    }
    finally
    {
      _updating = false;
      revalidate();
      repaint();
    }
  }

  /** Makes the editor tab current, creating its editor if needed. */
  boolean selectEditorState(int pos)
  {
    TabGroupState tabGroupState = _state.getParentTabGroupState();
    EditorState editorState = _state.getEditorState(pos);
    Editor editor = editorState.getOrCreateEditor(tabGroupState.getContext());
    if (editor == null)
    {
      refresh();
      return false;
    }
    Editor old = _state.getCurrentEditorState().getEditor();
    _state.setCurrentEditorStatePos(pos);
    Desktop.registerView(editor);
    if (old != null && old != editor)
      old.editorHidden();
    refresh();
    editor.editorShown();
    EditorManagerImpl.getInstance().whenCurrentEditorChanges();
    return true;
  }

  /** Next (40) or previous (41) editor tab. */
  void handleEvent(int commandId)
  {
    int count = _state.getEditorStateCount();
    int pos = _state.getCurrentEditorStatePos();
    for (int i = 1; i < count; i++)
    {
      int next = (commandId == 40 ? pos + i : pos - i + count) % count;
      if (_state.getEditorState(next).isEnabled())
      {
        selectEditorState(next);
        return;
      }
    }
  }

  boolean canDo(IdeAction action)
  {
    return _state != null && _state.getEditorStateCount() > 1;
  }

  /** Marks the pane that holds the focus. */
  void highlight(boolean on)
  {
    setBorder(on ? BorderFactory.createLineBorder(new Color(0x7a, 0x96, 0xdf))
                 : BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
