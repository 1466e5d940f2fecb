package oracle.dbtools.crest.swingui.dock;

import java.awt.Component;

/**
 * A frame inside the application's window; m_Component is the frame's component in its parent.
 */
public class InternalFrameWindow extends IFrameWindow {
	public Component m_Component;
}
