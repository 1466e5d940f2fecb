package oracle.dbtools.raptor.controls.grid;

/**
 * One value of a grid row.
 */
public class RaptorGridCell {
	protected Object _data;

	public RaptorGridCell(Object data) {
		_data = data;
	}

	public Object getCellData() {
		return _data;
	}

	public void setCellData(Object data) {
		_data = data;
	}

	/**
	 * The value as text, cut to at most maxLength characters; null for no value.
	 */
	public String getDisplayValue(int maxLength) {
		if (_data == null) {
			return null;
		}
		String text = _data.toString();
		return text.length() > maxLength ? text.substring(0, maxLength) : text;
	}
}
