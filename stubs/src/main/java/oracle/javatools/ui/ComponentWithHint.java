// Stand-in for the UI library class of the same name: a component with a hint text below it.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

public class ComponentWithHint extends javax.swing.JPanel
{
  public ComponentWithHint(Component component, String hint)
  {
    super(new BorderLayout(0, 2));
    JLabel label = new JLabel(hint);
    label.setForeground(Colors.HINT_TEXT);
    add(component, BorderLayout.CENTER);
    add(label, BorderLayout.SOUTH);
  }
}
