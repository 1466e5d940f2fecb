package oracle.dbtools.raptor.backgroundTask.ui;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * Small overlay images of task states.
 */
public interface IImageRegistry {
	Icon LIGHT_YELLOW = OracleIcons.getIcon("light_yellow.png"); //$NON-NLS-1$
}
