// Stand-in for the help engine library (oracle.help): a topic display shows another URL. The id is
// URL_CHANGED; the change type is NEW_PAGE for a topic or link shown, HISTORY_PAGE for back or forward.
package oracle.help.topicDisplay;

import java.net.URL;

import java.util.EventObject;

public class TopicDisplayEvent extends EventObject
{
  public static final int URL_CHANGED = 2000;
  public static final int NEW_PAGE = 0;
  public static final int HISTORY_PAGE = 2;

  private int _id;
  private int _changeType;
  private URL _url;

  public TopicDisplayEvent(Object source, int id, int changeType, URL url)
  {
    super(source);
    _id = id;
    _changeType = changeType;
    _url = url;
  }

  public int getID()
  {
    return _id;
  }

  public int getChangeType()
  {
    return _changeType;
  }

  public URL getURL()
  {
    return _url;
  }
}
