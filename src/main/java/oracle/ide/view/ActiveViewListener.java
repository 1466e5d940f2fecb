/*
 * Callback for changes of the active view, from old to new.
 */
package oracle.ide.view;

import java.util.EventListener;

public interface ActiveViewListener extends EventListener
{
  void activeViewChanged(ActiveViewEvent e);
}
