// Stand-in for the help engine library (oracle.help): a panel that presents the topics of a library
// (table of contents, favorites, links ...) and tells its listeners which topic is selected or
// activated.
package oracle.help.navigator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.library.Library;

public abstract class Navigator extends JPanel
{
  private View[] _views;
  private final List<NavigatorListener> _listeners = new ArrayList<NavigatorListener>();

  /**
   * Creates the navigator of the given class (which has a public no-argument constructor) on the
   * library's views of that type, or on the given views. A lazy navigator that is not created lazy is
   * initialized at once.
   */
  public static Navigator createNavigator(String className, Library library, String label,
                                          View[] views, boolean lazy) throws Exception
  {
    Navigator navigator = (Navigator)Class.forName(className).newInstance();
    if (views == null)
      views = getViewsOfType(library, className);
    navigator.initialize(label, views);
    if (!lazy && navigator instanceof LazyNavigator)
      ((LazyNavigator)navigator).initializeLazyNavigator();
    return navigator;
  }

  /** The library's views made for the navigator class of this name. */
  protected static View[] getViewsOfType(Library library, String className)
  {
    List<View> typed = new ArrayList<View>();
    for (View view : library.getAllViews())
      if (className.equals(view.getType()))
        typed.add(view);
    return typed.toArray(new View[typed.size()]);
  }

  protected void initialize(String label, View[] views)
  {
    setName(label);
    _views = views;
  }

  protected View[] getViews()
  {
    return _views;
  }

  /** The topic selected, or null. */
  public abstract Topic getCurrentSelection();

  public void addNavigatorListener(NavigatorListener listener)
  {
    _listeners.add(listener);
  }

  public void removeNavigatorListener(NavigatorListener listener)
  {
    _listeners.remove(listener);
  }

  protected void fireTopicSelected(Topic topic)
  {
    NavigatorEvent e = new NavigatorEvent(this, topic);
    for (NavigatorListener listener : new ArrayList<NavigatorListener>(_listeners))
      listener.topicSelected(e);
  }

  protected void fireTopicActivated(Topic topic)
  {
    NavigatorEvent e = new NavigatorEvent(this, topic);
    for (NavigatorListener listener : new ArrayList<NavigatorListener>(_listeners))
      listener.topicActivated(e);
  }
}
