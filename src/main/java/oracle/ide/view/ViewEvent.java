/*
 * Event whose source is the view it concerns; getView casts it back.
 */
package oracle.ide.view;

import java.util.EventObject;

public class ViewEvent extends EventObject
{
  public ViewEvent(View view)
  {
    super(view);
  }

  public View getView()
  {
    return (View) getSource();
  }
}
