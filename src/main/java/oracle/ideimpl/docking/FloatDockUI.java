package oracle.ideimpl.docking;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JRootPane;

/**
 * The window of a floating dock window.
 */
interface FloatDockUI
{
  FloatDockWindow getFloatDockWindow();

  Window asWindow();

  Container getContentPane();

  JRootPane getRootPane();
}
