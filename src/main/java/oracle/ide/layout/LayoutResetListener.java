/*
 * Receives LayoutResetEvent callbacks around a layout reset and its activation, each naming the
 * layout.
 */
package oracle.ide.layout;

import java.util.EventListener;

public interface LayoutResetListener extends EventListener
{
  void beforeLayoutReset(LayoutResetEvent event);

  void beforeLayoutActivation(LayoutResetEvent event);

  void afterLayoutActivation(LayoutResetEvent event);

  void afterLayoutReset(LayoutResetEvent event);
}
