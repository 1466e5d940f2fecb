package oracle.dbtools.crest.swingui.dock;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A bar that can be docked in a stack or float in its own window.
 */
public class DockableWindow extends JPanel {
	public ISize m_sizePreFloating = new ISize();

	public boolean m_bFloating;

	/**
	 * Thickness of the drag label.
	 */
	public int m_iDragLabelWH = 15;

	public byte m_btCurDockStyle;

	public byte getDockSide() {
		return m_btCurDockStyle;
	}

	/**
	 * Whether part of the bar does not fit in its size.
	 */
	public boolean hasHiddenArea() {
		Dimension pref = getPreferredSize();
		return pref.width > getWidth() || pref.height > getHeight();
	}

	/**
	 * The size the bar takes for a wished size: no smaller than its minimum size.
	 */
	public void getAllowedSize(int cx, int cy, ISize size, boolean bHorz) {
		Dimension min = getMinimumSize();
		size.cx = Math.max(cx, min.width);
		size.cy = Math.max(cy, min.height);
	}

	/**
	 * The bar looks the same active or not; it is only repainted.
	 */
	public void setActivateState(boolean bActive, boolean bRepaint) {
		if (bRepaint)
			repaint();
	}
}
