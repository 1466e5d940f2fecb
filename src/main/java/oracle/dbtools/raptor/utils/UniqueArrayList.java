package oracle.dbtools.raptor.utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.dbtools.raptor.controls.grid.ResultSetGridColumn;

/**
 * Makes names unique in a list.
 */
public class UniqueArrayList {
	/**
	 * Renames each repeated column name by adding the delimiter and a number (ID, ID_1, ID_2).
	 */
	public static void aliasWithDelim(List<ResultSetGridColumn> columns, String delim) {
		Set<String> names = new HashSet<String>();
		for (ResultSetGridColumn col : columns) {
			String name = col.getName();
			for (int i = 1; !names.add(name); i++) {
				name = col.getName() + delim + i;
			}
			col.setName(name);
		}
	}
}
