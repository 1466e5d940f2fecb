package oracle.dbtools.raptor.controls.grid;

/**
 * A column of the grid: its name, SQL type, and whether it is hidden. The grid does not show
 * whether a column is skipped, sortable or highlighted, so that is not kept.
 */
public class ResultSetGridColumn {
	private String _name;
	private final boolean _hidden;
	private final int _sqlType;
	private final String _sqlTypeName;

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
	}

	public void setSortable(boolean sortable) {
	}

	public void setHighlightParameter(GridColumnHighlightParameter highlight) {
	}
}
