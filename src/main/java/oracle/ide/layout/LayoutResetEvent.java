package oracle.ide.layout;

import java.util.EventObject;

/**
 * The windows of a layout are reset to their factory settings.
 */
public class LayoutResetEvent extends EventObject
{
  public LayoutResetEvent(Layout layout)
  {
    super(layout);
  }

  public Layout getLayout()
  {
    return (Layout) getSource();
  }
}
