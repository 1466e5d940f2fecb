package oracle.ide.panels;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import oracle.ide.dialogs.DialogRunnerCallback;
import oracle.ide.util.Namespace;

/**
 * Shows a Traversable page in a modal dialog: the page is entered with the data before the
 * dialog shows, and left (its values written back) when the dialog closes with OK.
 */
public class TDialogLauncher
{
  private final Component _parent;
  private final String _title;
  private final Traversable _content;
  private final TraversableContext _context;
  private final DialogRunnerCallback _callback;
  private TDialog _dialog;

  public TDialogLauncher(Component parent, String title, Traversable content, Namespace data)
  {
    this(parent, title, content, data, null);
  }

  public TDialogLauncher(Component parent, String title, Traversable content, Namespace data,
                         DialogRunnerCallback callback)
  {
    _parent = parent;
    _title = title;
    _content = content;
    _context = new TraversableContext(data != null ? data : new Namespace(new HashMap()));
    _callback = callback;
  }

  public Component getParent()
  {
    return _parent;
  }

  public String getTitle()
  {
    return _title;
  }

  /** Makes the dialog; subclasses may make their own. */
  protected TDialog newDialog()
  {
    Window owner = _parent == null ? null
      : _parent instanceof Window ? (Window) _parent : SwingUtilities.getWindowAncestor(_parent);
    TDialog dialog = owner instanceof Dialog ? new TDialog(this, (Dialog) owner)
                                             : new TDialog(this, (Frame) owner);
    dialog.setContent(_content.getComponent());
    dialog.setResizable(true);
    return dialog;
  }

  public TDialog initDialog()
  {
    if (_dialog == null)
      _dialog = newDialog();
    return _dialog;
  }

  /** Runs the dialog; true when it was closed with OK (the page's values are then written). */
  public boolean showDialog()
  {
    TDialog dialog = initDialog();
    _content.onEntry(_context);
    if (_callback != null)
      _callback.dialogAboutToRun(dialog);
    return dialog.runDialog();
  }

  void exitContent() throws TraversalException
  {
    _content.onExit(_context);
  }
}
