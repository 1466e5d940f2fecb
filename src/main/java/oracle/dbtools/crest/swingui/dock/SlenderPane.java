/*
 * Thin panel that paints an outline chosen by its style, in blue when docked and black otherwise.
 * Style 0 draws the left, top and bottom sides and style 2 the top, bottom and right. Styles 1 and
 * 3 draw only the top or the bottom, 4 and 5 a left or right line, and any other value adds
 * nothing.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class  SlenderPane extends javax.swing.JPanel
{
	int m_iStyle;
	boolean m_bDocked;

	SlenderPane(int iStyle)
	{
		m_iStyle=iStyle;
	}

	void setDockState(boolean bDocked)
	{	m_bDocked =bDocked;	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Rectangle rc= getBounds();
		// getBounds is in the parent's coordinates, so drawing is moved to the pane's own origin.
		rc.x=0;
		rc.y=0;
		if(m_bDocked)g.setColor(Color.blue) ;
		else g.setColor(Color.black) ;
		if(m_iStyle==0)
		{
		 	g.drawLine(rc.x, rc.y, rc.x, rc.height);
		 	g.drawLine(rc.x, rc.y, rc.x+rc.width, rc.y);
		 	g.drawLine(rc.x, rc.y+rc.height-1, rc.x+rc.width, rc.height+rc.y-1);
	 	}
		else
		if(m_iStyle==1)
		{
		 	g.drawLine(rc.x, rc.y, rc.width, rc.y);
		}
		else
		if(m_iStyle==2)
		{
		 	g.drawLine(rc.x, rc.y, rc.x+rc.width, rc.y);
	 	 	g.drawLine(rc.x, rc.y+rc.height-1, rc.x+rc.width, rc.y+rc.height-1);
	 	 	g.drawLine(rc.x+rc.width-1, rc.y, rc.x+rc.width-1, rc.height);
		}
		else
		if(m_iStyle==3)
		{
		 	g.drawLine(rc.x, rc.y+rc.height-1, rc.width, rc.y+rc.height-1);
		}
		else
		if(m_iStyle==4)
		{
		 	g.drawLine(rc.x, rc.y+rc.width, rc.x, rc.y+rc.height-1);
		}
		else
		if(m_iStyle==5)
		{
		 	g.drawLine(rc.x+rc.width-1, rc.y+rc.width, rc.x+rc.width-1, rc.y+rc.height-1);
		}
	}
}
