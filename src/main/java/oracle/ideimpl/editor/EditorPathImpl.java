package oracle.ideimpl.editor;

import oracle.ide.editor.EditorPath;

/**
 * Where an editor sits in the desktop: tab group, document (tab group state), pane (split pane
 * state) and editor state positions; -1 where not known. Searches fill it in only on a match.
 */
final class EditorPathImpl implements EditorPath
{
  int _tabGroupPos = -1;
  int _tabGroupStatePos = -1;
  int _panePos = -1;
  int _editorStatePos = -1;

  TabGroup getTabGroup()
  {
    Desktop desktop = EditorManagerImpl.getInstance().getDesktop();
    return _tabGroupPos >= 0 && _tabGroupPos < desktop.getTabGroupCount()
      ? desktop.getTabGroup(_tabGroupPos) : null;
  }

  TabGroupState getTabGroupState()
  {
    TabGroup tabGroup = getTabGroup();
    return tabGroup != null && _tabGroupStatePos >= 0 &&
      _tabGroupStatePos < tabGroup.getTabGroupStateCount()
      ? tabGroup.getTabGroupState(_tabGroupStatePos) : null;
  }

  SplitPaneState getSplitPaneState()
  {
    TabGroupState tabGroupState = getTabGroupState();
    return tabGroupState != null && _panePos >= 0 &&
      _panePos < tabGroupState.getSplitPaneStateCount()
      ? tabGroupState.getSplitPaneState(_panePos) : null;
  }

  EditorState getEditorState()
  {
    SplitPaneState splitPaneState = getSplitPaneState();
    return splitPaneState != null && _editorStatePos >= 0 &&
      _editorStatePos < splitPaneState.getEditorStateCount()
      ? splitPaneState.getEditorState(_editorStatePos) : null;
  }
}
