/*
 * Passes key presses and drag cancelling on to a slider window; key releases are ignored.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.event.KeyEvent;

public class SplitWndKeyEventHandler extends KeyEventHandler
{
	protected ISliderWindow m_SliderWnd;

	public SplitWndKeyEventHandler(ISliderWindow SliderWnd)
	{	m_SliderWnd = SliderWnd;
	}

    public void onKeyPressed(KeyEvent event)
    {   m_SliderWnd.onKeyPressed(event);
	}
    public void onKeyReleased(KeyEvent event)
    {   ;
	}
    public void cancelDrag()
    {   m_SliderWnd.cancelDrag();
	}
}
