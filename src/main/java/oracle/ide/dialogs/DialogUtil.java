/*
 * Keeps a shared list of URL filters registered by addins and builds choosers from it, each
 * offering every registered filter and starting in the parent directory of the project's URL; both
 * methods lock on the class.
 */
package oracle.ide.dialogs;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;

/**
 * Makes the program's file choosers: they offer the file filters addins registered and start in
 * the directory of the context's project.
 */
public final class DialogUtil
{
  private static final List<URLFilter> _filters = new ArrayList<URLFilter>();

  private DialogUtil()
  {
  }

  public static synchronized void addURLFilter(URLFilter filter)
  {
    _filters.add(filter);
  }

  public static URLChooser newURLChooser(Context context)
  {
    URLChooser chooser = new URLChooser();
    synchronized (DialogUtil.class)
    {
      for (URLFilter filter : _filters)
        chooser.addChooseableURLFilter(filter);
    }
    // Without a context the active project is used; with no project or no URL the chooser keeps
    // its default start.
    Project project = context != null ? context.getProject() : Ide.getActiveProject();
    URL url = project != null ? project.getURL() : null;
    if (url != null)
      chooser.setSelectedURL(URLFileSystem.getParent(url));
    return chooser;
  }
}
