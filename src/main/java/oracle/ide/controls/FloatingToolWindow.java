package oracle.ide.controls;

import java.awt.Window;

/**
 * A window floating over the main window that hosts tool windows.
 */
public interface FloatingToolWindow
{
  Window getGUI();
}
