package oracle.dbtools.raptor.controls.grid;

import java.awt.Color;

/**
 * How a highlighted column is shown: its name and background color.
 */
public class GridColumnHighlightParameter {
	private final String _columnName;
	private final Color _color;

	public GridColumnHighlightParameter(String columnName, Color color) {
		_columnName = columnName;
		_color = color;
	}
}
