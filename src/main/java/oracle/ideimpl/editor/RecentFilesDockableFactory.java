/*
 * Answers the docking system's request for the recent files view with one window, made at the
 * first matching request and reused later. Each getGUI call refills the list from the editor
 * manager's recent files, dropping those whose URL no longer exists; a double click on an entry
 * opens its context through the editor manager.
 */
package oracle.ideimpl.editor;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import oracle.ide.Context;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableWindow;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.layout.ViewId;
import oracle.ide.net.URLFileSystem;

/**
 * Makes the Recent Files view (hosted by a navigator): the recently opened files, most recent
 * first; a double click opens one.
 */
final class RecentFilesDockableFactory implements DockableFactory
{
  private final String _viewName;
  private RecentFilesWindow _window;

  RecentFilesDockableFactory(String viewName)
  {
    _viewName = viewName;
  }

  public void install()
  {
  }

  public Dockable getDockable(ViewId viewId)
  {
    if (!_viewName.equals(viewId.getName()))
      return null;
    // The window takes the id of the first matching view and is returned for every later match,
    // whatever its id.
    if (_window == null)
      _window = new RecentFilesWindow(viewId.getId());
    return _window;
  }

  private static final class RecentFilesWindow extends DockableWindow
  {
    private final DefaultListModel _model = new DefaultListModel();
    private final JList _list = new JList(_model);
    private final JScrollPane _gui = new JScrollPane(_list);

    RecentFilesWindow(String viewId)
    {
      super(viewId);
      _list.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          RecentFile file = (RecentFile) _list.getSelectedValue();
          Context context = file != null ? file.getContext() : null;
          // Single clicks only select; a double click with no selection or no context does
          // nothing.
          if (e.getClickCount() == 2 && context != null)
          {
            OpenEditorOptions options = new OpenEditorOptions(context);
            options.setFlags(8, true);
            EditorManagerImpl.getInstance().openEditor(options);
          }
        }
      });
    }

    public Component getGUI()
    {
      // Cleared and refilled on every call, so the list shows the recent files as they are when
      // the GUI is asked for.
      _model.clear();
      for (RecentFile file : EditorManagerImpl.getInstance()._recentFilesLRU.getRecentFiles())
      {
        if (URLFileSystem.exists(file.getNodeURL()))
          _model.addElement(file);
      }
      return _gui;
    }
  }
}
