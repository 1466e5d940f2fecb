package oracle.dbtools.raptor.plsql.folding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Element;

import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.plsql.BackgroundParser;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.folding.CodeFoldingModel;

/**
 * The fold regions of a SQL or PL/SQL document: one a statement of more than one line, from the
 * start of its first line to the end of its last, as the background parser last found them.
 */
public class PlSqlFoldingModel extends CodeFoldingModel {
	/**
	 * A region that can be folded; collapsed once the user folded it.
	 */
	public static class Region {
		private final int _start;
		private final int _end;
		private final String _firstLine;
		private boolean _collapsed;

		Region(int start, int end, String firstLine) {
			_start = start;
			_end = end;
			_firstLine = firstLine;
		}

		public int getStartOffset() {
			return _start;
		}

		public int getEndOffset() {
			return _end;
		}

		public String getFirstLine() {
			return _firstLine;
		}

		public boolean isCollapsed() {
			return _collapsed;
		}

		public void setCollapsed(boolean collapsed) {
			_collapsed = collapsed;
		}
	}

	private volatile List<Region> _regions = Collections.emptyList();

	public PlSqlFoldingModel(BasicDocument document, final BackgroundParser parser) {
		super(document);
		parser.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				update(parser.output);
			}
		});
		update(parser.output);
	}

	private void update(List<SQLCommand> statements) {
		Element root = getDocument().getDefaultRootElement();
		List<Region> regions = new ArrayList<Region>();
		List<Region> previous = new ArrayList<Region>(_regions);
		for (SQLCommand cmd : statements) {
			if (cmd.getEndLine() > cmd.getStartLine() && cmd.getEndLine() < root.getElementCount()) {
				int start = root.getElement(cmd.getStartLine()).getStartOffset();
				int end = root.getElement(cmd.getEndLine()).getEndOffset() - 1;
				Region region = new Region(start, end, cmd.getSQLOrig().split("\n", 2)[0]); //$NON-NLS-1$
				for (int i = 0; i < previous.size(); i++) {
					if (previous.get(i).getFirstLine().equals(region.getFirstLine())) {
						region.setCollapsed(previous.remove(i).isCollapsed());
						break;
					}
				}
				regions.add(region);
			}
		}
		_regions = regions;
	}

	public List<Region> getRegions() {
		return _regions;
	}
}
