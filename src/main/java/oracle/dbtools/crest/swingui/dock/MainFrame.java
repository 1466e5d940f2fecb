package oracle.dbtools.crest.swingui.dock;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The docking area of a window: four dock stacks (0 left, 1 top, 2 right, 3 bottom) whose sections
 * go inwards from the window's edge, and the area left over in the middle. The left and right
 * stacks take the whole height; the top and bottom stacks lie between them.
 */
public class MainFrame extends JPanel {
	public static final Cursor m_WECursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

	public static final Cursor m_SNCursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);

	public static final Cursor m_NECursor = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);

	public static final Cursor m_SECursor = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);

	public static final Cursor m_NWCursor = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);

	public static final Cursor m_SWCursor = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);

	/**
	 * While set (during a drag), it gets the key events of the application.
	 */
	public KeyEventHandler m_KeyEventHandler;

	public IStack[] m_ppDockStacks = new IStack[4];

	public IRect m_rcLeftOver = new IRect();

	/**
	 * Whether a slider moves only its own section, pushing the inner ones, rather than trading size
	 * with its neighbour.
	 */
	public boolean m_bVCSlider;

	protected Component m_LeftOver;

	private final KeyEventDispatcher m_KeyDispatcher;

	public MainFrame() {
		setLayout(null);
		for (int i = 0; i < 4; i++) {
			m_ppDockStacks[i] = new IStack();
			m_ppDockStacks[i].dwDockStyle = i;
		}
		m_KeyDispatcher = e -> {
			KeyEventHandler handler = m_KeyEventHandler;
			if (handler != null && e.getID() == KeyEvent.KEY_PRESSED)
				handler.onKeyPressed(e);
			else if (handler != null && e.getID() == KeyEvent.KEY_RELEASED)
				handler.onKeyReleased(e);
			return false;
		};
	}

	@Override
	public void addNotify() {
		super.addNotify();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(m_KeyDispatcher);
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(m_KeyDispatcher);
		super.removeNotify();
	}

	public void Add(Component c) {
		add(c, 0);
	}

	public void Remove(Component c) {
		remove(c);
		repaint();
	}

	public Graphics GetGraphics() {
		return getGraphics();
	}

	/**
	 * Puts c in the area left over.
	 */
	public void SetLeftOver(Component c) {
		m_LeftOver = c;
		add(c);
		AdjustLeftOver();
	}

	/**
	 * Docks the block as the new innermost section of a stack, iSize pixels thick, with its slider.
	 * The frame must have its size, and the block's components must have been added.
	 */
	public DockSection AddSection(byte btDockStyle, IDockBlock block, int iSize) {
		ISliderWindow slider = new ISliderWindow();
		slider.m_btDockStyle = btDockStyle;
		slider.setDockFrame(this);
		DockSection ds = new DockSection(btDockStyle, block, slider);
		AdjustLeftOver();
		IRect rc = new IRect();
		CopyRect(rc, m_rcLeftOver);
		if (btDockStyle == 0) {
			rc.right = rc.left + iSize;
		} else if (btDockStyle == 2) {
			rc.left = rc.right - iSize;
		} else if (btDockStyle == 1) {
			rc.bottom = rc.top + iSize;
		} else {
			rc.top = rc.bottom - iSize;
		}
		ShrinkBlock(block, rc, btDockStyle);
		ds.RecalSecRect();
		m_ppDockStacks[btDockStyle].m_DockSection.Add(ds);
		ShrinkSecs((byte) 0, 0, getHeight());
		ShrinkSecs((byte) 2, 0, getHeight());
		ShrinkSecs((byte) 1, 0, getWidth());
		ShrinkSecs((byte) 3, 0, getWidth());
		AdjustLeftOver();
		return ds;
	}

	public synchronized int syncOnLButtonDown(ISliderWindow slider, int x, int y) {
		return slider.syncOnLButtonDown(x, y);
	}

	public synchronized void syncSliderMoved(ISliderWindow slider) {
		slider.syncSliderMoved();
		repaint();
	}

	public int GetSecIndex(byte btDockStyle, DockSection ds) {
		CArrayPtr sections = m_ppDockStacks[btDockStyle].m_DockSection;
		for (int i = 0; i < sections.GetCount(); i++)
			if (sections.m_ppPtr[i] == ds)
				return i;
		return -1;
	}

	/**
	 * The thickness of the visible sections iFrom..iTo of a stack (iTo -1: to the last).
	 */
	public int GetStackDisplayHW(byte btDockStyle, int iFrom, int iTo) {
		CArrayPtr sections = m_ppDockStacks[btDockStyle].m_DockSection;
		int hw = 0;
		for (int i = iFrom; i < sections.GetCount() && (iTo < 0 || i <= iTo); i++) {
			DockSection ds = (DockSection) sections.m_ppPtr[i];
			if (ds.m_bVisible)
				hw += btDockStyle == 0 || btDockStyle == 2 ? GetRectWidth(ds.m_rc) : GetRectHeight(ds.m_rc);
		}
		return hw;
	}

	public void ShrinkBlock(IDockBlock block, IRect rc, byte btDockStyle) {
		block.SetBlockRect(rc);
	}

	/**
	 * Fits the sections of a stack across: the top and bottom ones between the left and right
	 * stacks, the left and right ones to the whole height.
	 */
	public void ShrinkSecs(byte btDockStyle, int iStart, int iEnd) {
		CArrayPtr sections = m_ppDockStacks[btDockStyle].m_DockSection;
		IRect rc = new IRect();
		for (int i = 0; i < sections.GetCount(); i++) {
			DockSection ds = (DockSection) sections.m_ppPtr[i];
			if (!ds.m_bVisible)
				continue;
			ds.m_pDockState.GetBlockRect(rc);
			if (btDockStyle == 1 || btDockStyle == 3) {
				rc.left = InnerEdge(0);
				rc.right = InnerEdge(2);
			} else {
				rc.top = 0;
				rc.bottom = getHeight();
			}
			ShrinkBlock(ds.m_pDockState, rc, btDockStyle);
			ds.RecalSecRect();
		}
	}

	/**
	 * Moves the sections iFrom..iTo of a stack inwards by iDelta.
	 */
	public void MoveSectionsInStack(byte btDockStyle, int iFrom, int iTo, int iDelta) {
		CArrayPtr sections = m_ppDockStacks[btDockStyle].m_DockSection;
		IRect rc = new IRect();
		for (int i = iFrom; i <= iTo && i < sections.GetCount(); i++) {
			DockSection ds = (DockSection) sections.m_ppPtr[i];
			ds.m_pDockState.GetBlockRect(rc);
			if (btDockStyle == 0 || btDockStyle == 2) {
				int dx = btDockStyle == 0 ? iDelta : -iDelta;
				rc.left += dx;
				rc.right += dx;
			} else {
				int dy = btDockStyle == 1 ? iDelta : -iDelta;
				rc.top += dy;
				rc.bottom += dy;
			}
			ShrinkBlock(ds.m_pDockState, rc, btDockStyle);
			ds.RecalSecRect();
		}
	}

	public void MoveSectionsInStack(byte btDockStyle, int iFrom, int iDelta) {
		MoveSectionsInStack(btDockStyle, iFrom, m_ppDockStacks[btDockStyle].m_DockSection.GetCount() - 1, iDelta);
	}

	/**
	 * Recomputes the area left over by the stacks and puts the left-over component there.
	 */
	public void AdjustLeftOver() {
		m_rcLeftOver.left = InnerEdge(0);
		m_rcLeftOver.top = InnerEdge(1);
		m_rcLeftOver.right = InnerEdge(2);
		m_rcLeftOver.bottom = InnerEdge(3);
		if (m_LeftOver != null)
			SetWindowPos(m_LeftOver, null, m_rcLeftOver.left, m_rcLeftOver.top, GetRectWidth(m_rcLeftOver), GetRectHeight(m_rcLeftOver), 0);
		repaint();
	}

	/**
	 * The inner edge of a stack's visible sections, or the window's edge.
	 */
	private int InnerEdge(int iDockStyle) {
		int edge = iDockStyle == 0 || iDockStyle == 1 ? 0 : iDockStyle == 2 ? getWidth() : getHeight();
		CArrayPtr sections = m_ppDockStacks[iDockStyle].m_DockSection;
		for (int i = 0; i < sections.GetCount(); i++) {
			DockSection ds = (DockSection) sections.m_ppPtr[i];
			if (!ds.m_bVisible)
				continue;
			if (iDockStyle == 0)
				edge = Math.max(edge, ds.m_rc.right);
			else if (iDockStyle == 1)
				edge = Math.max(edge, ds.m_rc.bottom);
			else if (iDockStyle == 2)
				edge = Math.min(edge, ds.m_rc.left);
			else
				edge = Math.min(edge, ds.m_rc.top);
		}
		return edge;
	}

	public static int GetRectWidth(IRect rc) {
		return rc.right - rc.left;
	}

	public static int GetRectHeight(IRect rc) {
		return rc.bottom - rc.top;
	}

	public static void CopyRect(IRect dst, IRect src) {
		dst.left = src.left;
		dst.top = src.top;
		dst.right = src.right;
		dst.bottom = src.bottom;
	}

	/**
	 * The bounds of c in its parent.
	 */
	public static void GetClientRect(Component c, IRect rc) {
		rc.left = c.getX();
		rc.top = c.getY();
		rc.right = c.getX() + c.getWidth();
		rc.bottom = c.getY() + c.getHeight();
	}

	public static void SetWindowPos(Component c, Component insertAfter, int x, int y, int cx, int cy, int flags) {
		c.setBounds(x, y, cx, cy);
	}

	public static void ScreenToClient(Component c, Point pt) {
		SwingUtilities.convertPointFromScreen(pt, c);
	}
}
