package oracle.ideimpl.editor;

import java.util.List;

/**
 * Switches between the open documents from the keyboard, in most-recently-used order: next is
 * the document used before the current one, previous the one used longest ago.
 */
final class EditorSelector
{
  private static final EditorSelector INSTANCE = new EditorSelector();

  static EditorSelector getInstance()
  {
    return INSTANCE;
  }

  /** The number of documents there are to switch between. */
  int sizeOfDisplayables()
  {
    int count = 0;
    EditorIterator it = new EditorIterator(EditorIterator.TAB_GROUP_STATES);
    while (it.hasNext())
    {
      it.next();
      count++;
    }
    return count;
  }

  /** @param orderedDocuments the tab group states, most recently used first */
  void selectNext(List orderedDocuments)
  {
    if (orderedDocuments.size() > 1)
      EditorManagerImpl.getInstance().activateEditor((TabGroupState) orderedDocuments.get(1));
  }

  void selectPrevious(List orderedDocuments)
  {
    if (orderedDocuments.size() > 1)
      EditorManagerImpl.getInstance().activateEditor(
        (TabGroupState) orderedDocuments.get(orderedDocuments.size() - 1));
  }
}
