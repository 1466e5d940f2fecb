/*
 * Callback for the activate, deactivate and close notices that View sends.
 */
package oracle.ide.view;

import java.util.EventListener;

public interface ViewListener extends EventListener
{
  void viewActivated(ViewEvent event);

  void viewDeactivated(ViewEvent event);

  void viewClosed(ViewEvent event);
}
