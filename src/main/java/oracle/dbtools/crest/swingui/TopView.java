package oracle.dbtools.crest.swingui;

import java.util.UUID;

/**
 * One shape of a design object in a diagram (a design part view); the cell view is the drawn cell,
 * null while the shape is not drawn.
 */
public class TopView {

	private final DesignPartView designPartView;

	private final String viewID = UUID.randomUUID().toString();

	private String generatorID;

	private Object cellView;

	public TopView(DesignPartView designPartView) {
		this.designPartView = designPartView;
	}

	public DesignPartView getDesignPartView() {
		return designPartView;
	}

	public String getViewID() {
		return viewID;
	}

	public String getGeneratorID() {
		return generatorID;
	}

	public Object getCellView() {
		return cellView;
	}

	public void setCellView(Object cellView) {
		this.cellView = cellView;
	}

	/**
	 * Nothing here shows the view number, so it is not kept.
	 */
	public void setViewNumber(int viewNumber) {
	}
}
