// Stand-in for the UI library class of the same name: a row of small controls.
package oracle.javatools.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ControlBar extends JPanel
{
  public ControlBar()
  {
    super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
  }
}
