// Stand-in for the help engine library (oracle.help): shows topics, with a back/forward history.
package oracle.help.topicDisplay;

import java.awt.Component;

import java.net.URL;

import oracle.help.common.Topic;
import oracle.help.topicDisplay.print.TopicPrintJob;

public interface TopicDisplay
{
  void displayTopic(Topic topic) throws TopicDisplayException;

  URL getCurrentURL();

  String getCurrentPageTitle();

  boolean canGoBack();

  boolean canGoForward();

  void goBack();

  void goForward();

  void increaseFontSize();

  void decreaseFontSize();

  void addDisplayListener(TopicDisplayListener listener);

  TopicPrintJob getTopicPrintJob();

  /** The component that shows the topics. */
  Component getDisplayComponent();
}
