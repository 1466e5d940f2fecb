/*
 * Borderless window owned by the station's frame, showing a SlenderPane in the given style.
 */
package oracle.dbtools.crest.swingui.dock;

public class SlenderWindow extends  javax.swing.JWindow
{
    protected int m_iStyle;

    /**
     * Relies on the content pane still being the SlenderPane set in the constructor.
     */
    protected void setDockState(boolean b)
    {
	    ((SlenderPane)(getContentPane())).setDockState( b );
    }

	SlenderWindow(DockStation pStation, int iStyle)
	{
		super(pStation.getFrame());
		m_iStyle=iStyle;
		setContentPane(new SlenderPane(iStyle));
	}
}
