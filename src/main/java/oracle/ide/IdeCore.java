package oracle.ide;

import javax.swing.SwingUtilities;

import oracle.ide.help.AboutBoxFactory;
import oracle.ide.migration.MigrationManager;
import oracle.ide.util.IdeUtil;

/**
 * The boot sequence of the program. A subclass supplies the modules through the template
 * methods; start() runs them in this order: security manager, look and feel, addin and
 * migration managers, core modules (all created, then all initialised), migration, branding,
 * addins, the open workspaces of the last run, end of migration, extension user data, about box,
 * then "addins loaded" and, with a UI, the main window is shown.
 */
public abstract class IdeCore
{
  private static boolean _exitOnQuit;

  /** The id of the product's extension; a subclass may set it. */
  protected String productID;

  private final IdeArgs _args;

  protected IdeCore(IdeArgs args)
  {
    _args = args;
    Ide.setIdeArgs(args);
  }

  protected boolean isHeadless()
  {
    return !_args.getCreateUI();
  }

  /** The security manager to install; none by default. */
  protected SecurityManager getSecurityManager()
  {
    return null;
  }

  protected abstract void initializeLookAndFeel();

  protected abstract AddinManager getAddinManager();

  protected abstract Addin[] createCoreModules();

  protected abstract void brandMainWindow();

  protected abstract String getProductNameFromBranding();

  protected abstract String getProductShortNameFromBranding();

  protected abstract void initAboutBoxModel();

  protected abstract void installAboutBox(AboutBoxFactory factory);

  protected abstract void copyExtensionUserData();

  /** Set by the launcher's main: a completed quit ends the JVM. */
  public static void setExitOnQuit(boolean exitOnQuit)
  {
    _exitOnQuit = exitOnQuit;
  }

  static boolean isExitOnQuit()
  {
    return _exitOnQuit;
  }

  /** Runs the boot sequence; returns when the program has started. */
  public void start()
  {
    Ide.setStarting(true);
    if (productID == null)
      productID = ProductInformation.getProductID();
    Ide.setProductID(productID);

    SecurityManager sm = getSecurityManager();
    if (sm != null)
    {
      try
      {
        System.setSecurityManager(sm);
      }
      catch (UnsupportedOperationException e)
      {
        // the runtime no longer allows one
      }
    }

    initializeLookAndFeel();

    AddinManager addinManager = getAddinManager();

    Addin[] modules = createCoreModules();
    for (Addin module : modules)
    {
      if (module instanceof IdeMainWindow)
        Ide.setMainWindow((IdeMainWindow) module);
    }
    for (Addin module : modules)
      module.initialize();

    addinManager.initialize();

    IdeUtil.setProgramName(getProductNameFromBranding());
    getProductShortNameFromBranding();
    brandMainWindow();

    addinManager.initProductAndUserAddins();

    Ide.getWorkspaces().ensureOpen();
    MigrationManager migrationManager = MigrationManager.getMigrationManager();
    if (migrationManager != null)
      migrationManager.finishMigration();

    copyExtensionUserData();

    initAboutBoxModel();
    installAboutBox(AboutBoxFactory.getAboutBoxFactory());

    Ide.setRunning(true);
    Ide.setStarting(false);
    Ide.fireAddinsLoaded();

    final IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow != null)
    {
      try
      {
        SwingUtilities.invokeAndWait(new Runnable()
        {
          public void run()
          {
            mainWindow.setVisible(true);
            Ide.fireMainWindowOpened();
          }
        });
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    }
  }
}
