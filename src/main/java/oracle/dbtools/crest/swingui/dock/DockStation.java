package oracle.dbtools.crest.swingui.dock;

import java.awt.Frame;

/**
 * The window that docks: its frame and its docking area, the base frame.
 */
public class DockStation {
	public static MainFrame baseFrame;

	private final Frame m_Frame;

	public DockStation(Frame frame, MainFrame base) {
		m_Frame = frame;
		baseFrame = base;
	}

	public Frame getFrame() {
		return m_Frame;
	}

	/**
	 * Floating windows are not kept within a work area here.
	 */
	public static void InitWorkArea() {
	}
}
