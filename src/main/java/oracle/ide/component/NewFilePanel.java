/*
 * Lays out a prompt label, a name field, a directory field and a browse button. The setters fill
 * those fields before runDialog shows the panel. On OK, getFileURL joins the directory with the
 * name and adds the extension if the name lacks it. setFileExtension and setShowExtension must
 * come before setFileName, because setFileName strips the extension using their current values.
 */
package oracle.ide.component;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.DefaultTraversablePanel;

/**
 * A page that asks for the name and directory of a new file and gives its URL.
 */
public class NewFilePanel extends DefaultTraversablePanel
{
  private final JTextField _fileName = new JTextField(24);
  private final JTextField _directory = new JTextField(24);
  private final JLabel _fileLabel = new JLabel();
  /**
   * Empty by default, so every name ends with it and getFileURL appends nothing.
   */
  private String _extension = "";
  private boolean _showExtension = true;

  public NewFilePanel()
  {
    setLayout(new BorderLayout());
    JPanel fields = new JPanel(new GridBagLayout());
    Insets insets = new Insets(4, 4, 4, 4);
    JButton browse = new JButton("...");
    browse.addActionListener(e -> browse());
    // Row 0 holds the label, then the name field across columns 1 and 2. Row 1 holds the directory
    // field in column 1 and the browse button in column 2.
    fields.add(_fileLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
    fields.add(_fileName, new GridBagConstraints(1, 0, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    fields.add(_directory, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    fields.add(browse, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
    add(fields, BorderLayout.CENTER);
  }

  /** The header shown above the fields; subclasses give their own. */
  protected DialogHeader createDialogHeader()
  {
    return null;
  }

  public void setFileExtension(String extension)
  {
    _extension = extension;
  }

  public void setFileType(String fileType)
  {
    _fileName.setToolTipText(fileType);
  }

  public void setFilePrompt(String prompt)
  {
    _fileLabel.setText(prompt);
  }

  /** Without the extension shown, the name field holds the name only and the extension is added. */
  public void setShowExtension(boolean show)
  {
    _showExtension = show;
  }

  public void setDirectoryURL(URL directory)
  {
    _directory.setText(URLFileSystem.getPlatformPathName(directory));
  }

  public void setFileName(String name)
  {
    // Strips only while the extension is hidden. With ".jws" hidden, "Application1.jws" becomes
    // "Application1".
    if (!_showExtension && name.endsWith(_extension))
      name = name.substring(0, name.length() - _extension.length());
    _fileName.setText(name);
  }

  private void browse()
  {
    // The chooser starts at whatever directory text is typed, and the field changes only when the
    // user approves.
    JFileChooser chooser = new JFileChooser(_directory.getText());
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      _directory.setText(chooser.getSelectedFile().getPath());
  }

  /** The URL of the file named, in the directory given. */
  public URL getFileURL()
  {
    String name = _fileName.getText().trim();
    // A blank or all-space name gives null rather than a URL for the directory itself.
    if (name.length() == 0)
      return null;
    // The test is case-sensitive: "App1" becomes "App1.jws" and "App1.jws" is unchanged, but
    // "App1.JWS" becomes "App1.JWS.jws".
    if (!name.endsWith(_extension))
      name += _extension;
    return URLFactory.newFileURL(new File(_directory.getText().trim(), name));
  }

  public URL runDialog(String title)
  {
    return runDialog(title, null);
  }

  /** Runs the page in a dialog; the URL chosen, or null when cancelled. onOK runs on OK. */
  public URL runDialog(String title, Runnable onOK)
  {
    DialogHeader header = createDialogHeader();
    // The header goes above the fields only when a subclass supplies one.
    if (header != null)
      add(header, BorderLayout.NORTH);
    JEWTDialog dialog = new JEWTDialog(Ide.getMainWindow(), title, 3);
    dialog.setContent(this);
    dialog.setInitialFocus(_fileName);
    // A cancelled dialog returns null before onOK runs.
    if (!WizardLauncher.runDialog(dialog))
      return null;
    // onOK runs after the dialog closes but before the fields are read, so any change it makes to
    // them shapes the returned URL.
    if (onOK != null)
      onOK.run();
    return getFileURL();
  }
}
