package oracle.ideimpl.editor;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorInfo;
import oracle.ide.model.Node;

/**
 * What an editor search looks for. The type says which: a document (by context or node), an
 * editor class within a document, an editor, an editor info, a shortcut number, a document
 * (tab group state) or a tab group.
 */
final class EditorCriteriaImpl
{
  static final int NODE = 1;
  static final int NODE_NUMBER = 2;
  static final int EDITOR = 3;
  static final int TAB_GROUP_STATE = 4;
  static final int TAB_GROUP = 5;
  static final int EDITOR_CLASS = 10;
  static final int EDITOR_INFO = 11;

  private final int _type;
  private Node _node;
  private Class _editorClass;
  private Editor _editor;
  private EditorInfo _editorInfo;
  private int _nodeNumber = -1;
  private TabGroupState _tabGroupState;
  private TabGroup _tabGroup;

  EditorCriteriaImpl(Context context)
  {
    this(context != null ? context.getNode() : null);
  }

  EditorCriteriaImpl(Node node)
  {
    _type = NODE;
    _node = node;
  }

  /** An editor of the class showing the context's node. */
  EditorCriteriaImpl(Context context, Class editorClass)
  {
    _type = EDITOR_CLASS;
    _node = context != null ? context.getNode() : null;
    _editorClass = editorClass;
  }

  EditorCriteriaImpl(Editor editor)
  {
    _type = EDITOR;
    _editor = editor;
  }

  EditorCriteriaImpl(EditorInfo editorInfo)
  {
    _type = EDITOR_INFO;
    _editorInfo = editorInfo;
  }

  EditorCriteriaImpl(int nodeNumber)
  {
    _type = NODE_NUMBER;
    _nodeNumber = nodeNumber;
  }

  EditorCriteriaImpl(TabGroupState tabGroupState)
  {
    _type = TAB_GROUP_STATE;
    _tabGroupState = tabGroupState;
  }

  EditorCriteriaImpl(TabGroup tabGroup)
  {
    _type = TAB_GROUP;
    _tabGroup = tabGroup;
  }

  int getType()
  {
    return _type;
  }

  Node getNode()
  {
    return _node;
  }

  Class getEditorClass()
  {
    return _editorClass;
  }

  Editor getEditor()
  {
    return _editor;
  }

  EditorInfo getEditorInfo()
  {
    return _editorInfo;
  }

  int getNodeNumber()
  {
    return _nodeNumber;
  }

  TabGroupState getTabGroupState()
  {
    return _tabGroupState;
  }

  TabGroup getTabGroup()
  {
    return _tabGroup;
  }
}
