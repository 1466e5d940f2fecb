/*
 * Wraps a diagram view as a placeholder object of a design part.
 */
package oracle.dbtools.crest.model.placeholder;

import oracle.dbtools.crest.model.design.DesignPart;
import oracle.dbtools.crest.swingui.DesignPartView;

public class DesignPartViewPlaceHolder extends PlaceHolder {

	public DesignPartViewPlaceHolder(DesignPart part, DesignPartView view) {
		super(part, view);
	}

	/**
	 * The cast holds because the only constructor stores a DesignPartView; a null view gives null.
	 */
	public DesignPartView getDesignPartView() {
		return (DesignPartView) getObject();
	}
}
