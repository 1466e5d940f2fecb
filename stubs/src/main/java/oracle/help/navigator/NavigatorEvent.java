// Stand-in for the help engine library (oracle.help): a topic was selected or activated in a navigator.
package oracle.help.navigator;

import java.util.EventObject;

import oracle.help.common.Topic;

public class NavigatorEvent extends EventObject
{
  private Topic _topic;

  public NavigatorEvent(Navigator source, Topic topic)
  {
    super(source);
    _topic = topic;
  }

  public Topic getTopic()
  {
    return _topic;
  }
}
