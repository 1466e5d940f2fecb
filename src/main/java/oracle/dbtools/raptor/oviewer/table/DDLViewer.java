/*
 * Shows DDL in a read-only text area under the viewer toolbar. open attaches this tab to its
 * viewer node before the base open runs, and close detaches it, so the tab observes rebinding only
 * while it is open. The two object fields are left for subclasses to keep.
 */
package oracle.dbtools.raptor.oviewer.table;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.dbtools.raptor.oviewer.base.ViewerEditor;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * A viewer tab that shows the object's DDL as read-only text; subclasses fill the code area in
 * updateContent.
 */
public abstract class DDLViewer extends ViewerEditor {
	protected DBObject _dbObject;
	protected DBObject _lastdbObject;
	private final JTextArea _codeArea = new JTextArea();

	public JTextArea getCodeArea() {
		return _codeArea;
	}

	@Override
	public void open() {
		getViewerNode().attach(this);
		_codeArea.setEditable(false);
		super.open();
	}

	@Override
	protected JComponent createViewerUI() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(getToolbar(), BorderLayout.NORTH);
		panel.add(new JScrollPane(_codeArea), BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Nothing to release here; close only detaches from the node.
	 */
	@Override
	protected void cleanUp() {
	}

	@Override
	public Object getPrintable() {
		return _codeArea;
	}

	@Override
	public void close() {
		getViewerNode().detach(this);
		super.close();
	}
}
