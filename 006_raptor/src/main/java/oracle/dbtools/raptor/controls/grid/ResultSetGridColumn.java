package oracle.dbtools.raptor.controls.grid;

/**
 * A column of the grid: its name, SQL type, and whether it is hidden, sortable or highlighted.
 */
public class ResultSetGridColumn {
	private String _name;
	private final boolean _hidden;
	private final int _sqlType;
	private final String _sqlTypeName;
	private boolean _skipped;
	private boolean _sortable = true;
	private GridColumnHighlightParameter _highlight;

	public ResultSetGridColumn(String name, boolean hidden, int sqlType, String sqlTypeName) {
		_name = name;
		_hidden = hidden;
		_sqlType = sqlType;
		_sqlTypeName = sqlTypeName;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public boolean isHidden() {
		return _hidden;
	}

	public int getSqlType() {
		return _sqlType;
	}

	public String getSqlTypeName() {
		return _sqlTypeName;
	}

	public void setSkipped(boolean skipped) {
		_skipped = skipped;
	}

	public void setSortable(boolean sortable) {
		_sortable = sortable;
	}

	public void setHighlightParameter(GridColumnHighlightParameter highlight) {
		_highlight = highlight;
	}
}
