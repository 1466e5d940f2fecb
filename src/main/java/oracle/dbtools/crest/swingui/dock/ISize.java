/*
 * A width cx and a height cy, filled in by callers such as getAllowedSize.
 */
package oracle.dbtools.crest.swingui.dock;

public class ISize {
	public int cx;

	public int cy;
}
