/*
 * Round-trips completion settings through the completion-insight preferences page. Values are put
 * into DBConfig, and the page, found among the extension-declared preference pages, reads them in
 * onEntry and writes them back in onExit. The stored values are then compared.
 */
package oracle.dbtools.raptor.config;

import static org.junit.Assert.assertEquals;

import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;

import org.junit.Test;

public class CodeCompletionOptionsPanelTest {
	@org.junit.BeforeClass
	public static void boot() {
		oracle.ide.boot.IdeTestSupport.boot();
	}

	/** The page as Tools > Preferences shows it: from the settings pages the extensions declare. */
	private static CodeCompletionOptionsPanel preferencesPage() {
		// Scans the navigables registered under /preferences and returns the first whose
		// traversable class is exactly CodeCompletionOptionsPanel; none found ends in an
		// AssertionError.
		for (oracle.ide.panels.Navigable n : oracle.ide.config.SettingsUIRegistry.getExtensionNavigables("/preferences")) {
			if (n.getTraversableClass() == CodeCompletionOptionsPanel.class) {
				return (CodeCompletionOptionsPanel) n.getTraversable();
			}
		}
		throw new AssertionError("no completion insight page");
	}

	@Test
	public void keepsTheDelayInTenthsOfASecond() {
		DBConfig prefs = DBConfig.getInstance();
		prefs.putInt("DELAYCOMPLETIONWORKSHEET", 1250);
		prefs.putBoolean("AUTOGENERATEALIASES", true);
		TraversableContext tc = new TraversableContext(new Namespace());
		CodeCompletionOptionsPanel page = preferencesPage();
		page.onEntry(tc);
		page.onExit(tc);
		// 1250 comes back as 1200 because the page keeps the delay in tenths of a second, so the
		// 50 below a whole tenth is dropped on the round trip.
		assertEquals(1200, prefs.getInt("DELAYCOMPLETIONWORKSHEET"));
		assertEquals(Boolean.TRUE, prefs.getBoolean("AUTOGENERATEALIASES"));
		assertEquals(Boolean.TRUE, prefs.getBoolean("ENABLECOMPLETIONWORKSHEET"));
	}
}
