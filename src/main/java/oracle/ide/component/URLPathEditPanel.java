/*
 * The private constructor copies the path's URLs into a list model. When editable, it adds buttons
 * that add, remove and reorder the model's entries in place. editPath builds a new URLPath from
 * the model only when the user presses OK, so the path passed in is never changed here. viewPath
 * shows the same list without buttons.
 */
package oracle.ide.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.net.URL;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

/**
 * Edits or shows a path (a list of URLs) in a dialog: entries are added with a file chooser,
 * removed and moved up or down.
 */
public final class URLPathEditPanel extends JPanel
{
  private final DefaultListModel _model = new DefaultListModel();
  private final JList _list = new JList(_model);

  private URLPathEditPanel(URLPath path, boolean editable, boolean allowAnyURL, boolean allowJars)
  {
    super(new BorderLayout(6, 0));
    // The copy holds every edit in the model until OK.
    for (URL url : path)
      _model.addElement(url);
    add(new JScrollPane(_list), BorderLayout.CENTER);
    if (editable)
    {
      JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
      JButton add = new JButton("+");
      JButton remove = new JButton("-");
      JButton up = new JButton("^");
      JButton down = new JButton("v");
      add.addActionListener(e -> addEntries(allowAnyURL, allowJars));
      remove.addActionListener(e -> {
        // With nothing selected the index is -1 and nothing is removed.
        int i = _list.getSelectedIndex();
        if (i >= 0)
          _model.remove(i);
      });
      up.addActionListener(e -> move(-1));
      down.addActionListener(e -> move(1));
      buttons.add(add);
      buttons.add(remove);
      buttons.add(up);
      buttons.add(down);
      JPanel east = new JPanel(new BorderLayout());
      east.add(buttons, BorderLayout.NORTH);
      add(east, BorderLayout.EAST);
    }
  }

  private void addEntries(boolean allowAnyURL, boolean allowJars)
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setMultiSelectionEnabled(true);
    // Files can be chosen only when jars or any URL are allowed; otherwise only directories can.
    chooser.setFileSelectionMode(allowJars || allowAnyURL ? JFileChooser.FILES_AND_DIRECTORIES
                                                          : JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      // Each chosen entry is appended at the end, with no check for duplicates. Directories become
      // directory URLs and everything else file URLs.
      for (java.io.File f : chooser.getSelectedFiles())
        _model.addElement(f.isDirectory() ? URLFactory.newDirURL(f) : URLFactory.newFileURL(f));
    }
  }

  private void move(int delta)
  {
    int i = _list.getSelectedIndex();
    int j = i + delta;
    // With three entries, moving the first entry up gives j = -1 and moving the last entry down
    // gives j = 3; both are ignored. Moving the middle entry down removes it and inserts it at
    // index 2.
    if (i >= 0 && j >= 0 && j < _model.size())
    {
      // j counts positions in the list after the removal; the selection then follows the moved
      // entry.
      Object o = _model.remove(i);
      _model.add(j, o);
      _list.setSelectedIndex(j);
    }
  }

  private URLPath getURLPath()
  {
    URLPath path = new URLPath();
    for (int i = 0; i < _model.size(); i++)
      path.add((URL) _model.get(i));
    return path;
  }

  /** The edited path, or null when the dialog was cancelled. */
  public static URLPath editPath(Component parent, String title, URLPath path, boolean allowAnyURL,
                                 boolean allowJars, String helpId)
  {
    URLPathEditPanel panel = new URLPathEditPanel(path, true, allowAnyURL, allowJars);
    int answer = JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.PLAIN_MESSAGE);
    // Cancel, or closing the window, gives null, so the caller keeps its old path.
    return answer == JOptionPane.OK_OPTION ? panel.getURLPath() : null;
  }

  public static void viewPath(Component parent, String title, URLPath path, String helpId)
  {
    JOptionPane.showMessageDialog(parent, new URLPathEditPanel(path, false, false, false), title,
                                  JOptionPane.PLAIN_MESSAGE);
  }
}
