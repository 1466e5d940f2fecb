package oracle.dbtools.crest.swingui.dock;

import java.awt.event.KeyEvent;

/**
 * Takes the frame's key events while a drag is going on.
 */
public abstract class KeyEventHandler {
	public abstract void onKeyPressed(KeyEvent event);

	public abstract void onKeyReleased(KeyEvent event);

	public abstract void cancelDrag();
}
