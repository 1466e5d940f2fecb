package oracle.dbtools.crest.swingui.dock;

/**
 * A small floating frame holding one dockable bar. A general frame lays the bar out itself; a
 * docking frame sizes to what the bar allows.
 */
public class IFrameWindow {
	public boolean m_bGeneral;

	public DockableWindow m_pFloatDockBar;

	/**
	 * Puts the bar in the frame's inner area.
	 */
	public void onSizeChanged(int x, int y, int cx, int cy) {
		if (m_pFloatDockBar != null)
			m_pFloatDockBar.setBounds(x, y, cx, cy);
	}
}
