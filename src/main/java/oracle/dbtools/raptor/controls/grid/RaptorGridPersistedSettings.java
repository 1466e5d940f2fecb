package oracle.dbtools.raptor.controls.grid;

/**
 * The settings (column widths and order) a user saved for a grid. The grids here save none.
 */
public class RaptorGridPersistedSettings {
	/**
	 * Deletes the saved settings of the grid; true when there were some.
	 */
	public static boolean deletePersistentSettings(ResultSetTable table) {
		return false;
	}
}
