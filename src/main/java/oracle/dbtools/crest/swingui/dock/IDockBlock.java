package oracle.dbtools.crest.swingui.dock;

import java.awt.Component;

/**
 * The docked area of a section: either one component, or two blocks side by side (or one above
 * the other) whose sizes are in the ratio fratio (first / second).
 */
public class IDockBlock {
	public float fratio = 1.0f;

	protected IRect m_rc = new IRect();

	protected Component m_Component;

	protected IDockBlock m_pFirst;

	protected IDockBlock m_pSecond;

	protected boolean m_bVertical;

	public IDockBlock(Component component) {
		m_Component = component;
	}

	public IDockBlock(IDockBlock first, IDockBlock second, boolean bVertical) {
		m_pFirst = first;
		m_pSecond = second;
		m_bVertical = bVertical;
	}

	public void GetBlockRect(IRect rc) {
		MainFrame.CopyRect(rc, m_rc);
	}

	/**
	 * The two blocks of a split block and their rectangles.
	 */
	public void FindBlockOrder(IDockBlock[] ppLeft, IDockBlock[] ppRight, IRect lprcLeft, IRect lprcRight) {
		ppLeft[0] = m_pFirst;
		ppRight[0] = m_pSecond;
		m_pFirst.GetBlockRect(lprcLeft);
		m_pSecond.GetBlockRect(lprcRight);
	}

	/**
	 * Moves the block and what it holds to rc; a split block divides rc by fratio.
	 */
	protected void SetBlockRect(IRect rc) {
		MainFrame.CopyRect(m_rc, rc);
		if (m_Component != null) {
			MainFrame.SetWindowPos(m_Component, null, rc.left, rc.top, MainFrame.GetRectWidth(rc), MainFrame.GetRectHeight(rc), 0);
			return;
		}
		IRect first = new IRect();
		IRect second = new IRect();
		MainFrame.CopyRect(first, rc);
		MainFrame.CopyRect(second, rc);
		if (m_bVertical) {
			first.bottom = second.top = rc.top + Math.round(MainFrame.GetRectHeight(rc) * fratio / (1 + fratio));
		} else {
			first.right = second.left = rc.left + Math.round(MainFrame.GetRectWidth(rc) * fratio / (1 + fratio));
		}
		m_pFirst.SetBlockRect(first);
		m_pSecond.SetBlockRect(second);
	}
}
