/*
 * Shows the JVM's system properties as a two-column table of names and values, sorted by name.
 */
package oracle.ideimpl.help;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The About box page listing the system properties.
 */
public class AboutPropertiesPage extends JPanel
{
  public AboutPropertiesPage()
  {
    super(new BorderLayout());
    // The TreeMap sorts the rows by property name; stringPropertyNames skips any property whose
    // key or value is not a String.
    Map<String, String> props = new TreeMap<String, String>();
    for (String name : System.getProperties().stringPropertyNames())
      props.put(name, System.getProperty(name));
    Object[][] rows = new Object[props.size()][];
    int i = 0;
    for (Map.Entry<String, String> e : props.entrySet())
      rows[i++] = new Object[] { e.getKey(), e.getValue() };
    // The column headers are empty strings.
    add(new JScrollPane(new JTable(rows, new Object[] { "", "" })), BorderLayout.CENTER);
  }
}
