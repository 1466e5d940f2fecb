package oracle.dbtools.crest.model.design;

import oracle.dbtools.crest.model.Model;

/**
 * The design of a model: the root its design parts belong to.
 */
public class Design {

	private final Model model;

	public Design(Model model) {
		this.model = model;
	}

	public Model getModel() {
		return model;
	}
}
