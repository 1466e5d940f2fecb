package oracle.dbtools.raptor.images;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * The images of the database tools by resource name.
 */
public class RaptorImage {
	public static Icon getIcon(String name) {
		return OracleIcons.getIcon(name);
	}
}
