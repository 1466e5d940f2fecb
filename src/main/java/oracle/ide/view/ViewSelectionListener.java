/*
 * Callback that View.updateSelection calls on each registered listener.
 */
package oracle.ide.view;

import java.util.EventListener;

public interface ViewSelectionListener extends EventListener
{
  void viewSelectionChanged(ViewSelectionEvent e);
}
