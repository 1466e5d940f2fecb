// Stand-in for the help engine library (oracle.help): registers the handlers of custom link protocols
// with a browser.
package oracle.help.topicDisplay;

import oracle.help.CustomProtocolHandler;
import oracle.help.htmlBrowser.HTMLBrowser;

public class CustomProtocolRegistry
{
  private HTMLBrowser _browser;

  public CustomProtocolRegistry(HTMLBrowser browser)
  {
    _browser = browser;
  }

  public void registerCustomProtocolHandler(String protocol, CustomProtocolHandler handler)
  {
    _browser.setCustomProtocolHandler(protocol, handler);
  }
}
