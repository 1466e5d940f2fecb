package oracle.dbtools.raptor.controls.grid;

/**
 * A value read from the database; it is updated once the user sets a new value.
 */
public class ResultSetGridCell extends RaptorGridCell {
	private boolean _updated;

	public ResultSetGridCell(Object data) {
		super(data);
	}

	@Override
	public void setCellData(Object data) {
		super.setCellData(data);
		_updated = true;
	}

	public boolean isUpdated() {
		return _updated;
	}
}
