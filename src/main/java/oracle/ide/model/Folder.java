/*
 * Add and remove return whether they changed the children; canAdd and canRemove only ask.
 */
package oracle.ide.model;

/**
 * An element holding child elements.
 */
public interface Folder extends Element
{
  boolean canAdd(Element element);

  boolean canRemove(Element element);

  boolean add(Element element);

  boolean remove(Element element);

  boolean containsChild(Element child);

  int size();

  void removeAll();
}
