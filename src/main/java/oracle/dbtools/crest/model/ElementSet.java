package oracle.dbtools.crest.model;

import java.util.Iterator;

/**
 * An ordered set of model elements.
 */
public interface ElementSet {

	public Iterator iterator();

	public int size();
}
