/*
 * Event that a view's selection may have changed; its source is that view.
 */
package oracle.ide.view;

import java.util.EventObject;

public class ViewSelectionEvent extends EventObject
{
  public ViewSelectionEvent(View view)
  {
    super(view);
  }

  public View getView()
  {
    return (View) getSource();
  }
}
