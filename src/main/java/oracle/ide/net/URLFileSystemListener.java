/*
 * Receives URLFileSystemEvent notifications through notifyEvent, as an EventListener subtype.
 */
package oracle.ide.net;

import java.util.EventListener;

public interface URLFileSystemListener extends EventListener
{
  void notifyEvent(URLFileSystemEvent e);
}
