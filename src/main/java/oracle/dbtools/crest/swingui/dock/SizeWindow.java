/*
 * Borderless floating window whose content pane is a SizePanel linked back to it, so dragging the
 * panel's edges resizes this window. A shared static list keeps the windows in activation order,
 * most recent first. Activation moves a window to the front, and closing removes it.
 */
package oracle.dbtools.crest.swingui.dock;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class SizeWindow extends javax.swing.JWindow
{
	protected IFrameWindow m_MiFrameWnd;

	/**
	 * Shared by all instances; index 0 is the most recently activated window.
	 */
	protected static Vector m_pFloatFrames = new Vector();

	protected void onFocusGained(FocusEvent e)
	{
	   // Turns a focus gain into an activation event, so the list order also follows focus.
	   dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_ACTIVATED) );

	}

	protected void cancelMenu(){
	// Sends a synthetic Escape key press to this window.
	dispatchEvent(new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_ESCAPE,KeyEvent.CHAR_UNDEFINED));}


	SizeWindow(Frame owner)
	{
		super(owner);
		addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{onFocusGained(e);}
		});
		addWindowListener(new WindowAdapter()
		   {
			   public void windowActivated(WindowEvent e)
			   {
				  onWindowActivated();}
			   public void windowClosed(WindowEvent e)
		   	   {
				   onWindowClosed();}
		    });
		SizePanel sizePanel = new SizePanel();
		sizePanel.m_pSizeWnd = this;
		setContentPane(sizePanel);
	}

	protected void onWindowActivated()
	{
		int count = m_pFloatFrames.size();
		for(int i=0;i<count;i++)
		{
			if((SizeWindow)(m_pFloatFrames.get(i))==this){
				m_pFloatFrames.removeElementAt(i);
				break;
			}
		}
			// Any earlier entry for this window was removed above, so it sits only at the front.
			m_pFloatFrames.add(0,this);
	}

	protected void onWindowClosed()
	{
		int count = m_pFloatFrames.size();
		for(int i=0;i<count;i++)
		{
			if((SizeWindow)(m_pFloatFrames.get(i))==this){
				m_pFloatFrames.removeElementAt(i);
				break;
			}
		}
	}

	protected void setMiniFrame(IFrameWindow MiFrameWnd)
	{
		m_MiFrameWnd = MiFrameWnd;
		// Non-general frames use BorderLayout so the docked content fills the pane; general ones
		// keep the SizePanel's null layout and are laid out through onSizeChanged.
		if (!m_MiFrameWnd.m_bGeneral)
		{
			getContentPane().setLayout(new BorderLayout());
		}
	}

	protected void setActivateState(boolean bActive)
	{
	  m_MiFrameWnd.m_pFloatDockBar.setActivateState(bActive, true);
	}

	public boolean isOpaque() { return false; }

}
