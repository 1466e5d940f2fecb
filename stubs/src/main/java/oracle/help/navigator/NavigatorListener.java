// Stand-in for the help engine library (oracle.help): told when a topic is selected in a navigator, or
// activated (double-click, Enter) to be shown.
package oracle.help.navigator;

import java.util.EventListener;

public interface NavigatorListener extends EventListener
{
  void topicSelected(NavigatorEvent e);

  void topicActivated(NavigatorEvent e);
}
