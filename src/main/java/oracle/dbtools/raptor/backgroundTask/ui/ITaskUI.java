package oracle.dbtools.raptor.backgroundTask.ui;

import javax.swing.JComponent;

/**
 * The component that shows one task.
 */
public interface ITaskUI {
	JComponent getPanel();
}
