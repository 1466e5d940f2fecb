/*
 * Checks that a change's time survives being written as text and read back, and that a new change
 * takes its user from the user.name system property.
 */
package oracle.dbtools.crest.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjectChangeTest {

	@Test
	public void timeGoesThroughItsSavedText() {
		ObjectChange change = new ObjectChange();
		change.setTime(1234567000L);
		ObjectChange loaded = new ObjectChange();

		loaded.setTimeString(change.getTimeString());

		assertEquals(1234567000L, loaded.getTime());
		assertEquals(System.getProperty("user.name"), loaded.getUser().getName());
	}
}
