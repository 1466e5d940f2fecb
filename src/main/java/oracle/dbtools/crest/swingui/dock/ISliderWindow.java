/*
 * Implements a draggable divider between docked sections, or between two blocks when m_bMinor is
 * set. A left-button press routes through the dock frame, which sets drag limits and opens a gray
 * XOR drawing loop on the frame's Graphics. Each drag moves a track rectangle clamped between
 * m_iLimitLT and m_iLimitRB, erasing the previous one. Release erases the track and asks the frame
 * to apply the move; Escape or Alt only erases it. Styles 0 and 2 move along x and the rest along
 * y; InitLoop must run before any DrawFocusRect or CancelLoop.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

public class ISliderWindow extends JComponent {
	public int m_hWnd;

	public byte m_btDockStyle; // how to dock

	public boolean m_bMinor = false; // true -- minor sash, false -- major sash

	public int m_iLimitLT; // limit in top or left

	public int m_iLimitRB; // limit in right or bottom

	public MainFrame m_pDockFrame;

	public IDockBlock m_pDockBlock; // For minor sash only

	public SplitWndKeyEventHandler m_KeyEventHandler;

	protected int m_iWH;

	public static CArrayPtr m_pArrayPtr;

	/**
	 * Track rectangle in the sash's parent coordinates, moved by Move and read by syncSliderMoved
	 * to work out how far the sash travelled.
	 */
	IRect m_rcCurrentTrack;

	/**
	 * Rectangle drawn on the previous DrawFocusRect call; filling it again in XOR mode erases it.
	 */
	IRect m_rcLastTrack;

	/**
	 * True from a left press until release or cancel; drag, release and cancel are ignored while
	 * it is false.
	 */
	boolean m_bLBDown;

	int m_hDC;

	/**
	 * Frame Graphics obtained in InitLoop and disposed in CancelLoop, so it exists only for the
	 * length of one drag.
	 */
	Graphics m_hWndForDC;

	Cursor m_OrgCursor = Cursor.getDefaultCursor();

	/**
	 * Index of this sash's own section, recorded by GetDSFromSlider and used as the first section
	 * to shift in MoveSectionsInStack.
	 */
	int m_iSecIndex;

	public ISliderWindow() {
		m_KeyEventHandler = new SplitWndKeyEventHandler(this);
		m_iWH = 5;
		m_rcCurrentTrack = new IRect();
		m_rcLastTrack = new IRect();
		m_pArrayPtr = new CArrayPtr();
		setVisible(true);

		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				onMouseMove();
			}

			public void mouseDragged(MouseEvent e) {
				// A drag without a registered left press, such as a right-button drag, is ignored.
				if (m_bLBDown == false)
					return;
				onMouseDragged(e.getPoint());
			}
		});

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				// Only the left button starts a drag; pointing the frame's key handler at this
				// sash lets Escape reach onKeyPressed while dragging.
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
					m_pDockFrame.m_KeyEventHandler = m_KeyEventHandler;
					OnLButtonDown(0, 0);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (m_bLBDown == false)
					return;
				// The handler is cleared and the flag dropped before EndDrag, so a later key
				// cannot cancel a loop that has already finished.
				m_pDockFrame.m_KeyEventHandler = null;
				m_bLBDown = false;
				EndDrag();
			}

			public void mouseExited(MouseEvent e) {
				onMouseExit();
			}
		});
	}

	protected void onMouseExit() {
		setCursor(m_OrgCursor);
	}

	protected void setWH(int nWH) {
		m_iWH = nWH;
	}

	protected int getWH() {
		return m_iWH;
	}

	protected void onKeyPressed(KeyEvent evt) {
		// Escape, or a modifier state of exactly Alt, aborts the drag: the track is erased but,
		// unlike a release, the sections are not resized.
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getModifiers() == InputEvent.ALT_MASK) {
			if (m_bLBDown != false) {
				m_bLBDown = false;
				m_pDockFrame.m_KeyEventHandler = null;
				CancelLoop();
			}
		}
	}

	protected void cancelDrag() {
		if (m_bLBDown) {
			m_bLBDown = false;
			m_pDockFrame.m_KeyEventHandler = null;
			CancelLoop();
		}
	}

	protected void onMouseMove() {
		if (m_OrgCursor == null) {
			m_OrgCursor = Cursor.getDefaultCursor();
		}

		// styles 0 and 2 are the left and right stacks
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			setCursor(MainFrame.m_WECursor);
		} else
			setCursor(MainFrame.m_SNCursor);
	}

	protected void setDockFrame(MainFrame frame) {
		m_pDockFrame = frame;
		frame.Add(this);
	}

	protected void onMouseDragged(Point ptSrc) {
		// ptSrc is relative to the sash, so adding its location gives parent coordinates: sash at
		// (200,50) dragged at (3,10) becomes (203,60).
		Point pt = getLocation();
		pt.x += ptSrc.x;
		pt.y += ptSrc.y;
		Move(pt);
	}

	protected int OnLButtonDown(int x, int y) {
		return m_pDockFrame.syncOnLButtonDown(this, x, y);
	}

	/**
	 * Starts a drag by choosing the clamp range for the track, based on the owning section, its
	 * nearest visible neighbour and the frame's leftover area, then opens the XOR loop.
	 */
	protected int syncOnLButtonDown(int x, int y) {
		DockSection pDS;
		boolean bLastVisSec[] = new boolean[1];
		DockSection ppNextDS[] = new DockSection[1];
		int piNextIndex[] = new int[1];

		m_bLBDown = true;

		Point pt = getLocation();
		Dimension size = getSize();

		// The track starts as the sash's current bounds.
		m_rcCurrentTrack.left = pt.x;
		m_rcCurrentTrack.top = pt.y;
		m_rcCurrentTrack.right = size.width + pt.x;
		m_rcCurrentTrack.bottom = pt.y + size.height;

		m_rcLastTrack.left = m_rcLastTrack.right = m_rcLastTrack.right = m_rcLastTrack.bottom = 0; // Clear the last track

		int secIndex;
		int sw, sh;
		// A null result means no visible section in this stack owns the sash, which is the case
		// handled for a minor sash.
		pDS = GetDSFromSlider(bLastVisSec, ppNextDS, piNextIndex);
		// get the section index
		if (pDS == null) {
			if (m_bMinor) {
				IDockBlock ppLeft[] = new IDockBlock[1];
				IDockBlock ppRight[] = new IDockBlock[1];
				IRect lprcLeft = new IRect();
				IRect lprcRight = new IRect();
				m_pDockBlock.FindBlockOrder(ppLeft, ppRight, lprcLeft, lprcRight);
				m_iLimitLT = 0;
				m_iLimitRB = 32666;
				if (m_btDockStyle == 0 || m_btDockStyle == 2) {
					// A minor sash may travel to 10 px inside the far edges of its two blocks:
					// left block at 100 and right block ending at 400 give 110..390.
					m_iLimitLT = lprcLeft.left + 10;
					m_iLimitRB = lprcRight.right - 10;
				} else {
					m_iLimitLT = lprcLeft.top + 10;
					m_iLimitRB = lprcRight.bottom - 10;
				}
			}
			InitLoop();
			return 0;
		} else {
			pDS.RecalSecRect();
			// One past this section's position in the stack; it is passed to GetStackDisplayHW.
			secIndex = m_pDockFrame.GetSecIndex(m_btDockStyle, pDS) + 1;
		}

		// Without a neighbour, or in VC-slider mode, the far limit is the leftover area minus the
		// space GetStackDisplayHW reports. For style 0 with the section at left 0, leftover right
		// 800 and 150 reported, the range is 10..640.
		if (DockStation.baseFrame.m_bVCSlider || ppNextDS[0] == null) {
			if (m_btDockStyle == 0) {
				m_iLimitLT = pDS.m_rc.left + 10;
				m_iLimitRB = m_pDockFrame.m_rcLeftOver.right - 10 - m_pDockFrame.GetStackDisplayHW(m_btDockStyle, secIndex, -1);
			} else if (m_btDockStyle == 2) {
				m_iLimitLT = m_pDockFrame.m_rcLeftOver.left + m_pDockFrame.GetStackDisplayHW(m_btDockStyle, secIndex, -1) + 5;
				m_iLimitRB = pDS.m_rc.right - 10;
			} else if (m_btDockStyle == 1) {
				m_iLimitLT = pDS.m_rc.top + 10;
				m_iLimitRB = m_pDockFrame.m_rcLeftOver.bottom - 10 - m_pDockFrame.GetStackDisplayHW(m_btDockStyle, secIndex, -1);
			} else {
				m_iLimitLT = m_pDockFrame.m_rcLeftOver.top + m_pDockFrame.GetStackDisplayHW(m_btDockStyle, secIndex, -1) + 5;
				m_iLimitRB = pDS.m_rc.bottom - 10;
			}
		} else {
			// Size of the neighbouring section limits the drag
			sw = ppNextDS[0].m_rc.right - ppNextDS[0].m_rc.left;
			sh = ppNextDS[0].m_rc.bottom - ppNextDS[0].m_rc.top;

			if (m_btDockStyle == 0) {
				m_iLimitLT = pDS.m_rc.left + 10;
				m_iLimitRB = pDS.m_rc.right + sw - 10;
			} else if (m_btDockStyle == 2) {
				m_iLimitLT = pDS.m_rc.left - sw + 5;
				m_iLimitRB = pDS.m_rc.right - 10;
			} else if (m_btDockStyle == 1) {
				m_iLimitLT = pDS.m_rc.top + 10;
				m_iLimitRB = pDS.m_rc.bottom + sh - 10;
			} else {
				m_iLimitLT = pDS.m_rc.top - sh + 5;
				m_iLimitRB = pDS.m_rc.bottom - 10;
			}
		}
		InitLoop();
		return 0;
	}

	protected void Move(Point point) {
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			setCursor(MainFrame.m_WECursor);
		} else
			setCursor(MainFrame.m_SNCursor);

		int nWidth = MainFrame.GetRectWidth(m_rcCurrentTrack); // Present width
		int nHight = MainFrame.GetRectHeight(m_rcCurrentTrack); // Present height

		if (m_btDockStyle != 0 && m_btDockStyle != 2) {
			m_rcCurrentTrack.top = point.y;
			// Clamps the coordinate to the range: with limits 10..310, a pointer at 400 puts the
			// track at 310 and a pointer at -5 puts it at 10.
			if (m_iLimitLT > point.y) {
				m_rcCurrentTrack.top = m_iLimitLT;
			}
			if (m_iLimitRB < point.y) {
				m_rcCurrentTrack.top = m_iLimitRB;
			}
		} else {
			m_rcCurrentTrack.left = point.x;
			if (m_iLimitLT > point.x) {
				m_rcCurrentTrack.left = m_iLimitLT;
			}
			if (m_iLimitRB < point.x) {
				m_rcCurrentTrack.left = m_iLimitRB;
			}
		}

		// Width and height are kept, so only the position of the track changes.
		m_rcCurrentTrack.right = nWidth + m_rcCurrentTrack.left;
		m_rcCurrentTrack.bottom = nHight + m_rcCurrentTrack.top;

		DrawFocusRect(false); // Draw Current Track
	}

	protected void EndDrag() {
		// The track is erased first so the XOR ghost does not remain after the frame relays out.
		CancelLoop();
		Float();
	}

	protected void delete() {
		m_pDockFrame.Remove(this);
	}

	protected void Float() {
		m_pDockFrame.syncSliderMoved(this);
	}

	/**
	 * called after drag of the divider by mouse movement
	 */
	protected void syncSliderMoved() {
		DockSection pDS, pNextDS[] = new DockSection[1];
		boolean bLastVisSec[] = new boolean[1];
		int iNextIndex[] = new int[1];
		IRect rcSlider = new IRect();
		int iDelta, iStart, iEnd;
		int nSecIndex;

		pDS = GetDSFromSlider(bLastVisSec, pNextDS, iNextIndex);

		MainFrame.GetClientRect(this, rcSlider);
		iDelta = m_rcCurrentTrack.left - rcSlider.left;
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			iDelta = m_rcCurrentTrack.left - rcSlider.left;
		} else {
			// The delta is the track position minus the sash's current position: sash left at 200
			// and track left at 260 give +60.
			iDelta = m_rcCurrentTrack.top - rcSlider.top;
		}

		MoveTo(iDelta);

		// For x-moving sashes the stacks at indices 1 and 3 are passed to ShrinkSecs, and for
		// y-moving ones those at 0 and 2, each time with the sash's extent along the other axis.
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			nSecIndex = 1;
			iStart = rcSlider.top;
			iEnd = rcSlider.bottom;
		} else {
			nSecIndex = 0;
			iStart = rcSlider.left;
			iEnd = rcSlider.right;
		}

		// A major sash resizes its section's block on the edge facing the sash: right for 0, left
		// for 2, bottom for 1, top for 3.
		if (!m_bMinor) {
			IRect rcBlock = new IRect();
			pDS.m_pDockState.GetBlockRect(rcBlock); // Get the DockBlock
			if (m_btDockStyle == 0) {
				rcBlock.right += iDelta;
			} else if (m_btDockStyle == 2) {
				rcBlock.left += iDelta;
			} else if (m_btDockStyle == 1) {
				rcBlock.bottom += iDelta;
			} else {
				rcBlock.top += iDelta;
			}
			// if the dragged slider is located at the last visible section
			if (bLastVisSec[0]) {
				// Modify the rcBlcok of pDS
				m_pDockFrame.ShrinkBlock(pDS.m_pDockState, rcBlock, m_btDockStyle);
				pDS.RecalSecRect();
				m_pDockFrame.ShrinkSecs((byte) nSecIndex, iStart, iEnd); // Left/Top
				m_pDockFrame.ShrinkSecs((byte) (nSecIndex + 2), iStart, iEnd); // Right/Bottom

				m_pDockFrame.AdjustLeftOver();
			} else if (!DockStation.baseFrame.m_bVCSlider) {
				// Modify the rcBlcok of pDS
				m_pDockFrame.ShrinkBlock(pDS.m_pDockState, rcBlock, m_btDockStyle);
				if (pNextDS[0] != null) {
					// Get the rcBlock of the next DS
					pNextDS[0].m_pDockState.GetBlockRect(rcBlock);
					if (m_btDockStyle == 0) {
						rcBlock.left += iDelta;
					} else if (m_btDockStyle == 2) {
						rcBlock.right += iDelta;
					} else if (m_btDockStyle == 1) {
						rcBlock.top += iDelta;
					} else {
						rcBlock.bottom += iDelta;
					}
					// modify the rcBlock of the next DS
					m_pDockFrame.ShrinkBlock(pNextDS[0].m_pDockState, rcBlock, m_btDockStyle);

					pDS.RecalSecRect();
					pNextDS[0].RecalSecRect();

					// Stacks 2 and 3 grow toward smaller coordinates, so the shift handed to
					// MoveSectionsInStack is negated for them.
					if (m_btDockStyle == 3 || m_btDockStyle == 2) {
						iDelta = -iDelta;
					}
					// Must adjust the devided sections in the docked stack
					m_pDockFrame.MoveSectionsInStack(m_btDockStyle, m_iSecIndex + 1, iNextIndex[0] - 1, iDelta);
				} else {
					pDS.RecalSecRect();
					if (m_btDockStyle == 3 || m_btDockStyle == 2) {
						iDelta = -iDelta;
					}
					// Must adjust the devided sections in the docked stack
					m_pDockFrame.MoveSectionsInStack(m_btDockStyle, m_iSecIndex + 1, iDelta);
				}
				m_pDockFrame.ShrinkSecs((byte) nSecIndex, iStart, iEnd); // Left/Top
				m_pDockFrame.ShrinkSecs((byte) (nSecIndex + 2), iStart, iEnd); // Right/Bottom
				m_pDockFrame.AdjustLeftOver();
			} else {
				// Modify the rcBlcok of pDS
				m_pDockFrame.ShrinkBlock(pDS.m_pDockState, rcBlock, m_btDockStyle);
				pDS.RecalSecRect();
				if (m_btDockStyle == 3 || m_btDockStyle == 2) {
					iDelta = -iDelta;
				}
				// Must adjust the devided sections in the docked stack
				m_pDockFrame.MoveSectionsInStack(m_btDockStyle, m_iSecIndex + 1, iDelta);
				// Adjust the rc of the sections in the opposite stack
				m_pDockFrame.ShrinkSecs((byte) nSecIndex, iStart, iEnd); // Left/Top
				m_pDockFrame.ShrinkSecs((byte) (nSecIndex + 2), iStart, iEnd); // Right/Bottom

				m_pDockFrame.AdjustLeftOver();
			}
		} else {
			// A minor sash moves the shared edge of its two blocks and records their size ratio in
			// fratio. Heights of 150 and 50 give 3.0; 999 stands in when the second block has
			// collapsed to zero, which avoids dividing by zero.
			IDockBlock ppLeft[] = new IDockBlock[1];
			IDockBlock ppRight[] = new IDockBlock[1];
			IRect lprcLeft = new IRect();
			IRect lprcRight = new IRect();
			m_pDockBlock.FindBlockOrder(ppLeft, ppRight, lprcLeft, lprcRight);
			if (m_btDockStyle == 1 || m_btDockStyle == 3) {
				// Modify the rcBlcok of ppLeft
				lprcLeft.bottom = lprcLeft.bottom + iDelta;
				m_pDockFrame.ShrinkBlock(ppLeft[0], lprcLeft, (byte) 1);
				// Modify the rcBlcok of ppRight
				lprcRight.top = lprcRight.top + iDelta;
				m_pDockFrame.ShrinkBlock(ppRight[0], lprcRight, (byte) 1);

				if (lprcRight.top == lprcRight.bottom) {
					m_pDockBlock.fratio = 999.0f;
				} else {
					m_pDockBlock.fratio = ((float) MainFrame.GetRectHeight(lprcLeft) /MainFrame.GetRectHeight(lprcRight));
				}
			} else {
				// Modify the rcBlcok of ppLeft
				lprcLeft.right = lprcLeft.right + iDelta;
				m_pDockFrame.ShrinkBlock(ppLeft[0], lprcLeft, (byte) 0);
				// Modify the rcBlcok of ppRight
				lprcRight.left = lprcRight.left + iDelta;
				m_pDockFrame.ShrinkBlock(ppRight[0], lprcRight, (byte) 0);

				if (lprcRight.left == lprcRight.right) {
					m_pDockBlock.fratio = 999.0f;
				} else {
					m_pDockBlock.fratio = ((float) MainFrame.GetRectWidth(lprcLeft) / MainFrame.GetRectWidth(lprcRight));
				}
			}
		}
	}

	/**
	 * Shifts the sash by iDelta along its moving axis, keeping its size.
	 */
	protected void MoveTo(int iDelta) {
		IRect lprcCl = new IRect();

		MainFrame.GetClientRect(this, lprcCl);
		int iWidth = MainFrame.GetRectWidth(lprcCl);
		int iHight = MainFrame.GetRectHeight(lprcCl);

		int x = lprcCl.left;
		int y = lprcCl.top;
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			x += iDelta;
		} else {
			y += iDelta;
		}

		MainFrame.SetWindowPos(this, null, x, y, iWidth, iHight, 0);
	}

	/**
	 * Get the DockSection related with the slider OR get the DS before the
	 * dragged DS.
	 * 
	 * @param bLastVisSec
	 * @param ppNextDS
	 * @param iNextIndex
	 * @return
	 */
	protected DockSection GetDSFromSlider(boolean[] bLastVisSec, DockSection[] ppNextDS, int[] iNextIndex) {
		DockSection pDS;
		int i, nCount;

		nCount = m_pDockFrame.m_ppDockStacks[m_btDockStyle].m_DockSection.GetCount();
		ppNextDS[0] = null;
		bLastVisSec[0] = true;

		for (i = nCount - 1; i >= 0; i--) {
			pDS = (DockSection) m_pDockFrame.m_ppDockStacks[m_btDockStyle].m_DockSection.m_ppPtr[i];
			if (pDS.m_bVisible) {
				if (pDS.m_pSliderWnd == this) {
					m_iSecIndex = i;
					return pDS;
				}

				// Here, we get the DockSection to be adjusted relative
				// to the dragged DS, i.e. the DS just before the dragged
				// DS (the one which has m_pSliderWnd).
				bLastVisSec[0] = false; // Not the last visible SECTION
				if (DockStation.baseFrame.m_bVCSlider) {
					ppNextDS[0] = pDS;
					iNextIndex[0] = i;
				} else if (pDS.m_iSecID != 1) {
					ppNextDS[0] = pDS;
					iNextIndex[0] = i;
				}
			}
		}

		return null;
	}

	/**
	 * Erases the last track, releases the Graphics from InitLoop and restores the cursor; it must
	 * follow InitLoop.
	 */
	protected void CancelLoop() {
		DrawFocusRect(true);
		m_hWndForDC.dispose();
		setCursor(m_OrgCursor);
	}

	/**
	 * Draw two rc.one is the last,the other is the current. The rc is according
	 * with the pt.
	 */
	protected void DrawFocusRect(boolean clear) {

		int cx = 4;
		int cy = 4;

		// Draw the last rc, if bClear = true,not draw the current

		ISize size = new ISize();
		size.cx = cx;
		size.cy = cy;

		// Clear the width and hight
		if (clear) {
			size.cy = size.cx = 0x0000;
		}

		int nWidth = MainFrame.GetRectWidth(m_rcLastTrack);
		int nHight = MainFrame.GetRectHeight(m_rcLastTrack);

		m_hWndForDC.fillRect(m_rcLastTrack.left, m_rcLastTrack.top, nWidth, nHight);

		if (!clear) {
			// Draw the current rc
			nWidth = MainFrame.GetRectWidth(m_rcCurrentTrack);
			nHight = MainFrame.GetRectHeight(m_rcCurrentTrack);

			m_hWndForDC.fillRect(m_rcCurrentTrack.left, m_rcCurrentTrack.top, nWidth, nHight);
		}

		// Now save this as the last
		m_rcLastTrack.left = m_rcCurrentTrack.left;
		m_rcLastTrack.top = m_rcCurrentTrack.top;
		m_rcLastTrack.right = m_rcCurrentTrack.right;
		m_rcLastTrack.bottom = m_rcCurrentTrack.bottom;
	}

	public void InitLoop() {
		// Gray XOR mode is what lets DrawFocusRect erase by redrawing.
		m_hWndForDC = m_pDockFrame.GetGraphics();
		if (m_hWndForDC != null)
			m_hWndForDC.setXORMode(Color.gray);
	}

	/**
	 * Draws a bevel: a highlight line on the near edge, shadow and dark-shadow lines on the last
	 * two pixels, and face color between. At width 5 this fills x 1..2.
	 */
	public void paint(Graphics g) {
		Dimension size = getSize();
		if (m_btDockStyle == 0 || m_btDockStyle == 2) {
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(0, 0, 0, size.height);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(size.width - 2, 0, size.width - 2, size.height);
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(size.width - 1, 0, size.width - 1, size.height);
			g.setColor(SystemColor.control);
			g.fillRect(1, 0, size.width - 3, size.height);
		} else {
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(0, 0, size.width, 0);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(0, size.height - 2, size.width, size.height - 2);
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(0, size.height - 1, size.width, size.height - 1);
			g.setColor(SystemColor.control);
			g.fillRect(0, 1, size.width, size.height - 3);
		}
	}
}
