// Stand-in for the UI library class of the same name: a text field.
package oracle.javatools.ui;

import javax.swing.JTextField;

public class ExtendedTextField extends JTextField
{
}
