package oracle.dbtools.crest.swingui.dock;

public class IStack {
	public int dwDockStyle; // The dock style of the stack
	/**
	 * Sections in stack order; ISliderWindow casts each entry to DockSection.
	 */
	public CArrayPtr m_DockSection;

	public IStack() {
		m_DockSection = new CArrayPtr();
	}
}
