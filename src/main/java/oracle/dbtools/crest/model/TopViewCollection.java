package oracle.dbtools.crest.model;

import java.util.ArrayList;

import oracle.dbtools.crest.swingui.DesignPartView;

/**
 * The top views of one design object in one design part view.
 */
public class TopViewCollection extends ArrayList {

	DesignPartView dpv;

	public DesignPartView getDPV() {
		return dpv;
	}

	public void setDPV(DesignPartView dpv) {
		this.dpv = dpv;
	}
}
