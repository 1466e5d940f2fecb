/*
 * Orders by toString text; String.valueOf makes null the word "null", so nulls sort as that word.
 */
package oracle.dbtools.crest.util.string;

import java.util.Comparator;

/**
 * Orders objects by their toString().
 */
public class ToStringComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return String.valueOf(o1).compareTo(String.valueOf(o2));
	}
}
