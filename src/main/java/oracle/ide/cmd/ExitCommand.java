package oracle.ide.cmd;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.ThreadSafe;

import oracle.ide.Ide;
import oracle.ide.config.EnvironOptions;
import oracle.ide.config.Preferences;
import oracle.ide.controller.Command;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.view.View;
import oracle.javatools.util.Executors;

/**
 * The action events that occur when the user invokes a File | Exit action.
 * The doit method for the command includes logic for:
 * <ul>
 * <li>Calling registered ShutdownHooks to see whether the application can be terminated.</li>
 * <li>Calling available ExecutorServices to shut them down gracefully.</li>
 * <li>Saving all user data.</li>
 * <li>Terminating the application.</li>
 * </ul>
 */
@ThreadSafe
public class ExitCommand extends Command
{
  /**
   * Command context property. Instruct the ExitCommand not to save
   * the user data. The default behavior is to save the user data.
   */
  public static final String SKIP_SAVE_ALL = "ExitCommand.SKIP_SAVE_ALL";

  /**
   * Command context property. Silently perform the command's saving
   * tasks. The selection prompts will not be displayed
   */
  public static final String SILENT_SAVE_ALL = "ExitCommand.SILENT_SAVE_ALL";

  /**
   * Unless the command context directs to the contrary, the ExitCommand
   * will prompt user for an explicit response to the introduction of
   * new and modified user data. The command will confirm multiple saves
   * (with the ability to select the files).
   */
  public ExitCommand()
  {
    super(4);
  }

  /**
   * Hooks are kept in registration order. The same hook may be added more than once, and each
   * remove takes out one occurrence.
   */
  public static void addShutdownHook(ShutdownHook hook)
  {
    _shutdownHooks.add(hook);
  }
  public static void removeShutdownHook(ShutdownHook hook)
  {
    _shutdownHooks.remove(hook);
  }

  /**
   * Add an currently available ExecutorService to be shut down during application
   * close.
   * @param executor The ExecutorService to add. Must not be {@code null}.
   * @param name A descriptive name that can help in troubleshooting.
   * This is displayed in logs to help identify shutdown issues.
   * Must not be {@code null}
   * @throws NullPointerException if either argument is {@code null}.
   * @see {@link #removeExecutorService(java.util.concurrent.ExecutorService) }
   */
  public static void addExecutorService(ExecutorService executor,
    String name)
  {
    addExecutorService(executor, name, true);
  }

  /**
   * Add an currently available ExecutorService to be shut down during application
   * close.
   * @param executor The ExecutorService to add. Must not be {@code null}.
   * @param name A descriptive name that can help in troubleshooting.
   * This is displayed in logs to help identify shutdown issues.
   * Must not be {@code null}
   * @param immediate upon issuing an exit command,
   * true indicates that we should try to cancel tasks immediately, false
   * indicates letting them run up to 5 seconds to finish
   * (more formally, {@link Executors#shutdown(java.util.concurrent.ExecutorService)}.
   * False should be the exception.
   * @throws NullPointerException if either argument is {@code null}.
   * @see {@link #removeExecutorService(java.util.concurrent.ExecutorService) }
   */
  public static void addExecutorService(ExecutorService executor,
    String name, boolean immediate)
  {
    // Checked explicitly because the map itself rejects a null executor but would accept a record
    // holding a null name.
    if (executor == null)
    {
      throw new NullPointerException("null executor");
    }
    if (name == null)
    {
      throw new NullPointerException("null name");
    }
    // Adding the same executor again replaces its earlier name and immediate flag.
    _executors.put(executor, new ExecutorServiceRecord(executor, name, immediate));
  }

  /**
   * Remove an ExecutorService currently awaiting shut down during
   * application close.
   * @param executor The ExecutorService to remove.
   * @note This method is idempotent.
   * @see {@link #addExecutorService(java.util.concurrent.ExecutorService, java.lang.String, boolean)}
   */
  public static void removeExecutorService(ExecutorService executor)
  {
    // Removing an executor that is not registered does nothing.
    _executors.remove(executor);
  }

  private boolean canShutdown()
  {
    if (_shutdownHooks.isEmpty())
    {
      return true;
    }
    try
    {
      Assert.startTiming(getClass().getName() + ".canShutdown",
                         "Querying ShutdownHooks", false);
      for (ShutdownHook hook : _shutdownHooks)
      {
        try
        {
          Assert.startTiming(getClass().getName() + ".canShutdown." + hook.getClass().getName(), null, false);
          // The first veto stops the query, and later hooks are not asked.
          if (!hook.canShutdown())
          {
            Assert.println("Shutdown was vetoed by " + hook.getClass().getName());
            return false;
          }
        }
        catch (ThreadDeath td)
        {
          // ThreadDeath is passed on. Any other failure is printed and counts as no veto.
          throw td;
        }
        catch (Throwable t)
        {
          t.printStackTrace();
        }
        finally
        {
          Assert.endTiming(getClass().getName() + ".canShutdown." + hook.getClass().getName(), hook.getClass().getName(), "  ", false);
        }
      }
      return true;
    }
    finally
    {
      Assert.endTiming(getClass().getName() + ".canShutdown", "Queried ShutdownHooks", null, false);
    }
  }

  private void shutdown()
  {
    // The hooks are called in LIFO order.
    if (!_shutdownHooks.isEmpty())
    {
      try
      {
        Assert.startTiming(getClass().getName() + ".shutdown",
                           "Calling ShutdownHooks", false);
        // Hooks run on a snapshot in reverse order, so one added during shutdown is not called.
        List<ShutdownHook> reverseOrder = new ArrayList<ShutdownHook>(_shutdownHooks);
        Collections.reverse(reverseOrder);
        for (ShutdownHook hook : reverseOrder)
        {
          try
          {
            Assert.startTiming(getClass().getName() + ".shutdown." + hook.getClass().getName(), null, false);
            hook.shutdown();
          }
          catch (ThreadDeath td)
          {
            throw td;
          }
          catch (Throwable t)
          {
            // A failing hook does not prevent the remaining hooks from running.
            t.printStackTrace();
          }
          finally
          {
            Assert.endTiming(getClass().getName() + ".shutdown." + hook.getClass().getName(), hook.getClass().getName(), "  ", false);
          }
        }
      }
      finally
      {
        Assert.endTiming(getClass().getName() + ".shutdown",
                         "Called ShutdownHooks", null, false);
      }
    }

    // Shut down the ExecutorService instances
    shutdownExecutorServices();
  }

  private void shutdownExecutorServices()
  {
    if (_executors.isEmpty())
    {
      return;
    }
    Assert.startTiming(getClass().getName() + ".shutdownExecutorServices",
      "Shutting down ExecutorService instances", false);
    try
    {
      for (ExecutorServiceRecord record : _executors.values())
      {
        Assert.startTiming(getClass().getName() + ".shutdownExecutorServices." + record.name,
          null, false);
        boolean success = false;
        try
        {
          // An immediate executor has its tasks cancelled at once; any other is shut down
          // gracefully first.
          if (record.immediate)
          {
            Executors.shutdownNow(record.executor);
          }
          else
          {
            Executors.shutdown(record.executor);
          }
          // Executors are waited on one after another, up to 5 seconds each, so three slow ones
          // can delay exit by about 15 seconds.
          success = record.executor.awaitTermination(5, TimeUnit.SECONDS);
          if (!success)
          {
            Assert.println(record.name + " took longer than 5 seconds to shut down");
            // A graceful shutdown that times out is forced with shutdownNow, with no further wait.
            if (!record.immediate)
            {
              Executors.shutdownNow(record.executor);
            }
          }
        }
        catch (InterruptedException ie)
        {
          Assert.println("Interrupted while waiting for " + record.name + " to shut down");
          // The interrupt flag is restored, and the remaining executors are not shut down.
          Thread.currentThread().interrupt();
          return;
        }
        finally
        {
          Assert.endTiming(getClass().getName() + ".shutdownExecutorServices." + record.name,
                           success ? "Shut down " + record.name : null, "  ", false);
        }
      }
    }
    finally
    {
      Assert.endTiming(getClass().getName() + ".shutdownExecutorServices",
                       "Shut down ExecutorService instances", null, false);
    }
  }

  public int doit() throws Exception
  {
    // A veto ends the command with 1 before anything is saved or closed.
    if (!canShutdown())
    {
      return 1;
    }

    View view = (View)getData();

    if (view == null)
    {
      view = Ide.getMainWindow().getIdeMainWindowView();
    }

    // Only the presence of these properties matters; their values are not read.
    boolean skipSaveAll = getContext().containsProperty(SKIP_SAVE_ALL);
    boolean silentSaveAll = getContext().containsProperty(SILENT_SAVE_ALL);

    doSaveAll(skipSaveAll, silentSaveAll);

    // lists of the system (non-document) nodes and the nodes that might have user data to be saved.
    List<Node> sysNodes = new ArrayList<Node>();
    List<Node> dirtyNodes = new ArrayList<Node>();
    // When skipSaveAll is set, both lists stay empty.
    collectNodes(sysNodes, dirtyNodes, skipSaveAll);

    boolean[] saveOptions = {true, true}; // {doClose, saveNone}
    CheckBoxListModel listModel = doSaveNodes(dirtyNodes, saveOptions, skipSaveAll, silentSaveAll);

    boolean doClose = saveOptions[0];
    // saveNone stays true unless the user (or silent mode) chose to save the listed files.
    boolean saveNone = saveOptions[1];

    if (doClose) {
      // User data modification has been saved (if any) but there still may be saving exceptions.

      // first, get rid of any open new Workspaces that were not saved
      sanitizeWorkspaces(listModel, saveNone);
      // collect the nodes that fail to save in a new list
      listModel = null;
      // This new list collects only the system nodes that fail to save.
      listModel = new CheckBoxListModel();

      // save the system nodes
      Iterator sysNodesIter = sysNodes.iterator();
      while (sysNodesIter.hasNext()) {
        Node node = (Node) sysNodesIter.next();
        URL url = node.getURL();

        if (node.isReadOnly()) {
          // The read-only flag is cleared before saving and not restored afterwards.
          URLFileSystem.setReadOnly(url, false);
        }

        try {
          node.save();
        }
        catch (Exception e) {
          listModel.addElement(node, node.getIcon(), true, true, URLFileSystem.getPlatformPathName(url));
        }
      }

      if (listModel.getSize() > 0) {
        // In silent mode the exit continues despite failed saves; otherwise the user decides.
        doClose = silentSaveAll ? true : exitWithUnsavedReadOnlyFiles(listModel, IdeArb.getString(290));
      }

      if (doClose) {
        // The view is closed before hooks and executors are shut down; a refused close skips both.
        view.close();
        shutdown();
      }
    }
    // 0 means the application is exiting; 1 means exit was vetoed or cancelled.
    return (doClose) ? 0 : 1;
  }

  private CheckBoxListModel doSaveNodes(List<Node> dirtyNodes,
                                        boolean[] saveOptions,
                                        boolean skipSaveAll,
                                        boolean silentSaveAll) {
    CheckBoxListModel listModel;
    // An empty list leaves both flags true, so the exit continues with nothing saved.
    if (skipSaveAll) {
      listModel = new CheckBoxListModel();
    }
    else {
      FilesToSaveOnCloseCollector collector =
        FilesToSaveOnCloseCollector.collectFilesToSave(dirtyNodes);

      listModel = FilesToSaveModelBuilder.filesToSave(collector);

      if (listModel.getSize() > 0) {
        // Silent mode acts as if the user confirmed saving with the default selection.
        int action = silentSaveAll ? 0 :
          SelectFilesPanel.showDialog(IdeArb.getString(286),
                                      IdeArb.format(217,
                                                    listModel.findTextForElement(0)),
                                      IdeArb.getString(220),
                                      listModel,
                                      true,
                                      1,
                                      "f1_idedsavefiles_html",
                                      collector.actionDescription());

        switch(action) {
          // -1 and 2 cancel the exit. Any other result except 0 leaves both flags true, so the
          // exit continues without saving the listed nodes.
          case -1:
          case 2: {
            saveOptions[0] = false;
            break;
          }
          case 0: {
            saveOptions[1] = false;
            // Only the selected entries are saved. A null selection list saves nothing, and
            // non-Node entries are skipped.
            List list = listModel.getSelectionList();
            Iterator iterator = null;
            if (list != null) {
              iterator = list.iterator();
            }
            // From here the returned model holds only the nodes that failed to save.
            listModel = null;
            listModel = new CheckBoxListModel();
            while (iterator != null && iterator.hasNext()) {
              Object next = iterator.next();
              if (next instanceof Node == false) {
                continue;
              }
              Node node = (Node)next;
              URL url = node.getURL();
              if (node.isReadOnly()) {
                URLFileSystem.setReadOnly(url, false);
              }
              try {
                node.save();
              }
              catch (Exception e) {
                String pathName = URLFileSystem.getPlatformPathName(url);
                // For example "C:\a\b.txt. (Access denied)".
                String label = String.format("%s. (%s)", pathName, e.getMessage());
                listModel.addElement(node, node.getIcon(), true, true, label);
              }
            }
            if (listModel.getSize() > 0) {
              saveOptions[0] = silentSaveAll ? true :
                exitWithUnsavedReadOnlyFiles(listModel, IdeArb.getString(287));
            }
            break;
          }
        }
      }
    }
    return listModel;
  }

  private void doSaveAll(boolean skipSaveAll, boolean silentSaveAll) {
    if (skipSaveAll) {
      return;
    }

    // Saving all is done only when the save-on-deactivation preference is on. A failure is printed
    // and the exit continues.
    boolean shouldSaveOnDeactivation = EnvironOptions.getInstance(Preferences.getPreferences()).getSaveOnDeactivation();
    if (shouldSaveOnDeactivation == true) {
      try {
        SaveAllCommand.saveAll(silentSaveAll);
      }
      catch (Exception e) {
        Assert.printStackTrace(e);
      }
    }
  }


  private void collectNodes(List<Node> sysNodes,
                            List<Node> dirtyNodes, boolean skipSaveAll) {
    if (skipSaveAll) {
      return;
    }
    Iterator openNodesIter = NodeFactory.getOpenNodes();
    while (openNodesIter.hasNext()) {
      Node node = (Node) openNodesIter.next();
      if (node.isDirty()) {
        // Dirty nodes that are not saveable, and a dirty default project, are saved later without
        // prompting.
        if (!node.getAttributes().isSet(ElementAttributes.SAVEABLE) ||
            ((node instanceof Project) && (((Project) node).isDefault() == true))) {
          sysNodes.add(node); // intercept this node and note for now but don't save it yet
        }
        else {
          dirtyNodes.add(node); // for later save or no-save confirmation
        }
      }
      else {
        // Clean workspaces and projects still save their user properties. An I/O failure is
        // printed and ignored.
        if (node instanceof Workspace) {
          try {
            ((Workspace) node).saveUserProperties();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
        else if (node instanceof Project) {
          try {
            ((Project) node).saveUserProperties();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  private boolean exitWithUnsavedReadOnlyFiles(CheckBoxListModel listModel, String title) {
    boolean doClose = false;

    int action =
      SelectFilesPanel.showDialog(title,
                                  IdeArb.format(289,
                                                listModel.findTextForElement(0)),
                                  IdeArb.getString(288),
                                  listModel,
                                  false,
                                  2,
                                  "f1_idedunabletosavefiles_html");

    // Only the first choice (0) allows the exit to continue.
    if (action == 0) {
      doClose = true;
    }

    return doClose;
  }

  /**
   * Remove open, new Workspaces whose modifications were not saved.
   * The list model passed here is the list of files whose modifications
   * were NOT saved. Absence from this list means they were saved.
   */
  private void sanitizeWorkspaces(CheckBoxListModel listModel, boolean saveNone)
  {
    if (listModel == null || listModel.getSize() == 0)
    {
      // nothing was left unsaved
      return;
    }

    Workspaces workspaces = ((Workspaces) Ide.getSystem().
                             getChild(Workspaces.class));
    if (workspaces == null) {
      return;
    }

    int numFiles = listModel.getSize();

    for (int i = 0; i < numFiles; i++) {
      // With saveNone every listed entry counts as unsaved, whatever its selection.
      if (saveNone || listModel.isElementSelected(i) == false) { // unselected means the user chose not to save
        Node node = (Node) listModel.getUserObjectAt(i);
        // Only open workspaces that are new are removed.
        if (node.isOpen() && node instanceof Workspace && node.isNew()) {
          workspaces.remove(node);
        }
      }
    }
  }

  /**
   * Concurrent collections let registration and removal happen while exit iterates, without
   * ConcurrentModificationException.
   */
  private static final Collection<ShutdownHook> _shutdownHooks =
    new ConcurrentLinkedQueue<ShutdownHook>();
  private static final ConcurrentMap<ExecutorService, ExecutorServiceRecord> _executors =
    new ConcurrentHashMap<ExecutorService, ExecutorServiceRecord>();

  /**
   * Holds what shutdownExecutorServices needs for one executor: the name used in its log lines and
   * whether to cancel at once.
   */
  private static final class ExecutorServiceRecord
  {
    private final ExecutorService executor;
    private final String name;
    private final boolean immediate;

    private ExecutorServiceRecord(ExecutorService executor, String name,
      boolean immediate)
    {
      this.executor = executor;
      this.name = name;
      this.immediate = immediate;
    }
  }
}
