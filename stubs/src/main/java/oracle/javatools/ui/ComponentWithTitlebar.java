// Stand-in for the UI library class of the same name: a component with a title bar above it that
// holds a title on the left and a control bar on the right.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class ComponentWithTitlebar extends JPanel
{
  public ComponentWithTitlebar(Component component, Component title, Component controls)
  {
    super(new BorderLayout());
    JPanel bar = new JPanel(new BorderLayout());
    bar.add(title, BorderLayout.WEST);
    if (controls != null)
      bar.add(controls, BorderLayout.EAST);
    add(bar, BorderLayout.NORTH);
    add(component, BorderLayout.CENTER);
  }
}
