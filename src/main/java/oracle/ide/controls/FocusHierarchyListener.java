/*
 * Receives focus gain and loss with the focused component's ancestor chain.
 */
package oracle.ide.controls;

import java.util.EventListener;

public interface FocusHierarchyListener extends EventListener
{
  void focusGained(FocusHierarchyEvent event);

  void focusLost(FocusHierarchyEvent event);
}
