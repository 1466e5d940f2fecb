/*
 * Registers the core file types and handlers when the addin initializes. Project, workspace and
 * text extensions are mapped to node classes, several extensions are marked binary, and display
 * information is attached to the three node classes. Delete handlers for projects and workspaces
 * and a global exclude pattern are registered as well. Menus, the text URL filter and an optional
 * event-thread hang monitor are set up only when the IDE runs with a UI.
 */
package oracle.ideimpl;

import java.lang.reflect.Method;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.Version;
import oracle.ide.config.GlobalIgnoreList;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.ContentType;
import oracle.ide.model.DeployableTextNode;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.DeleteHandlerService;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLFilter;
import oracle.ide.resource.ModelArb;
import oracle.ide.util.Assert;
import oracle.ideimpl.navigator.delete.handler.DeleteProjectActionHandler;
import oracle.ideimpl.navigator.delete.handler.DeleteWorkspaceActionHandler;
import oracle.ideimpl.resource.IdeImplArb;
import oracle.javatools.icons.OracleIcons;

/**
 * Registers the core IDE file types, menus and delete handlers.
 */
public final class CoreIdeAddin implements Addin
{
  @Override
  public void initialize()
  {
    Recognizer.mapExtensionToClass(
      ".jpr", Project.class);
    Recognizer.mapExtensionToClass(
      ".jws", Workspace.class);
    Recognizer.mapExtensionToClass(".txt", DeployableTextNode.class);
    Recognizer.mapExtensionToClass(".text", DeployableTextNode.class);

    // Binary extensions
    Recognizer.mapExtensionToContentType(".stf", ContentType.BINARY);
    Recognizer.mapExtensionToContentType(".Jks", ContentType.BINARY);
    Recognizer.mapExtensionToContentType(".Pem", ContentType.BINARY);
    Recognizer.mapExtensionToContentType(".Der", ContentType.BINARY);

    // Display names are looked up by number in the model resource strings; the text node entry
    // gets no icon.
    Recognizer.registerDocumentInfo(Project.class,
                          new DocumentInfo(ModelArb.getString(71),
                          OracleIcons.getIcon("project.png")));
    Recognizer.registerDocumentInfo(Workspace.class,
                          new DocumentInfo(ModelArb.getString(72),
                          OracleIcons.getIcon("application.png")));
    Recognizer.registerDocumentInfo(DeployableTextNode.class,
                          new DocumentInfo(ModelArb.getString(73)));

    // Without a UI this whole block is skipped, but the delete handlers and exclude filter below
    // are still registered.
    if (Ide.getIdeArgs().getCreateUI())
      {
        loadMenus();

        // Default URL filters
        URLFilter textFileFilter =
          new DefaultURLFilter(IdeImplArb.getString(68), ".txt");
        DialogUtil.addURLFilter(textFileFilter);

        // Enable EventThreadHangMonitor
        if (Version.DEBUG_BUILD != 0 &&
            Boolean.valueOf(System.getProperty("ide.awtHangCheck")).booleanValue())
          {
            // The monitor is started only when three conditions hold: a debug build,
            // ide.awtHangCheck set to true, and a runtime whose version starts with 1.5.
            String version = System.getProperty("java.version");
            if (version != null && version.startsWith("1.5"))
              {
                Assert.println("Enabling the Java 1.5 EventThreadHangMonitor");
                try
                  {
                    // Because the monitor class is found by name, a missing class raises an
                    // exception that the catch below handles.
                    Class cls =
                      Class.forName("oracle.javatools.internal.ui.EventThreadHangMonitor");
                    Method method = cls.getMethod("initMonitoring");
                    // Passing a null receiver only works if initMonitoring is static.
                    method.invoke(null, null);
                  } catch (Exception e)
                  {
                    // Any failure is printed and initialization carries on.
                    e.printStackTrace();
                  }
              }

          }
      }

    //Register custom delete action handlers
    DeleteHandlerService.registerDeleteActionHandler(
      Project.class, 
      DeleteProjectActionHandler.class);
      
    DeleteHandlerService.registerDeleteActionHandler(
      Workspace.class, 
      DeleteWorkspaceActionHandler.class);

    // The leading ** makes the pattern exclude .DS_Store files in any directory.
    GlobalIgnoreList.registerExcludeFilter("**/*.DS_Store");
  }

  /**
   * Called only from the UI branch of initialize.
   */
  private void loadMenus()
  {
    IdeMenus.loadFileMenu();
    IdeMenus.loadEditMenu();
    IdeMenus.loadSearchMenu();
    IdeMenus.loadViewMenu();
    IdeMenus.loadNavigateMenu();
    IdeMenus.loadToolsMenu();
    IdeMenus.loadHelpMenu();
  }
}
