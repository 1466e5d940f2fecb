/*
 * Takes a snapshot at construction of the desktop's tab groups, walking each group's documents
 * and, for EDITOR_STATES, each document's split pane states and their editor states. Enumeration
 * and Iterator calls then read the same list.
 */
package oracle.ideimpl.editor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Goes over the desktop's documents (TAB_GROUP_STATES) or the editor states that hold an editor
 * (EDITOR_STATES).
 */
final class EditorIterator implements Enumeration, Iterator
{
  static final int TAB_GROUP_STATES = 3;
  static final int EDITOR_STATES = 15;

  private final Iterator _items;

  EditorIterator(int what)
  {
    List items = new ArrayList();
    Desktop desktop = EditorManagerImpl.getInstance().getDesktop();
    for (int i = 0; i < desktop.getTabGroupCount(); i++)
    {
      TabGroup tabGroup = desktop.getTabGroup(i);
      for (int j = 0; j < tabGroup.getTabGroupStateCount(); j++)
      {
        TabGroupState tabGroupState = tabGroup.getTabGroupState(j);
        // Any value other than TAB_GROUP_STATES walks down to the editor states, not only
        // EDITOR_STATES.
        if (what == TAB_GROUP_STATES)
        {
          items.add(tabGroupState);
          continue;
        }
        for (int k = 0; k < tabGroupState.getSplitPaneStateCount(); k++)
        {
          SplitPaneState splitPaneState = tabGroupState.getSplitPaneState(k);
          for (int l = 0; l < splitPaneState.getEditorStateCount(); l++)
          {
            EditorState editorState = splitPaneState.getEditorState(l);
            // Editor states with no editor yet are skipped.
            if (editorState.getEditor() != null)
              items.add(editorState);
          }
        }
      }
    }
    _items = items.iterator();
  }

  public boolean hasMoreElements()
  {
    return _items.hasNext();
  }

  public Object nextElement()
  {
    return _items.next();
  }

  public boolean hasNext()
  {
    return _items.hasNext();
  }

  /**
   * Shares the one underlying iterator with nextElement, so mixing the two styles advances a
   * single position.
   */
  public Object next()
  {
    return _items.next();
  }
}
