// Stand-in for the help engine library (oracle.help): a topic display on an HTML browser. It keeps the
// history of pages shown (topics, and links followed in the browser) for back and forward. With a
// library, topic ids of indirect targets are mapped by the whole library.
package oracle.help.topicDisplay;

import java.awt.Component;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.IndirectTarget;
import oracle.help.common.Topic;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.htmlBrowser.URLEvent;
import oracle.help.htmlBrowser.URLListener;
import oracle.help.library.Library;
import oracle.help.topicDisplay.print.TopicPrintJob;

public class BrowserTopicDisplay implements TopicDisplay, URLListener
{
  private HTMLBrowser _browser;
  private Library _library;
  private final List<URL> _history = new ArrayList<URL>();
  private int _current = -1;
  private boolean _navigating;
  private final List<TopicDisplayListener> _listeners = new ArrayList<TopicDisplayListener>();

  public BrowserTopicDisplay(HTMLBrowser browser)
  {
    this(browser, null);
  }

  public BrowserTopicDisplay(HTMLBrowser browser, Library library)
  {
    _browser = browser;
    _library = library;
    _browser.addURLListener(this);
  }

  public void displayTopic(Topic topic) throws TopicDisplayException
  {
    URL url = null;
    if (topic != null && topic.hasTarget())
    {
      if (_library != null && topic.getTarget() instanceof IndirectTarget)
        url = _library.mapIDToURL(((IndirectTarget)topic.getTarget()).getTargetName());
      if (url == null)
      {
        try
        {
          url = topic.getTarget().getURL();
        }
        catch (MalformedURLException e)
        {
          throw new TopicDisplayException(e.getMessage());
        }
      }
    }
    if (url == null)
      throw new TopicDisplayException("Topic has no URL: " + topic);
    _show(url);
    _history.subList(_current + 1, _history.size()).clear();
    _history.add(url);
    _current++;
    _fire(TopicDisplayEvent.NEW_PAGE, url);
  }

  public URL getCurrentURL()
  {
    return _current < 0 ? null : _history.get(_current);
  }

  public String getCurrentPageTitle()
  {
    return _browser.getDocumentTitle();
  }

  public boolean canGoBack()
  {
    return _current > 0;
  }

  public boolean canGoForward()
  {
    return _current < _history.size() - 1;
  }

  public void goBack()
  {
    if (canGoBack())
      _move(_current - 1);
  }

  public void goForward()
  {
    if (canGoForward())
      _move(_current + 1);
  }

  public void increaseFontSize()
  {
    _browser.changeFontSize(1);
  }

  public void decreaseFontSize()
  {
    _browser.changeFontSize(-1);
  }

  public void addDisplayListener(TopicDisplayListener listener)
  {
    _listeners.add(listener);
  }

  public TopicPrintJob getTopicPrintJob()
  {
    return new TopicPrintJob(_browser);
  }

  public Component getDisplayComponent()
  {
    return _browser.getComponent();
  }

  /**
   * A link followed in the browser becomes the newest page of the history.
   */
  public void urlChanged(URLEvent event)
  {
    if (_navigating)
      return;
    _history.subList(_current + 1, _history.size()).clear();
    _history.add(event.getURL());
    _current++;
    _fire(TopicDisplayEvent.NEW_PAGE, event.getURL());
  }

  public void anchorChanged(URLEvent event)
  {
    urlChanged(event);
  }

  private void _move(int index)
  {
    URL url = _history.get(index);
    try
    {
      _show(url);
    }
    catch (TopicDisplayException e)
    {
      return;
    }
    _current = index;
    _fire(TopicDisplayEvent.HISTORY_PAGE, url);
  }

  private void _show(URL url) throws TopicDisplayException
  {
    _navigating = true;
    try
    {
      _browser.displayURL(url);
    }
    catch (IOException e)
    {
      throw new TopicDisplayException(e.getMessage());
    }
    finally
    {
      _navigating = false;
    }
  }

  private void _fire(int changeType, URL url)
  {
    TopicDisplayEvent e = new TopicDisplayEvent(this, TopicDisplayEvent.URL_CHANGED, changeType, url);
    for (TopicDisplayListener listener : new ArrayList<TopicDisplayListener>(_listeners))
      listener.topicDisplayChanged(e);
  }
}
