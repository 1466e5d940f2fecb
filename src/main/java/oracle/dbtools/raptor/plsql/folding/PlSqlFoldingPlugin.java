package oracle.dbtools.raptor.plsql.folding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import oracle.dbtools.raptor.newscriptrunner.SQLCommand;

/**
 * The folding menu of SQL and PL/SQL editors.
 */
public class PlSqlFoldingPlugin {
	/**
	 * One item a fold region, by its first line; choosing it folds or unfolds the region.
	 */
	public static JPopupMenu generateMenu(PlSqlFoldingModel model, List<SQLCommand> statements) {
		JPopupMenu menu = new JPopupMenu();
		for (final PlSqlFoldingModel.Region region : model.getRegions()) {
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(region.getFirstLine(), region.isCollapsed());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					region.setCollapsed(item.isSelected());
				}
			});
			menu.add(item);
		}
		return menu;
	}
}
