/*
 * Builds the window once, in initialize, and shares it through a static. The GUI is a two-row
 * grid: a connection chooser over a DBObjectSearch on top, and the recent-objects panel below.
 * initialize also registers the window as its own dockable factory and adds a View menu item that
 * shows it. Connection events keep the chooser's names current. Choosing a name points the search
 * at that connection and reloads it. A click on a search result passes its URL to
 * NavSelectionListener, the same path the viewer uses for every opened object.
 */
package oracle.dbtools.raptor.oviewer.recent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import oracle.dbtools.raptor.connections.ConnectionEvent;
import oracle.dbtools.raptor.connections.ConnectionListener;
import oracle.dbtools.raptor.controls.DBObjectSearch;
import oracle.dbtools.raptor.oviewer.Messages;
import oracle.dbtools.raptor.oviewer.base.NavSelectionListener;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;

/**
 * The addin and window to find database objects (View menu): a search of a chosen connection's
 * objects above the recently opened ones (followed from the start). A click on either list opens
 * the object in the object viewer.
 */
public class RecentObjectsWindow extends DockableWindow implements Addin, DockableFactory {
	private static final String VIEW_TYPE = "RecentObjects"; //$NON-NLS-1$
	private static final String VIEW_ID = VIEW_TYPE + ".Recent"; //$NON-NLS-1$
	/**
	 * Set only by initialize, so getInstance returns null until the addin has been initialized.
	 */
	private static RecentObjectsWindow s_window;
	private RecentObjectsPanel _panel;
	private final DBObjectSearch _search = new DBObjectSearch();
	/**
	 * Two equal rows; initialize adds the search first, so it sits above the recent panel.
	 */
	private final JPanel _gui = new JPanel(new GridLayout(2, 1));

	public RecentObjectsWindow() {
		super(VIEW_ID);
	}

	public void initialize() {
		s_window = this;
		_panel = new RecentObjectsPanel();
		_gui.add(createSearch());
		_gui.add(_panel);
		// Registering under VIEW_TYPE lets the dock station ask getDockable for this window when
		// it restores a view of that type.
		DockStation.getDockStation().registerDockableFactory(VIEW_TYPE, this);
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(getTabName()) {
			public void actionPerformed(ActionEvent e) {
				show();
			}
		}), MenuManager.getJMenu("View")); //$NON-NLS-1$
	}

	public static RecentObjectsWindow getInstance() {
		return s_window;
	}

	public RecentObjectsPanel getPanel() {
		return _panel;
	}

	public DBObjectSearch getSearch() {
		return _search;
	}

	/** The search panel under a choice of the connection it searches. */
	private JPanel createSearch() {
		final JComboBox connections = new JComboBox(Connections.getInstance().getConnectionNames());
		// Clears the first name the model selects by default; the action listener is added only
		// later, so this does not start a search with no connection.
		connections.setSelectedItem(null);
		Connections.getInstance().addConnectionListener(new ConnectionListener() {
			public void connectionAdded(ConnectionEvent event) {
				// A new name is just appended, while removal and rename rebuild the whole list
				// through reloadConnections.
				connections.addItem(event.getConnectionName());
			}

			public void connectionRemoved(ConnectionEvent event) {
				reloadConnections(connections);
			}

			public void connectionModified(ConnectionEvent event) {
			}

			public void connectionRenamed(ConnectionEvent event) {
				reloadConnections(connections);
			}

			public void connectionOpened(ConnectionEvent event) {
			}

			public void connectionClosed(ConnectionEvent event) {
			}
		});
		connections.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The connection is set before init, so the search reloads against the newly
				// chosen connection and is then laid out again.
				_search.setConn((String) connections.getSelectedItem());
				_search.init();
				_search.revalidate();
			}
		});
		_search.getList().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Entries of the search list are cast to URL; a click with nothing selected opens
				// nothing.
				URL url = (URL) _search.getList().getSelectedValue();
				if (url != null) {
					NavSelectionListener.getInstance().open(url);
				}
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(connections, BorderLayout.NORTH);
		panel.add(_search, BorderLayout.CENTER);
		return panel;
	}

	/** Lists the current connection names again, keeping the choice while its name still exists. */
	private static void reloadConnections(JComboBox connections) {
		DefaultComboBoxModel model = new DefaultComboBoxModel(Connections.getInstance().getConnectionNames());
		Object selected = connections.getSelectedItem();
		// The old choice stays only if the new list still holds it: with "HR" chosen, removing
		// another connection keeps "HR", but renaming HR to HR2 leaves no choice.
		model.setSelectedItem(selected != null && model.getIndexOf(selected) >= 0 ? selected : null);
		connections.setModel(model);
	}

	@Override
	public Component getGUI() {
		return _gui;
	}

	@Override
	public String getTabName() {
		return Messages.getString("RecentObjectsWindow.title"); //$NON-NLS-1$
	}

	public void install() {
		DockingParam param = new DockingParam();
		param.setPosition(1);
		DockStation.getDockStation().dock(this, param);
	}

	public Dockable getDockable(ViewId viewId) {
		// Only this window's own view id is answered; any other id gets null.
		return VIEW_ID.equals(viewId.getId()) ? this : null;
	}
}
