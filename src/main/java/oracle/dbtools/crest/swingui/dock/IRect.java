package oracle.dbtools.crest.swingui.dock;

/**
 * A rectangle by its edges; right and bottom are exclusive.
 */
public class IRect {
	public int left;

	public int top;

	public int right;

	public int bottom;
}
