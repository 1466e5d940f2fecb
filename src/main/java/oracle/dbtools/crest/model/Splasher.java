/*
 * NULL_SPLASHER supplies a Splasher whose setMessage ignores every message.
 */
package oracle.dbtools.crest.model;

public interface Splasher {
	public static final  Splasher NULL_SPLASHER = new Splasher.NullSplasher();


	public static class NullSplasher implements Splasher {

		public void setMessage(String message) {
		}
		
	}
}
