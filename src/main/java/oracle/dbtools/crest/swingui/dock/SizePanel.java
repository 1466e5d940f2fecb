/*
 * Turns a bordered panel into a resize frame for a floating SizeWindow or an internal frame.
 * Moving the mouse near an edge picks one of eight directions and sets the matching resize cursor.
 * A press records the panel's screen bounds and the press point. Each drag builds a new rectangle
 * from that record and hands it to updateSize, which limits the size, keeps the opposite edges
 * fixed and applies the bounds to whichever owner is set. Resize events pass the area inside the
 * border to the owner's onSizeChanged, and the direction is recomputed only while no button is
 * down.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class SizePanel extends JPanel
{
    protected IFrameWindow m_MiFrameWnd;
    /**
     * Current resize direction, one of the eight constants below, or -1 when the pointer is not
     * within 7 pixels of an edge; drags are ignored while it is -1.
     */
    protected int m_iMove = -1;
    /**
     * True between a press and its release; while set, onMouseMove keeps the direction chosen at
     * the press.
     */
    protected boolean m_bDown;
    /**
     * Screen position of the press point: the panel's screen origin plus the press offset, set in
     * onMousePressed.
     */
    protected java.awt.Point orgPoint;
    /**
     * Screen bounds of the panel at press time; every drag step is computed from this record, not
     * from the previous step.
     */
    protected java.awt.Rectangle orgRect;
    /**
     * Set to this panel in the constructor, so listeners and bounds all go through the same
     * component.
     */
    protected javax.swing.JPanel innerPanel;
    protected DockableWindow m_dockFloatWnd;
    protected InternalFrameWindow m_pInternalFrame;

    protected final static int WEST = 0;
    protected final static int NORTH = 1;
    protected final static int EAST = 2;
    protected final static int SOUTH = 3;
    protected final static int WESTNORTH = 4;
    protected final static int WESTSOUTH = 5;
    protected final static int EASTNORTH = 6;
    protected final static int EASTSOUTH = 7;
    /**
     * Restored when the pointer leaves without a drag, on release, or when no edge is under the
     * pointer.
     */
    private Cursor m_OrgCursor;
    /**
     * Inset on each side of the area passed to onSizeChanged.
     */
    protected final static int BORDERWIDTH = 3;
    /**
     * Shared by every SizePanel as the output buffer of getAllowedSize; updateSize reads it right
     * after filling it.
     */
    private static ISize m_sizeTmp = new ISize();

    SizePanel()
    {
        orgRect = new java.awt.Rectangle();
        setLayout(null);
		// Since innerPanel is this panel, the inner and outer resize listeners below both fire on
		// the same component.
		innerPanel = this;
		this.m_OrgCursor = Cursor.getDefaultCursor();
        Border oEmpty = BorderFactory.createEmptyBorder(1, 1, 1, 1);
        Border etchedBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                                              SystemColor.controlShadow,
                                                              SystemColor.controlLtHighlight,
                                                              SystemColor.controlText,
                                                              SystemColor.controlShadow);
        // Raised bevel outside a one-pixel empty gap.
        CompoundBorder compoundBorder = new CompoundBorder(etchedBorder, oEmpty);
        innerPanel.setBorder(compoundBorder);
		innerPanel.addMouseMotionListener(new MouseMotionAdapter()
          {
            public void mouseMoved(MouseEvent e)
            {
              onMouseMove(e.getPoint());
            }

            public void mouseDragged(MouseEvent e)
            {
              onMouseDragged(e.getPoint());
            }
          });
        innerPanel.addMouseListener(new MouseAdapter()
          {
            public void mouseClicked(MouseEvent e)
            {
            }

			public void mousePressed(MouseEvent e)
			{
				// For a non-general mini frame, caches the first child as the docked window so
				// updateSize can ask it for allowed sizes; the child must be a DockableWindow or
				// the cast throws.
				if(null!=m_pSizeWnd&&null!=m_pSizeWnd.m_MiFrameWnd&&!m_pSizeWnd.m_MiFrameWnd.m_bGeneral)
				{
				Component[] component = getComponents();
				if(component.length >= 1)
					m_dockFloatWnd = (DockableWindow)component[0];
				else
					m_dockFloatWnd = null;
				}
				onMousePressed(e.getPoint());
			}

            public void mouseReleased(MouseEvent e)
            {
              // Ends the drag so the next move recomputes the direction.
              m_bDown = false;
			  innerPanel.setCursor(m_OrgCursor);
            }

            public void mouseExited(MouseEvent e)
            {
              // Keeps the resize cursor while a drag continues outside the panel.
              if(!m_bDown)
              {
                if(!m_bDown)
                  innerPanel.setCursor(m_OrgCursor);
              }
            }
          });
        innerPanel.addComponentListener(new ComponentAdapter()
          {
            public void componentResized(ComponentEvent e)
            {
              onResize(e);
            }
          });
        this.addComponentListener(new ComponentAdapter()
          {
            public void componentResized(ComponentEvent e)
            {
              onOutResize(e);
            }
          });
    }

    /**
     * Stretches the inner panel over the whole resized component, placed at 0,0.
     */
    protected void onOutResize(ComponentEvent e)
    {
      Component cp = e.getComponent();
      java.awt.Dimension dimension = cp.getSize();
      innerPanel.setBounds(0, 0, dimension.width, dimension.height);
    }

    /**
     * Hands the owner the area inside the border: a 200 by 150 panel gives (3, 3, 194, 144). A
     * SizeWindow gets it only when its mini frame is general, and the internal frame is used only
     * when no SizeWindow is set.
     */
    protected void onResize(ComponentEvent e)
    {
      Component cp = e.getComponent();
      java.awt.Dimension dimension = cp.getSize();
      if(m_pSizeWnd != null)
      {
        if(m_pSizeWnd.m_MiFrameWnd != null)
          if(m_pSizeWnd.m_MiFrameWnd.m_bGeneral)
            m_pSizeWnd.m_MiFrameWnd.onSizeChanged(BORDERWIDTH,
                                                  BORDERWIDTH,
                                                  dimension.width - 2*BORDERWIDTH,
                                                  dimension.height - 2*BORDERWIDTH);
      }
      else if(m_pInternalFrame != null)
        m_pInternalFrame.onSizeChanged(BORDERWIDTH,
                                       BORDERWIDTH,
                                       dimension.width - 2*BORDERWIDTH,
                                       dimension.height - 2*BORDERWIDTH);
    }

    /**
     * Sets the cursor for the edge under the pointer; during a drag the direction from the press
     * is kept.
     */
    protected void onMouseMove(Point p)
    {
      if(!m_bDown)
      {
          initDirection(p);
      }
          if(m_iMove>=0)
          {
            if((m_iMove==WEST)||(m_iMove==EAST))
            {
              innerPanel.setCursor(MainFrame.m_WECursor);
            }
            else if((m_iMove==NORTH)||(m_iMove==SOUTH))
            {
              innerPanel.setCursor(MainFrame.m_SNCursor);
            }
            else if(m_iMove==EASTNORTH)
            {
              innerPanel.setCursor(MainFrame.m_NECursor);
            }
            else if(m_iMove==EASTSOUTH)
            {
              innerPanel.setCursor(MainFrame.m_SECursor);
            }
            else if(m_iMove==WESTNORTH)
            {
              innerPanel.setCursor(MainFrame.m_NWCursor);
            }
            else if(m_iMove==WESTSOUTH)
            {
              innerPanel.setCursor(MainFrame.m_SWCursor);
            }
          }
          else
          {
            innerPanel.setCursor(m_OrgCursor);
          }
    }
    /**
     * Starts a drag. The work area is initialized on every press, but the record is taken only
     * when the press is on an edge; a press elsewhere leaves m_iMove at -1, so onMouseDragged
     * never reads the old record.
     */
    protected void onMousePressed(Point p)
    {
      m_bDown = true;
      DockStation.InitWorkArea();
      if(-1<m_iMove)
	  {
	  	// getLocationOnScreen returns a new Point, so orgPoint can be shifted below without moving
	  	// the panel.
	  	orgPoint = innerPanel.getLocationOnScreen();
		java.awt.Dimension dimension = innerPanel.getSize();
		orgRect.x = orgPoint.x;
 		orgRect.y = orgPoint.y;
  		orgRect.width = dimension.width;
  		orgRect.height = dimension.height;
  		// Turns the press offset into a screen position.
  		orgPoint.x += p.x;
  		orgPoint.y += p.y;
	   }

    }

    /**
     * Grows or shrinks the recorded rectangle by how far the pointer has moved on screen since the
     * press. Example with orgRect width 200 and orgPoint.x 500: dragging EAST to x 530 gives width
     * 230, and dragging WEST to 530 gives 170. The position is left to updateSize.
     */
    protected void onMouseDragged(Point p)
    {
      if(m_iMove < 0)
        return ;
      // Screen coordinates keep the math steady while the panel itself moves under a west or north
      // drag.
      Point curPoint = innerPanel.getLocationOnScreen();
      curPoint.x += p.x;
      curPoint.y += p.y;
      Rectangle newRect = new Rectangle();
      newRect.x = orgRect.x;
      newRect.y = orgRect.y;
      newRect.width = orgRect.width;
      newRect.height = orgRect.height;
      if(m_iMove==EAST)
      {
        newRect.width = orgRect.width + curPoint.x - orgPoint.x;
      }
      else if(m_iMove==WEST)
      {
        newRect.width = orgRect.width + orgPoint.x - curPoint.x;
      }
      else if(m_iMove==SOUTH)
      {
        newRect.height = orgRect.height + curPoint.y - orgPoint.y;
      }
      else if(m_iMove==NORTH)
      {
        newRect.height = orgRect.height + orgPoint.y - curPoint.y;
      }
      else if(m_iMove==WESTSOUTH)
      {
        newRect.width = orgRect.width + orgPoint.x - curPoint.x;
        newRect.height = orgRect.height + curPoint.y - orgPoint.y;
      }
      else if(m_iMove==WESTNORTH)
      {
        newRect.width = orgRect.width + orgPoint.x - curPoint.x;
        newRect.height = orgRect.height + orgPoint.y - curPoint.y;
      }
      else if(m_iMove==EASTSOUTH)
      {
        newRect.width = orgRect.width + curPoint.x - orgPoint.x;
        newRect.height = orgRect.height + curPoint.y - orgPoint.y;
      }
      else// EASTNORTH
      {
        newRect.width = orgRect.width + curPoint.x - orgPoint.x;
        newRect.height = orgRect.height + orgPoint.y - curPoint.y;
      }
      // curPoint is a local copy, so updateSize may overwrite it.
      updateSize(curPoint, newRect);
        if(m_iMove>=0)
        {
          if((m_iMove==WEST)||(m_iMove==EAST))
          {
            innerPanel.setCursor(MainFrame.m_WECursor);
          }
          else if((m_iMove==NORTH)||(m_iMove==SOUTH))
          {
            innerPanel.setCursor(MainFrame.m_SNCursor);
          }
          else if(m_iMove==EASTNORTH)
          {
            innerPanel.setCursor(MainFrame.m_NECursor);
          }
          else if(m_iMove==EASTSOUTH)
          {
            innerPanel.setCursor(MainFrame.m_SECursor);
          }
          else if(m_iMove==WESTNORTH)
          {
            innerPanel.setCursor(MainFrame.m_NWCursor);
          }
          else if(m_iMove==WESTSOUTH)
          {
            innerPanel.setCursor(MainFrame.m_SWCursor);
          }
        }
        else
        {
          innerPanel.setCursor(m_OrgCursor);
        }
    }

    /**
     * Limits the proposed size, moves the origin so the edge opposite the dragged one stays put,
     * applies the bounds to the owner and records the new size.
     */
    protected void updateSize(Point p, Rectangle newRect)
    {
      // Only pure NORTH and SOUTH drags count as vertical; corners are treated as horizontal.
      boolean bHorz = true;
      if(m_iMove==NORTH  || m_iMove==SOUTH)
        bHorz = false;
      if(null != m_dockFloatWnd)
         m_dockFloatWnd.getAllowedSize(newRect.width, newRect.height, m_sizeTmp,bHorz);

      // Non-general mini frames take the size the docked window allows; other owners only get a
      // 100 by 100 minimum.
      if((null != m_pSizeWnd) && (null != m_pSizeWnd.m_MiFrameWnd) && !m_pSizeWnd.m_MiFrameWnd.m_bGeneral)
      {
	  		newRect.width=m_sizeTmp.cx;
	  		newRect.height=m_sizeTmp.cy;
      }
      else
      {
	  	if (newRect.width<100) newRect.width=100;
	  	if (newRect.height<100) newRect.height=100;
      }
    // Keep the opposite edge fixed when sizing from the west or north side
    if(m_iMove == EAST)
     ;
    else if(m_iMove==NORTH)
    {
      // Keeps the bottom edge at orgRect.y + orgRect.height: p.y becomes the new top in screen
      // terms, and newRect.y moves by the same amount.
      p.y = orgRect.height + orgPoint.y - newRect.height;
      newRect.y = orgRect.y + p.y - orgPoint.y;
    }
    else if(m_iMove==SOUTH)
      ;
    else if(m_iMove == WEST)
    {
      // Example: orgRect.x 300, width 200, orgPoint.x 500; a width clamped to 100 gives p.x 600
      // and newRect.x 400, so the right edge stays at 500.
      p.x = orgPoint.x + orgRect.width - newRect.width;
      newRect.x = orgRect.x + p.x - orgPoint.x;
    }
    else if(m_iMove == WESTSOUTH)
    {
      p.x = orgRect.width + orgPoint.x - newRect.width;
      newRect.x = orgRect.x + p.x - orgPoint.x;
    }
    else if(m_iMove == WESTNORTH)
    {
      p.x = orgRect.width + orgPoint.x - newRect.width;
      newRect.x = orgRect.x + p.x - orgPoint.x;
      p.y = orgRect.height + orgPoint.y - newRect.height;
      newRect.y = orgRect.y + p.y - orgPoint.y;
    }
    else if(m_iMove == EASTNORTH)
    {
      p.y = orgRect.height + orgPoint.y - newRect.height;
      newRect.y = orgRect.y + p.y - orgPoint.y;
    }

    if (m_pSizeWnd != null)
    {
       // A SizeWindow is a top-level window, so the screen rectangle is applied as it is.
       m_pSizeWnd.setBounds(newRect);
    }
    else if(m_pInternalFrame != null)
    {
       // The internal frame's component is placed within its parent, so the screen origin is first
       // passed through MainFrame.ScreenToClient against that parent.
       Container parent = m_pInternalFrame.m_Component.getParent();
       Point pt = new Point();
       pt.x = newRect.x;
       pt.y = newRect.y;
       MainFrame.ScreenToClient(parent,pt);
       newRect.x=pt.x;
       newRect.y=pt.y;
       m_pInternalFrame.m_Component.setBounds(newRect);
    }
		// Stores the new size on the docked window, taking it from the first child if no press
		// cached it.
		if(null != m_pSizeWnd && null != m_pSizeWnd.m_MiFrameWnd && !m_pSizeWnd.m_MiFrameWnd.m_bGeneral)
		{
		    if(null == m_dockFloatWnd)
		    {
		      Component[] component = getComponents();
		      if (component.length>=1)
		        m_dockFloatWnd = (DockableWindow)component[0];
		    }
	     	if(null != m_dockFloatWnd)
	     	{
		  		m_dockFloatWnd.m_sizePreFloating.cx = newRect.width;
		  		m_dockFloatWnd.m_sizePreFloating.cy = newRect.height;
		    }
		}
      if(m_pSizeWnd != null)
      {
        m_pSizeWnd.validate();
        m_pSizeWnd.repaint();
      }
      else if(m_pInternalFrame != null)
      {
        m_pInternalFrame.m_Component.validate();
        m_pInternalFrame.m_Component.repaint();
      }

    }

    /**
     * Set by SizeWindow when this panel becomes its content pane; when null, m_pInternalFrame is
     * the owner.
     */
    protected SizeWindow m_pSizeWnd =null;

    // Picks the resize direction from how close the point is to the panel's edges
    private void initDirection(Point p)
    {
      // The x test picks the west or east band, then the y test overrides it with north or south
      // when the point is within 7 pixels of the top or bottom. Corners come out the same either
      // way, and a point in no band keeps -1. The bounds are parent-relative while p is
      // panel-relative, so the bands line up with the edges when the panel sits at 0,0, as
      // onOutResize places it.
      m_iMove = -1;
      Rectangle rect = innerPanel.getBounds();
     if((p.x >= rect.x)&&(p.x < rect.x + 7))
     {
        if(p.y <= rect.y + rect.height&&p.y > rect.y + rect.height - 7)
          m_iMove = WESTSOUTH;
        else if((p.y >= rect.y)&&(p.y < rect.y + 7) )
          m_iMove = WESTNORTH;
        else
          m_iMove = WEST;
      }
      else if((p.x <= rect.x + rect.width)&&(p.x > rect.x + rect.width - 7) )
      {
        if(p.y <= rect.y + rect.height&&p.y > rect.y + rect.height - 7)
          m_iMove = EASTSOUTH;
        else if((p.y >= rect.y)&&(p.y < rect.y + 7))
          m_iMove = EASTNORTH;
        else
          m_iMove = EAST;
      }

      if((p.y >= rect.y)&&(p.y < rect.y + 7))
      {
        if((p.x >= rect.x)&&(p.x < rect.x + 7))
          m_iMove = WESTNORTH;
        else if((p.x <= rect.x + rect.width)&&(p.x > rect.x + rect.width - 7) )
          m_iMove = EASTNORTH;
        else
          m_iMove = NORTH;
      }
      else if(p.y <= rect.y + rect.height&&p.y > rect.y + rect.height - 7)
      {
        if((p.x >= rect.x)&&(p.x < rect.x + 7))
          m_iMove = WESTSOUTH;
        else if((p.x <= rect.x + rect.width)&&(p.x > rect.x + rect.width - 7) )
          m_iMove = EASTSOUTH;
        else
          m_iMove = SOUTH;
      }
    }
}
