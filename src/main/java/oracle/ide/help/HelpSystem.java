package oracle.ide.help;

import java.net.URL;
import java.util.Map;

import javax.swing.JComponent;

import oracle.ide.Context;

/**
 * The program's help system. The help addin installs the real one with setHelpSystem; until
 * then (and without it) getHelpSystem returns a plain one that only records topic ids.
 */
public abstract class HelpSystem
{
  /** Client property under which registerTopic records a component's topic id. */
  public static final String TOPIC_PROPERTY = "oracle.ide.help.topic";

  private static HelpSystem _helpSystem;

  public static synchronized HelpSystem getHelpSystem()
  {
    if (_helpSystem == null)
      _helpSystem = new HelpSystem() { };
    return _helpSystem;
  }

  public static synchronized void setHelpSystem(HelpSystem helpSystem)
  {
    _helpSystem = helpSystem;
  }

  /** Associates a help topic with a component (F1 in it shows the topic). */
  public void registerTopic(JComponent component, String topicId)
  {
    if (component != null)
      component.putClientProperty(TOPIC_PROPERTY, topicId);
  }

  public void showHelp(JComponent component)
  {
  }

  public void showHelp(Context context)
  {
  }

  public void showHelp(HelpInfo helpInfo)
  {
  }

  public void goTo(String topicId)
  {
  }

  public boolean doesTopicExist(String topicId)
  {
    return false;
  }

  public void registerHelpSetURL(URL url)
  {
  }

  public void registerHelpSetURL(String name, int helpAction, URL controlFileURL,
                                 String relativeTo, int relativePosition,
                                 Map<String, String> bookMap)
  {
  }

  public void registerTipOfDayURL(URL url)
  {
  }

  public boolean hasTipOfDayEntries()
  {
    return false;
  }

  public void showTipOfTheDay()
  {
  }

  public void clearHelpSystem()
  {
  }
}
