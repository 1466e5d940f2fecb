package oracle.ide.model;

import java.util.Iterator;

/**
 * Something shown in a tree or list of the program: a label, an icon, attributes and children.
 */
public interface Element extends Displayable
{
  Object getData();

  Attributes getAttributes();

  boolean mayHaveChildren();

  Iterator getChildren();
}
