/*
 * Keeps a single OWA output window, created lazily under the class lock; its controller and pane
 * are fixed at construction, and its content is the pane's component.
 */
package oracle.dbtools.worksheet.commands.owaoutput;

import java.awt.Component;

import oracle.dbtools.worksheet.commands.dbmsoutput.AbstractOutputPane;
import oracle.ide.controller.Controller;
import oracle.ide.docking.DockableWindow;

/**
 * The OWA output window; its controller handles the pane's toggle.
 */
public class OWAOutputDockable extends DockableWindow {
	private static final String VIEW_ID = "OWAOUTPUT_VIEW_TYPE.OWAOUTPUT_VIEW_ID"; //$NON-NLS-1$
	private static OWAOutputDockable s_instance;
	private final OWAOutputController _controller = new OWAOutputController();
	private final OWAOutputPane _pane;

	private OWAOutputDockable() {
		super(VIEW_ID);
		// Runs before the pane is made, because the pane's constructor puts the controller's
		// toggle action in its toolbar.
		_controller.createActions();
		_pane = new OWAOutputPane(this);
	}

	/**
	 * The one OWA output window, made on first use.
	 */
	public static synchronized OWAOutputDockable getInstance() {
		// Checked under the lock, so concurrent first calls share one window.
		if (s_instance == null) {
			s_instance = new OWAOutputDockable();
		}
		return s_instance;
	}

	public AbstractOutputPane getPane() {
		return _pane;
	}

	@Override
	public Component getGUI() {
		return _pane.getGUI();
	}

	@Override
	public Controller getController() {
		return _controller;
	}
}
