package oracle.dbtools.crest.model.design;

import oracle.dbtools.crest.swingui.DesignPartView;

/**
 * A part of a design (such as a storage design) with its main diagram view.
 */
public abstract class DesignPart {

	private final Design design;

	private final DesignPartView mainView;

	public DesignPart(Design design, String name) {
		this.design = design;
		this.mainView = new DesignPartView(name);
	}

	public Design getDesign() {
		return design;
	}

	public DesignPartView getMainView() {
		return mainView;
	}
}
