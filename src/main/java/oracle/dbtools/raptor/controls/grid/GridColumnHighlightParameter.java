package oracle.dbtools.raptor.controls.grid;

import java.awt.Color;

/**
 * How a highlighted column is shown: its name and background color. The grid shows no
 * highlighting, so neither is kept.
 */
public class GridColumnHighlightParameter {
	public GridColumnHighlightParameter(String columnName, Color color) {
	}
}
