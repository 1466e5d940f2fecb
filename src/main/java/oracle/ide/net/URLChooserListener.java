/*
 * Receives a URLChooser's filter changes and selection changes, each through its own method.
 */
package oracle.ide.net;

import java.util.EventListener;

public interface URLChooserListener extends EventListener
{
  void urlFilterChanged(URLChooserEvent e);

  void listSelectionChanged(URLChooserEvent e);
}
