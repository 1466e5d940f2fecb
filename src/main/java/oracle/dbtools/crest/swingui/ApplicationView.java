package oracle.dbtools.crest.swingui;

import javax.swing.JFrame;

import oracle.dbtools.crest.model.Model;

/**
 * The modeler's window: it holds the open model and owns the modeler's dialogs.
 */
public class ApplicationView extends JFrame {

	/**
	 * True while a design is being loaded, so loaded change times are kept.
	 */
	public static boolean loading = false;

	private final Model model;

	public ApplicationView(Model model) {
		this.model = model;
	}

	public Model getModel() {
		return model;
	}
}
