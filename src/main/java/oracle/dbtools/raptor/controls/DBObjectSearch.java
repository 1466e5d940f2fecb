/*
 * Builds a panel for finding database objects over a named connection: a schema combo box, a
 * filter text field with a Go button, and a list of URL results. init creates the widgets and
 * needs the connection name first; the one-argument constructor does both, while the no-argument
 * one leaves the panel empty until setConn and then init are called. Pressing Enter in the field,
 * clicking Go or selecting a schema all call filter, which runs a SearchForObjects under a
 * progress runner and refills the list model shared with the result list.
 */
package oracle.dbtools.raptor.controls;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.Messages;
import oracle.dbtools.raptor.controls.progress.DelayedProgressRunnable;
import oracle.dbtools.raptor.models.SQLComboxModel;
import oracle.dbtools.raptor.oviewer.search.URLListRenderer;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.SearchForObjects;
import oracle.javatools.db.DBException;

public class DBObjectSearch extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField _search;
	private JButton _go;
	private JComboBox _schema;
	private String _schemaName;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private String _connName;
	/**
	 * Shared by _tableList and the search callbacks in filter; clear empties it.
	 */
	private DefaultListModel _model = new DefaultListModel();
	private JList _tableList = new JList(_model);
	/**
	 * Object types handed to each search through setTypes; stays null unless setType is called.
	 */
	private String _type;
	
	public DBObjectSearch( String connName) {
		_connName = connName;
		init();
	}

	/**
	 * Creates no child components, and filter reads _search and _schema, so setConn and then init
	 * must run before the panel is used.
	 */
	public DBObjectSearch(){
		super();
	}

	public void setConn (String conn) {
		_connName = conn;
	}
	
	public void setType(String type) {
		_type = type;
	}
	
	public JList getList (){
		return _tableList;
	};

	/**
	 * Logs and returns null when the lookup throws DBException, so callers must handle null.
	 */
	public Connection getConnection() {
		try {
			return Connections.getInstance().getConnection(_connName);
		} catch (DBException e) {
			logger.severe(Messages.getString("DBObjectSearch.0")+e.getMessage()); //$NON-NLS-1$
		}
		return null;
	}

	public void clear () {
		_model.clear();
	}
	
	public void init() {
		// Drops components from any earlier call, so init can run again (for example after
		// setConn) without doubling the layout.
		removeAll();	
		_search = new JTextField();
		// This is the accessible name for the filter field
		_search.getAccessibleContext().setAccessibleName(ControlsArb.getString(ControlsArb.FILTER_ACCESS));
		_search.setEditable(true);
		_search.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					filter ();
				}
			}});

		_go = new JButton();
		// This is the accessible name for the Go button
		_go.getAccessibleContext().setAccessibleName(ControlsArb.getString(ControlsArb.GO_ACCESS));
		// The message carries a mnemonic marker: this line strips it for the label text and the
		// next turns it into the key code.
		_go.setText(StringUtils.stripMnemonic(Messages.getString("DBObjectSearch.1"))); //$NON-NLS-1$
		_go.setMnemonic(StringUtils.getMnemonicKeyCode(Messages.getString("DBObjectSearch.1"))); //$NON-NLS-1$
		_go.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				filter();
			}
		});
		// Defaults the schema to the connection's login user. It stays null if no connection is
		// obtained or reading the metadata throws SQLException.
		_schemaName = null;
		Connection conn = getConnection();
		try {
			if (conn != null) {
				_schemaName = conn.getMetaData().getUserName();
			}
		} catch (SQLException e) {
			logger.severe(Messages.getString("DBObjectSearch.2")+e.getMessage()); //$NON-NLS-1$
		}
		// Calls getConnection again instead of reusing conn. Because the model is marked delayed,
		// the popup listener below is what calls load when the drop-down opens.
		final SQLComboxModel model = new SQLComboxModel(getConnection(),
				"select username from sys.all_users order by username", null, _schemaName);
		model.setDelayed(true);
		_schema = new JComboBox(model);
		_schema.getAccessibleContext().setAccessibleName(ControlsArb.getString(ControlsArb.SCHEMA_ACCESS));
		_schema.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuCanceled(PopupMenuEvent event) {
				// NOP
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
				// NOP
			}

			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
				// Checks the source and model types before casting, so the listener does nothing
				// for another combo or model.
				Object s = event.getSource();
				if (s instanceof JComboBox) {
					if (((JComboBox) s).getModel() instanceof SQLComboxModel) {
						((SQLComboxModel) ((JComboBox) s).getModel()).load();
					}
				}
			}
		});

		_schema.addItemListener(new java.awt.event.ItemListener() {
		    public void itemStateChanged(java.awt.event.ItemEvent e) {
		        // A selection change fires events for both the deselected and the selected item;
		        // reacting only to SELECTED runs one search per change.
		        if (e.getStateChange() == ItemEvent.SELECTED) {
		        	filter();
		        }
		    }
		});
		
		
		_tableList.setCellRenderer(new URLListRenderer());
		_tableList.setDragEnabled(false);
		_tableList.getAccessibleContext().setAccessibleName(ControlsArb.getString(ControlsArb.LIST_ACCESS));
		
		JScrollPane scroll = new JScrollPane(_tableList);
		
		setLayout(new GridBagLayout());
		// Row 0 holds the schema combo across both columns; row 1 the text field, which takes
		// extra width, with Go at its right; row 2 the scrolled list across both columns, taking
		// all spare space.
		this.add(_schema, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(_search, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(_go, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(scroll, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}


	public void filter() {


		// Uses _schemaName from init, the login user, not the combo's current choice; the chosen
		// schema reaches the search only through setFilter below.
		SearchForObjects search = new SearchForObjects(_connName, _schemaName, _search.getText()) {
			public void finish(Object o) {
				// if this search canceled, don't bother updating the UI
				if(!_isCanceled){
					// The result is cast unchecked to ArrayList<URL>; any other object would throw
					// ClassCastException here.
					for (URL url : (ArrayList<URL>) o) {
						((DefaultListModel)_tableList.getModel()).addElement(url);
					}
				}
			}

			// Empties the list before results are added, so each search replaces the previous
			// results instead of appending to them.
			public void preWork() {
				((DefaultListModel)_tableList.getModel()).clear();
			}
		};
		search.setTypes(_type);
		// The filter is schema and text joined by a dot, e.g. schema HR and text EMP give
		// "HR.EMP"; with no selection the prefix is the text "null".
		search.setFilter(_schema.getSelectedItem()+"."+_search.getText());

		// Runs the search under a cancellable progress runner labelled "Searching"; finish checks
		// _isCanceled so a cancelled search leaves the list untouched.
		DelayedProgressRunnable r = new DelayedProgressRunnable("Searching",null,500, search, null);
		r.setCancellable(true);
		r.start();
	}

}
