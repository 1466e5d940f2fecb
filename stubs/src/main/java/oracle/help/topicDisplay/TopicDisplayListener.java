// Stand-in for the help engine library (oracle.help): told when a topic display shows another URL.
package oracle.help.topicDisplay;

import java.util.EventListener;

public interface TopicDisplayListener extends EventListener
{
  void topicDisplayChanged(TopicDisplayEvent e);
}
