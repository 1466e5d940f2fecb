/*
 * Exercises the NLS preferences page and Oracle date masks. The page is found among the
 * extension-declared preference pages, and its Swing children are picked by type and position. A
 * territory is chosen and the first button is pressed to fill that territory's defaults. onExit is
 * then expected to have written the fields to DBConfig. A second case checks which masks
 * OraSimpleDateFormat accepts.
 */
package oracle.dbtools.raptor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.i18n.text.OraSimpleDateFormat;
import oracle.i18n.text.OraTerritory;
import oracle.i18n.util.OraLocaleInfo;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;

import org.junit.Test;

public class NLSInfoTest {
	@org.junit.BeforeClass
	public static void boot() {
		oracle.ide.boot.IdeTestSupport.boot();
	}

	/** The page as Tools > Preferences shows it: from the settings pages the extensions declare. */
	private static NLSInfo preferencesPage() {
		for (oracle.ide.panels.Navigable n : oracle.ide.config.SettingsUIRegistry.getExtensionNavigables("/preferences")) {
			if (n.getTraversableClass() == NLSInfo.class) {
				return (NLSInfo) n.getTraversable();
			}
		}
		throw new AssertionError("no NLS page");
	}

	/**
	 * Collects only the page's direct children of the given type, in component order, so the
	 * indexes used below depend on the page's layout order.
	 */
	private static <T> List<T> all(NLSInfo page, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : page.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
		}
		return found;
	}

	@Test
	public void savesTheSettingsAndFillsTerritoryDefaults() throws Exception {
		TraversableContext tc = new TraversableContext(new Namespace());
		NLSInfo page = preferencesPage();
		page.onEntry(tc);
		List<JTextField> fields = all(page, JTextField.class);
		// Right after onEntry the first text field holds the default date mask and the first
		// checkbox is unchecked.
		assertEquals("DD-MON-RR", fields.get(0).getText());
		assertFalse(all(page, JCheckBox.class).get(0).isSelected());

		// The second combo box is the territory; pressing the first button fills the date field
		// with GERMANY's Oracle date format and sets the fourth field to a comma.
		JComboBox territory = all(page, JComboBox.class).get(1);
		territory.setSelectedItem("GERMANY");
		all(page, JButton.class).get(0).doClick();
		OraTerritory germany = OraTerritory.getInstance("AMERICAN", "GERMANY");
		assertEquals(germany.getOracleDateFormatString(), fields.get(0).getText());
		assertEquals(",", fields.get(3).getText());

		page.onExit(tc);
		// onExit has stored the chosen territory, the filled date format and the comma under the
		// NLS_ keys.
		DBConfig prefs = DBConfig.getInstance();
		assertEquals("GERMANY", prefs.getString("NLS_TERR"));
		assertEquals(germany.getOracleDateFormatString(), prefs.getString("NLS_DATE_FORM"));
		assertEquals(",", prefs.getString("NLS_DEC_SEP"));
	}

	@Test
	public void aMaskIsValidOnlyWithOracleElements() {
		assertTrue(valid("DD-MON-RR HH24:MI:SS"));
		assertTrue(valid("DD-MON-RR HH.MI.SSXFF AM TZR"));
		assertFalse(valid("DD-MON-ZZ"));
		assertFalse(valid("yyyy-mm-dd bad"));
	}

	/**
	 * A mask counts as valid when the OraSimpleDateFormat constructor throws no ParseException;
	 * any other exception propagates out of the test.
	 */
	private static boolean valid(String mask) {
		try {
			new OraSimpleDateFormat(mask, OraLocaleInfo.getDefault());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
