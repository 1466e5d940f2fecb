/*
 * Sent to URLFileSystem listeners after a URL is deleted or its read-only flag changes. The URL is
 * the event's source.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.EventObject;

public class URLFileSystemEvent extends EventObject
{
  public static final int DELETED = 2;
  public static final int READ_ONLY_CHANGED = 13;

  private final int _type;

  public URLFileSystemEvent(URL url, int type)
  {
    super(url);
    _type = type;
  }

  public URL getURL()
  {
    return (URL) getSource();
  }

  public int getEventType()
  {
    return _type;
  }
}
