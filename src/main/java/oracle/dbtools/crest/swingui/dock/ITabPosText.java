/*
 * Holds a tab's span from iBegin to iEnd and its label; sOrgText keeps the constructor's text
 * while sText may change.
 */
package oracle.dbtools.crest.swingui.dock;

public class ITabPosText {
	protected static int m_iImageHW = 22; // default width and height

	protected int iBegin;

	protected int iEnd;

	protected String sText;

	protected String sOrgText;

	protected DockableWindow pBar;

	protected ITabPosText(int iBegin, int iEnd, String sText) {
		this.iBegin = iBegin;
		this.iEnd = iEnd;
		this.sText = sText;
		this.sOrgText = sText;
	}
}
