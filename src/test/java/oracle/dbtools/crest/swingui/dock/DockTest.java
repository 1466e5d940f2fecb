/*
 * Tests the dock layout with real Swing windows: slider drags that resize neighbouring dock
 * sections, Escape cancelling a drag, and a SizeWindow resized and moved by its borders. Events
 * are sent straight to components on the event thread, and each test's frame is disposed after it.
 */
package oracle.dbtools.crest.swingui.dock;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class DockTest {

	private final JFrame frame = new JFrame();

	@After
	public void dispose() {
		frame.dispose();
	}

	/**
	 * Dispatches a left-button event with one click, synchronously on the event thread. x and y
	 * are in c's own coordinates.
	 */
	private static void mouse(Component c, int id, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Runs five rounds of a toolkit sync, a 50 ms sleep and an empty invokeAndWait that drains
	 * queued events, so window moves and resizes have arrived before bounds are read.
	 */
	private static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			java.awt.Toolkit.getDefaultToolkit().sync();
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
			});
		}
	}

	@Test
	public void draggingASliderResizesItsNeighbours() throws Exception {
		MainFrame mf = new MainFrame();
		JPanel left = new JPanel();
		JPanel top = new JPanel();
		JPanel center = new JPanel();
		DockSection[] sections = new DockSection[2];
		SwingUtilities.invokeAndWait(() -> {
			new DockStation(frame, mf);
			frame.setContentPane(mf);
			frame.setSize(600, 400);
			frame.setVisible(true);
			mf.setSize(600, 400);
			mf.add(left);
			mf.add(top);
			sections[0] = mf.AddSection((byte) 0, new IDockBlock(left), 150);
			sections[1] = mf.AddSection((byte) 1, new IDockBlock(top), 80);
			mf.SetLeftOver(center);
		});
		// The left section is 150 wide, then comes a 5-pixel slider. Top takes the remaining 600 −
		// 155 = 445 by 80, and center fills the rest below a second slider: 400 − 85 = 315.
		assertEquals(new Rectangle(0, 0, 150, 400), left.getBounds());
		assertEquals(new Rectangle(155, 0, 445, 80), top.getBounds());
		assertEquals(new Rectangle(155, 85, 445, 315), center.getBounds());
		ISliderWindow slider = sections[0].m_pSliderWnd;

		// Dragging 50 pixels right widens left to 200 and shifts the slider, top and center, which
		// leaves 600 − 205 = 395.
		mouse(slider, MouseEvent.MOUSE_PRESSED, 0, 10);
		mouse(slider, MouseEvent.MOUSE_DRAGGED, 50, 10);
		mouse(slider, MouseEvent.MOUSE_RELEASED, 50, 10);

		assertEquals(new Rectangle(0, 0, 200, 400), left.getBounds());
		assertEquals(new Rectangle(200, 0, 5, 400), slider.getBounds());
		assertEquals(new Rectangle(205, 0, 395, 80), top.getBounds());
		assertEquals(new Rectangle(205, 85, 395, 315), center.getBounds());

		// a drag is held within its limits, and Escape cancels it
		mouse(slider, MouseEvent.MOUSE_PRESSED, 0, 10);
		mouse(slider, MouseEvent.MOUSE_DRAGGED, 1000, 10);
		assertEquals(590, slider.m_rcCurrentTrack.left);
		SwingUtilities.invokeAndWait(() -> mf.m_KeyEventHandler.onKeyPressed(
				new KeyEvent(mf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		mouse(slider, MouseEvent.MOUSE_RELEASED, 1000, 10);
		assertEquals(new Rectangle(0, 0, 200, 400), left.getBounds());
	}

	@Test
	public void aSizeWindowIsResizedAndMovedByItsEdges() throws Exception {
		SizeWindow[] window = new SizeWindow[1];
		DockableWindow bar = new DockableWindow();
		SwingUtilities.invokeAndWait(() -> {
			frame.setVisible(true);
			window[0] = new SizeWindow(frame);
			IFrameWindow miniFrame = new IFrameWindow();
			miniFrame.m_bGeneral = true;
			miniFrame.m_pFloatDockBar = bar;
			window[0].getContentPane().add(bar);
			window[0].setMiniFrame(miniFrame);
			window[0].setBounds(100, 100, 300, 200);
			window[0].setVisible(true);
		});
		settle();
		SizeWindow w = window[0];
		Component panel = w.getContentPane();
		// There is a 3-pixel border on each side, so 300 − 6 = 294 and 200 − 6 = 194.
		assertEquals(new Rectangle(3, 3, 294, 194), bar.getBounds());

		// x 298 lies in the right border, so a drag of 50 widens the window to 350 and the bar to
		// 344.
		mouse(panel, MouseEvent.MOUSE_MOVED, 298, 100);
		mouse(panel, MouseEvent.MOUSE_PRESSED, 298, 100);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 348, 100);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 348, 100);
		settle();
		assertEquals(new Rectangle(100, 100, 350, 200), w.getBounds());
		assertEquals(new Rectangle(3, 3, 344, 194), bar.getBounds());

		// x 1 lies in the left border. Dragging 50 left moves the window to x 50 and widens it to
		// 400, while its right edge stays at 450.
		mouse(panel, MouseEvent.MOUSE_MOVED, 1, 100);
		mouse(panel, MouseEvent.MOUSE_PRESSED, 1, 100);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -49, 100);
		mouse(panel, MouseEvent.MOUSE_RELEASED, -49, 100);
		settle();
		assertEquals(new Rectangle(50, 100, 400, 200), w.getBounds());

		// a general frame is not made smaller than 100x100
		mouse(panel, MouseEvent.MOUSE_MOVED, 200, 198);
		// y 198 is in the bottom border. Dragging 298 up would make the height 200 − 298, below
		// zero, so the height stops at 100 and the position is unchanged.
		mouse(panel, MouseEvent.MOUSE_PRESSED, 200, 198);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 200, -100);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 200, -100);
		settle();
		assertEquals(new Rectangle(50, 100, 400, 100), w.getBounds());
		w.dispose();
	}
}
