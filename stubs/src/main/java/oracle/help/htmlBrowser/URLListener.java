// Stand-in for the help engine library (oracle.help): told when a browser shows another page or anchor.
package oracle.help.htmlBrowser;

import java.util.EventListener;

public interface URLListener extends EventListener
{
  void urlChanged(URLEvent event);

  void anchorChanged(URLEvent event);
}
