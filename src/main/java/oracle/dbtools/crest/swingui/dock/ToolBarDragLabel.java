/*
 * Drag handle for a toolbar, sized and painted from the state of its floatWnd: floating bars get a
 * caption, docked bars a handle.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.Graphics;
import java.awt.Rectangle;

public class ToolBarDragLabel extends DragLabel
{

    ToolBarDragLabel(){ }

    public java.awt.Dimension getPreferredSize()
    {
        // Without a window it falls back to 150 by 15. Docked on a side other than 0 or 2, it is a
        // strip 150 tall and m_iDragLabelWH wide; on sides 0 and 2 it is 150 wide and
        // m_iDragLabelWH tall. Floating, it is 130 wide.
        if(floatWnd == null)
            return new java.awt.Dimension(150 , 15);
        byte btDockStyle = floatWnd.getDockSide();
        if(!floatWnd.m_bFloating)
            if(btDockStyle != 0 && btDockStyle != 2)
                return new java.awt.Dimension(floatWnd.m_iDragLabelWH , 150);
            else
            return new java.awt.Dimension(150 , floatWnd.m_iDragLabelWH);
        else
            return new java.awt.Dimension(130 , floatWnd.m_iDragLabelWH);
    }//getPreferredSize

/**
 * Requires floatWnd to be set. When docked with a hidden area, 15 pixels are kept free for an
 * arrow, off the top for vertical styles and off the right otherwise. rc is restored before
 * draw3DRect gets the full area, and without an arrow the close rectangle collapses to zero width.
 */
public void paint(Graphics g)
{
    Rectangle rc = getBounds();
	rc.x = 0;
	rc.y = 0;
	//floating window
	if(floatWnd.m_bFloating)
		drawCaption(g, rc, true,0);
	else
	{
		int nArrowBmpSize = 0;
		//Test   left or right   have hiddenWnd
		if(floatWnd.hasHiddenArea())
		   nArrowBmpSize = 15;

		if(floatWnd.m_btCurDockStyle != 0 && floatWnd.m_btCurDockStyle != 2)
		{
			rc.height -= nArrowBmpSize;
			rc.y += nArrowBmpSize;
			drawHandle(g, rc, floatWnd.m_btCurDockStyle);
			rc.height += nArrowBmpSize;
			rc.y -= nArrowBmpSize;
		}
		else
		{
			rc.width -= nArrowBmpSize ;
			drawHandle(g, rc, floatWnd.m_btCurDockStyle);
			rc.width += nArrowBmpSize;
		}

		//Test if draw cursor for left or right  hiddenwindow
		if(nArrowBmpSize != 0){
			draw3DRect(g, rc, floatWnd.m_btCurDockStyle);}
		else      m_rcClose.left=m_rcClose.right;

	}//else


}
}
