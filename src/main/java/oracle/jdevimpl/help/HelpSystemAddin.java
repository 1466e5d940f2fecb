package oracle.jdevimpl.help;

import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenu;

import oracle.help.common.util.java.StaticLocaleContext;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeAdapter;
import oracle.ide.IdeEvent;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.help.HelpSystem;
import oracle.ide.layout.ViewId;
import oracle.ide.print.PrintManager;

/**
 * The help addin: installs JDevHelpSystemImpl as the help system, with the F1 action (context help),
 * the key bindings and the printing of help views; with a UI also the help window docked in the main
 * window, the Help menu items (the help window with its contents, Tip of the Day) and the Tip of the
 * Day shown when the main window opens. Topics open in the help center.
 */
public final class HelpSystemAddin implements Addin, Controller
{
  private static final String EXTENSION_ID = "oracle.jdevimpl.help";

  static final int HELP_CENTER_CMD_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpCenterCmd");
  static final int TIP_OF_DAY_CMD_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.TipOfDayCmd");

  public void initialize()
  {
    final JDevHelpSystemImpl helpSystem = new JDevHelpSystemImpl();
    helpSystem.supportsNavigators(new int[] { HelpWindow.TOC_NAVIGATOR, HelpWindow.FAVORITES_NAVIGATOR,
                                              HelpWindow.DYNAMIC_LINKS_NAVIGATOR,
                                              HelpWindow.CUE_CARDS_NAVIGATOR });
    HelpSystem.setHelpSystem(helpSystem);
    // the help windows read their tab options from the settings
    HelpOptions.getInstance();

    IdeAction.get(HelpSystemConstants.CHELP_TOPICS_ID, ContextHelpCommand.class.getName(), HelpArb.getString(41),
                  null, null, null, null, true).addController(this);
    // F1, and back and forward in the topic panels
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(getClass().getClassLoader(),
                                                                    "oracle/jdevimpl/help/localaccelerators.xml");
    PrintManager printManager = PrintManager.getPrintManager();
    printManager.registerDocumentPrintFactory(HelpContentPanel.class, HelpTopicDocumentPrintFactory.class);
    printManager.registerDocumentPrintFactory(HelpTopicEditor.class, HelpTopicDocumentPrintFactory.class);
    printManager.registerDocumentPrintFactory(HelpWindow.class, HelpTopicDocumentPrintFactory.class);
    if (!Ide.getIdeArgs().getCreateUI())
      return;

    // the help window, docked at the right of the main window
    final HelpWindow helpWindow = new HelpCenterWindow.HelpCenterView(HelpWindow.getHelpWindowViewId().getId());
    DockStation.getDockStation().registerDockableFactory(HelpWindow.VIEW_TYPE, new DockableFactory()
    {
      public void install()
      {
        DockingParam param = new DockingParam();
        param.setPosition(1);
        DockStation.getDockStation().dock(helpWindow, param);
      }

      public Dockable getDockable(ViewId viewId)
      {
        return helpWindow.getId().equals(viewId.getId()) ? helpWindow : null;
      }
    });

    IdeAction helpCenter = IdeAction.get(HELP_CENTER_CMD_ID, null, HelpArb.getString(39), null, null,
                                         HelpArb.getIcon(29), null, true);
    helpCenter.addController(this);
    IdeAction tipOfDay = IdeAction.get(TIP_OF_DAY_CMD_ID, null, HelpArb.getString(89), null, null,
                                       null, null, true);
    tipOfDay.addController(this);
    JMenu helpMenu = MenuManager.getJMenu("Help");
    if (helpMenu != null)
    {
      Ide.getMenubar().add(Ide.getMenubar().createMenuItem(helpCenter), helpMenu, 1.0f);
      Ide.getMenubar().add(Ide.getMenubar().createMenuItem(tipOfDay), helpMenu, 1.0f);
    }

    Ide.addIdeListener(new IdeAdapter()
    {
      public void mainWindowOpened(IdeEvent e)
      {
        if (JDevHelpSystemImpl.getShowTipOfDayPreference() && helpSystem.hasTipOfDayEntries())
          helpSystem.showTipOfTheDay();
      }
    });
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    if (cmdId == HelpSystemConstants.CHELP_TOPICS_ID)
    {
      ContextHelpCommand command = new ContextHelpCommand();
      command.setContext(context);
      command.doit();
    }
    else if (cmdId == HELP_CENTER_CMD_ID)
    {
      HelpWindow helpWindow =
        (HelpWindow)DockStation.getDockStation().getDockable(HelpWindow.getHelpWindowViewId());
      helpWindow.show();
      helpWindow.switchNavigator(HelpWindow.TOC_NAVIGATOR);
    }
    else if (cmdId == TIP_OF_DAY_CMD_ID)
    {
      HelpSystem.getHelpSystem().showTipOfTheDay();
    }
    else
    {
      return false;
    }
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    if (cmdId == HelpSystemConstants.CHELP_TOPICS_ID || cmdId == HELP_CENTER_CMD_ID)
      action.setEnabled(true);
    else if (cmdId == TIP_OF_DAY_CMD_ID)
      action.setEnabled(HelpSystem.getHelpSystem().hasTipOfDayEntries());
    else
      return false;
    return true;
  }

  static String getExtensionID()
  {
    return EXTENSION_ID;
  }

  /**
   * The URL with the locale's language (and country) added to its file or directory name, most
   * specific first; with includeBase the URL itself last. Example: ".../tips/" in de_DE gives
   * ".../tips_de_DE/" and ".../tips_de/".
   */
  static List<URL> buildLanguageSpecificURLs(URL url, boolean includeBase)
  {
    List<URL> urls = new ArrayList<URL>();
    Locale locale = StaticLocaleContext.getLocale();
    String spec = url.toExternalForm();
    int end = spec.endsWith("/") ? spec.length() - 1 : spec.length();
    int dot = spec.lastIndexOf('.', end);
    if (dot <= spec.lastIndexOf('/', end - 1))
      dot = end;
    try
    {
      if (locale.getCountry().length() > 0)
        urls.add(new URL(spec.substring(0, dot) + "_" + locale.getLanguage() + "_" + locale.getCountry() +
                         spec.substring(dot)));
      urls.add(new URL(spec.substring(0, dot) + "_" + locale.getLanguage() + spec.substring(dot)));
    }
    catch (MalformedURLException e)
    {
      // the URL itself only
    }
    if (includeBase)
      urls.add(url);
    return urls;
  }

  /**
   * Reports that no Javadoc was found: for the symbol, or (type 2) for a missing symbol.
   */
  static void showJavadocException(int type, String symbol)
  {
    JDevHelpSystemImpl.showErrorMessage(Ide.getMainWindow(),
                                        type == 2 ? HelpArb.getString(15) : HelpArb.format(55, symbol),
                                        HelpArb.getString(56));
  }
}
