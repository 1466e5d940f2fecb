package oracle.ideimpl.editor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;

/**
 * One open document of a tab group: its context, its panes (one, or two once split) and its
 * shortcut number (-1 when none is assigned). Its component is the tab's content.
 */
final class TabGroupState
{
  private Context _context;
  private final List _editorAddins;
  private final List<SplitPaneState> _splitPaneStates = new ArrayList<SplitPaneState>(2);
  private int _currentPane;
  private int _nodeNumber = -1;
  private final JPanel _gui = new JPanel(new BorderLayout());

  TabGroupState(Context context, List editorAddins)
  {
    _context = context;
    _editorAddins = editorAddins;
    _splitPaneStates.add(new SplitPaneState(this, editorAddins));
  }

  Context getContext()
  {
    return _context;
  }

  /** Gives the document another context (a renamed or replaced node); its tab follows. */
  void setContext(Context context)
  {
    _context = context;
    EditorPathImpl editorPath = new EditorPathImpl();
    if (EditorManagerImpl.getInstance().searchEditor(editorPath, new EditorCriteriaImpl(this)))
      editorPath.getTabGroup().updateTitle(this);
  }

  JPanel getGUI()
  {
    return _gui;
  }

  int getSplitPaneStateCount()
  {
    return _splitPaneStates.size();
  }

  SplitPaneState getSplitPaneState(int pos)
  {
    return _splitPaneStates.get(pos);
  }

  int getCurrentPane()
  {
    return _currentPane;
  }

  void setCurrentPane(int pane)
  {
    _currentPane = pane;
  }

  SplitPaneState getCurrentSplitPaneState()
  {
    return _splitPaneStates.get(_currentPane);
  }

  SplitPane getCurrentSplitPane()
  {
    return getCurrentSplitPaneState().getSplitPane();
  }

  Editor getCurrentEditor()
  {
    return getCurrentSplitPaneState().getCurrentEditorState().getEditor();
  }

  /** The addin of the current editor. */
  EditorAddin getCurrentEditorAddin()
  {
    return getCurrentSplitPaneState().getCurrentEditorState().getEditorAddin();
  }

  int getNodeNumber()
  {
    return _nodeNumber;
  }

  void setNodeNumber(int nodeNumber)
  {
    _nodeNumber = nodeNumber;
  }

  /** Whether the document holds a shortcut number. */
  boolean isExplicit()
  {
    return _nodeNumber != -1;
  }

  /** Whether the document is reopened when the program starts again. */
  boolean isRestorableAtStartup()
  {
    EditorAddin addin = getCurrentEditorAddin();
    return addin.restoreAtStartup() && EditorManagerImpl.isRestorable(_context, addin);
  }

  /** Puts the panes' components in place: one pane, or both side by side. */
  void layoutPanes()
  {
    _gui.removeAll();
    if (_splitPaneStates.size() == 1)
      _gui.add(_splitPaneStates.get(0).getSplitPane(), BorderLayout.CENTER);
    else
    {
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                        _splitPaneStates.get(0).getSplitPane(),
                                        _splitPaneStates.get(1).getSplitPane());
      split.setResizeWeight(0.5);
      _gui.add(split, BorderLayout.CENTER);
    }
    _gui.revalidate();
    _gui.repaint();
  }

  /** Adds a second pane showing the same editor as the current one. */
  void split()
  {
    SplitPaneState current = getCurrentSplitPaneState();
    SplitPaneState copy = new SplitPaneState(this, _editorAddins);
    copy.setCurrentEditorStatePos(current.getCurrentEditorStatePos());
    _splitPaneStates.add(copy);
    _currentPane = _splitPaneStates.size() - 1;
    layoutPanes();
  }

  /** Closes the pane; the other one stays. */
  void unsplit(int pane)
  {
    if (_splitPaneStates.size() < 2)
      return;
    SplitPaneState removed = _splitPaneStates.remove(pane);
    removed.close();
    _currentPane = 0;
    layoutPanes();
  }

  /** Next or previous pane (NEXT_PANE_CMD_ID / PREV_PANE_CMD_ID). */
  void handleEvent(int commandId)
  {
    int count = _splitPaneStates.size();
    if (count < 2)
      return;
    _currentPane = commandId == EditorManagerImpl.NEXT_PANE_CMD_ID
      ? (_currentPane + 1) % count : (_currentPane + count - 1) % count;
    Editor editor = getCurrentEditor();
    if (editor != null && editor.getGUI() != null)
      editor.getGUI().requestFocusInWindow();
    EditorManagerImpl.getInstance().whenCurrentEditorChanges();
  }

  boolean canDo(IdeAction action)
  {
    return _splitPaneStates.size() > 1;
  }

  /** Closes every editor of the document. */
  void close()
  {
    for (SplitPaneState splitPaneState : _splitPaneStates)
      splitPaneState.close();
    _gui.removeAll();
  }
}
