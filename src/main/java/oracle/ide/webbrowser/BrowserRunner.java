package oracle.ide.webbrowser;

import java.awt.Desktop;
import java.net.URL;

/**
 * Opens URLs in the system's web browser.
 */
public final class BrowserRunner
{
  private static final BrowserRunner INSTANCE = new BrowserRunner();

  private BrowserRunner()
  {
  }

  public static BrowserRunner getBrowserRunner()
  {
    return INSTANCE;
  }

  /** Opens the URL in the system's browser (browser and arguments are not configurable here). */
  public void runBrowserOnURL(URL url, String browser, String arguments)
  {
    try
    {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        Desktop.getDesktop().browse(url.toURI());
      else
        System.err.println("No web browser to open " + url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
