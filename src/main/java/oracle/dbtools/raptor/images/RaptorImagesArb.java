package oracle.dbtools.raptor.images;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * The images of the database tools by key; the bundle names each key's image resource.
 */
public class RaptorImagesArb extends MessagesBase {
	private static final RaptorImagesArb INSTANCE = new RaptorImagesArb();

	private RaptorImagesArb() {
		super("oracle.dbtools.raptor.images.RaptorImagesArb"); //$NON-NLS-1$
	}

	public static Icon getIcon(String key) {
		return INSTANCE.getIconImpl(key);
	}
}
