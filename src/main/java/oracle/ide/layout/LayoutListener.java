package oracle.ide.layout;

import java.util.List;

public interface LayoutListener extends BaseLayoutListener
{
  /** Adds the views this listener has open in the layout to openedList. */
  void addOpenedViews(Layout layout, List openedList);
}
