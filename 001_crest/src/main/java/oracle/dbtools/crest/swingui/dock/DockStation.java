package oracle.dbtools.crest.swingui.dock;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The window that docks: its frame and its docking area, the base frame.
 */
public class DockStation {
	public static MainFrame baseFrame;

	/**
	 * The screen area floating windows may use, as of the last InitWorkArea.
	 */
	public static Rectangle m_rcWorkArea = new Rectangle();

	private final Frame m_Frame;

	public DockStation(Frame frame, MainFrame base) {
		m_Frame = frame;
		baseFrame = base;
	}

	public Frame getFrame() {
		return m_Frame;
	}

	public static void InitWorkArea() {
		m_rcWorkArea = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}
}
