package oracle.dbtools.crest.swingui.dock;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JComponent;

/**
 * The handle by which a dockable bar is dragged: a caption when it floats, a grip when docked.
 */
public class DragLabel extends JComponent {
	protected DockableWindow floatWnd;

	/**
	 * Where the close (or hidden area) button is.
	 */
	protected IRect m_rcClose = new IRect();

	/**
	 * A title bar with the bar's name; iButtonsWidth pixels on the right are left for buttons.
	 */
	protected void drawCaption(Graphics g, Rectangle rc, boolean bActive, int iButtonsWidth) {
		g.setColor(bActive ? SystemColor.activeCaption : SystemColor.inactiveCaption);
		g.fillRect(rc.x, rc.y, rc.width, rc.height);
		if (floatWnd != null && floatWnd.getName() != null) {
			g.setColor(bActive ? SystemColor.activeCaptionText : SystemColor.inactiveCaptionText);
			g.setClip(rc.x, rc.y, rc.width - iButtonsWidth, rc.height);
			g.drawString(floatWnd.getName(), rc.x + 4, rc.y + rc.height - 3);
			g.setClip(null);
		}
	}

	/**
	 * Two raised lines along the label: across for styles 0 and 2, down for 1 and 3.
	 */
	protected void drawHandle(Graphics g, Rectangle rc, byte btDockStyle) {
		for (int i = 0; i < 2; i++) {
			if (btDockStyle == 0 || btDockStyle == 2) {
				int y = rc.y + rc.height / 2 - 2 + 3 * i;
				line(g, rc.x + 2, y, rc.x + rc.width - 3, y);
			} else {
				int x = rc.x + rc.width / 2 - 2 + 3 * i;
				line(g, x, rc.y + 2, x, rc.y + rc.height - 3);
			}
		}
	}

	private static void line(Graphics g, int x1, int y1, int x2, int y2) {
		g.setColor(SystemColor.controlLtHighlight);
		g.drawLine(x1, y1, x2, y2);
		g.setColor(SystemColor.controlShadow);
		g.drawLine(x1 + 1, y1 + 1, x2 + 1, y2 + 1);
	}

	/**
	 * The 15-pixel button that shows the hidden area: at the top for styles 1 and 3, at the right
	 * for 0 and 2. Its place goes to m_rcClose.
	 */
	protected void draw3DRect(Graphics g, Rectangle rc, byte btDockStyle) {
		if (btDockStyle != 0 && btDockStyle != 2) {
			m_rcClose.left = rc.x;
			m_rcClose.top = rc.y;
			m_rcClose.right = rc.x + rc.width;
			m_rcClose.bottom = rc.y + 15;
		} else {
			m_rcClose.left = rc.x + rc.width - 15;
			m_rcClose.top = rc.y;
			m_rcClose.right = rc.x + rc.width;
			m_rcClose.bottom = rc.y + rc.height;
		}
		g.setColor(SystemColor.control);
		g.fill3DRect(m_rcClose.left, m_rcClose.top, MainFrame.GetRectWidth(m_rcClose), MainFrame.GetRectHeight(m_rcClose), true);
	}
}
