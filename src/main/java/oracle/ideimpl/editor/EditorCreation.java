package oracle.ideimpl.editor;

import java.util.List;

import oracle.ide.editor.OpenEditorOptions;

/**
 * What a new document in a tab group is made from: the open options, the editor addins that can
 * edit its node (best first) and the path to fill in.
 */
final class EditorCreation
{
  private OpenEditorOptions _openEditorOptions;
  private List _editorAddins;
  private EditorPathImpl _editorPath;

  OpenEditorOptions getOpenEditorOptions()
  {
    return _openEditorOptions;
  }

  void setOpenEditorOptions(OpenEditorOptions openEditorOptions)
  {
    _openEditorOptions = openEditorOptions;
  }

  List getEditorAddins()
  {
    return _editorAddins;
  }

  void setEditorAddins(List editorAddins)
  {
    _editorAddins = editorAddins;
  }

  EditorPathImpl getEditorPath()
  {
    return _editorPath;
  }

  void setEditorPath(EditorPathImpl editorPath)
  {
    _editorPath = editorPath;
  }
}
