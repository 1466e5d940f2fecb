package oracle.ide.panels;

import java.awt.Component;

/**
 * A page of a dialog (Preferences, a wizard): told when it is entered and left.
 */
public interface Traversable
{
  /** Fills the page from the data of the context. */
  void onEntry(TraversableContext tc);

  /** Writes the page back into the data; a TraversalException keeps the page open. */
  void onExit(TraversableContext tc) throws TraversalException;

  Component getComponent();

  String getHelpID();
}
