package oracle.dbtools.crest.swingui.dock;

/**
 * One band of a dock stack: a dock block and, on its inner edge (towards the free area), the
 * slider that resizes it. m_rc covers both.
 */
public class DockSection {
	public IRect m_rc = new IRect();

	public IDockBlock m_pDockState;

	public ISliderWindow m_pSliderWnd;

	public boolean m_bVisible = true;

	public int m_iSecID;

	protected byte m_btDockStyle;

	public DockSection(byte btDockStyle, IDockBlock block, ISliderWindow slider) {
		m_btDockStyle = btDockStyle;
		m_pDockState = block;
		m_pSliderWnd = slider;
	}

	/**
	 * Recomputes m_rc from the block and puts the slider on the block's inner edge.
	 */
	public void RecalSecRect() {
		m_pDockState.GetBlockRect(m_rc);
		if (m_pSliderWnd == null)
			return;
		int wh = m_pSliderWnd.getWH();
		if (m_btDockStyle == 0) {
			MainFrame.SetWindowPos(m_pSliderWnd, null, m_rc.right, m_rc.top, wh, MainFrame.GetRectHeight(m_rc), 0);
			m_rc.right += wh;
		} else if (m_btDockStyle == 2) {
			m_rc.left -= wh;
			MainFrame.SetWindowPos(m_pSliderWnd, null, m_rc.left, m_rc.top, wh, MainFrame.GetRectHeight(m_rc), 0);
		} else if (m_btDockStyle == 1) {
			MainFrame.SetWindowPos(m_pSliderWnd, null, m_rc.left, m_rc.bottom, MainFrame.GetRectWidth(m_rc), wh, 0);
			m_rc.bottom += wh;
		} else {
			m_rc.top -= wh;
			MainFrame.SetWindowPos(m_pSliderWnd, null, m_rc.left, m_rc.top, MainFrame.GetRectWidth(m_rc), wh, 0);
		}
	}
}
