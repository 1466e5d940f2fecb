package oracle.ide.util;

import java.util.Iterator;

/**
 * A named node of string properties with named child nodes, like an XML element and its
 * attributes.
 */
public interface StructuredPropertyAccess extends PropertyAccess
{
  String getName();

  void setName(String name);

  boolean hasAttributes();

  boolean hasChildNodes();

  /** The first child of that name, or null. */
  StructuredPropertyAccess getChildNode(String name);

  /** Iterator of StructuredPropertyAccess. */
  Iterator getChildNodes();

  Iterator getChildNodes(String name);

  void appendChild(StructuredPropertyAccess child);

  void removeChild(StructuredPropertyAccess child);
}
