package oracle.dbtools.raptor.oviewer.search;

import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.dbtools.raptor.oviewer.base.NavSelectionListener;

/**
 * A panel that lists database objects by URL; a click on the list opens the selected object in
 * the object viewer.
 */
public abstract class BaseSearchPanel extends JPanel {
	protected BaseSearchPanel(LayoutManager layout) {
		super(layout);
	}

	/** The URL of the selected object, or null. */
	public abstract URL getSelectedURL();

	protected void attachOnClick(JComponent list) {
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				URL url = getSelectedURL();
				if (url != null) {
					NavSelectionListener.getInstance().open(url);
				}
			}
		});
	}
}
