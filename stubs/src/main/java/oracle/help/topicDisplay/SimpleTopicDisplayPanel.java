// Stand-in for the help engine library (oracle.help): a panel holding a topic display, with optional
// components above and below it, that answers for the display.
package oracle.help.topicDisplay;

import java.awt.BorderLayout;
import java.awt.Component;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.help.common.Topic;
import oracle.help.topicDisplay.print.TopicPrintJob;

public class SimpleTopicDisplayPanel extends JPanel implements TopicDisplay
{
  private TopicDisplay _display;

  public SimpleTopicDisplayPanel(TopicDisplay display, JComponent header, JComponent footer)
  {
    super(new BorderLayout());
    // the page takes the focus, not this panel
    setFocusable(false);
    _display = display;
    add(display.getDisplayComponent(), BorderLayout.CENTER);
    if (header != null)
      add(header, BorderLayout.NORTH);
    if (footer != null)
      add(footer, BorderLayout.SOUTH);
  }

  public void displayTopic(Topic topic) throws TopicDisplayException
  {
    _display.displayTopic(topic);
  }

  public URL getCurrentURL()
  {
    return _display.getCurrentURL();
  }

  public String getCurrentPageTitle()
  {
    return _display.getCurrentPageTitle();
  }

  public boolean canGoBack()
  {
    return _display.canGoBack();
  }

  public boolean canGoForward()
  {
    return _display.canGoForward();
  }

  public void goBack()
  {
    _display.goBack();
  }

  public void goForward()
  {
    _display.goForward();
  }

  public void increaseFontSize()
  {
    _display.increaseFontSize();
  }

  public void decreaseFontSize()
  {
    _display.decreaseFontSize();
  }

  public void addDisplayListener(TopicDisplayListener listener)
  {
    _display.addDisplayListener(listener);
  }

  public TopicPrintJob getTopicPrintJob()
  {
    return _display.getTopicPrintJob();
  }

  public Component getDisplayComponent()
  {
    return this;
  }
}
