package oracle.ideimpl.controls.dockLayout;

import java.awt.Component;

import oracle.ide.util.StructuredPropertyAccess;

/**
 * Writes the components of a dock layout to property nodes and makes them again from the nodes.
 */
public abstract class XMLDockLayoutPersistence
{
  public abstract StructuredPropertyAccess saveComponent(Component component);

  /** The component of the node, or null when it cannot be made. */
  public abstract Component loadComponent(StructuredPropertyAccess node);
}
