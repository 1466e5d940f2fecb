/*
 * Checks that a validation of a test implementation is saved to ut_validations, either as its own
 * XML or as a reference to a library validation, and that it is read back and moved through an XML
 * export and import. One repository connection, opened before the class, serves all three tests.
 * Each test uses its own validation id so that the row helper finds that test's row only.
 */
package oracle.dbtools.unit_test.testObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.dbtools.unit_test.UtTestSupport;
import oracle.dbtools.unit_test.impexp.ExportContext;
import oracle.dbtools.unit_test.impexp.ImportContext;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.BeforeClass;
import org.junit.Test;

public class UtValidationTest {
	/**
	 * The name element is read back after the round trip to show that the XML was kept whole.
	 */
	private static final String XML = "<validation><name>QueryReturningRows</name><query>select 1 from dual</query></validation>";
	private static Connection repo;

	@BeforeClass
	public static void start() throws Exception {
		repo = UtTestSupport.openRepository("utvalid");
	}

	/**
	 * Runs the query for one validation id, fails the test if no row comes back, and returns the
	 * cursor already on that row.
	 */
	private static ResultSet row(String id) throws Exception {
		ResultSet rs = repo.createStatement().executeQuery(
				"select uti_id, index_no, lib_validation_id, validation, apply_validation from ut_validations where validation_id = '" + id + "'");
		assertTrue(rs.next());
		return rs;
	}

	@Test
	public void savesAndReadsBack() throws Exception {
		// The index given here is -1, yet the row ends up with index_no 0, so the first argument
		// of save decides the stored index.
		UtValidation v = new UtValidation(new UtTestImpl("UTI1"), "V1", -1, null, XML, true, true);
		assertTrue(v.save(0, false));
		// A successful save leaves the object no longer dirty.
		assertFalse(v.isDirty());
		ResultSet rs = row("V1");
		assertEquals("UTI1", rs.getString(1));
		assertEquals(0, rs.getInt(2));
		// Without a library reference, lib_validation_id stays null and the XML itself is stored.
		assertNull(rs.getString(3));
		assertEquals(XML, rs.getString(4));
		assertEquals(1, rs.getInt(5));

		// Rebuilds the validation from the stored columns; a non-zero apply_validation counts as
		// true.
		UtValidation read = new UtValidation(new UtTestImpl(rs.getString(1)), "V1", rs.getInt(2), null, rs.getString(4), rs.getInt(5) != 0, false);
		assertEquals("QueryReturningRows", oracle.dbtools.unit_test.utils.UtUtils.getXmlValue(read.getValidationCodeHook().getXml(), "validation", "name"));
		assertTrue(read.getValidationCodeHook().isEnabled());
	}

	@Test
	public void aLibraryReferenceIsSavedInsteadOfXml() throws Exception {
		UtValidation v = new UtValidation(new UtTestImpl("UTI1"), "V2", -1, null, XML, false, false);
		// Once a library reference is set, the row stores LIB7, a null validation and the apply
		// flag false that was passed in.
		v.setLibraryRef(new UtLibraryRef("LIB7", "Rows"));
		assertTrue(v.save(3, false));
		ResultSet rs = row("V2");
		assertEquals("LIB7", rs.getString(3));
		assertNull(rs.getString(4));
		assertEquals(0, rs.getInt(5));
		assertTrue(v.save(3, false)); // unchanged: nothing written
	}

	@Test
	public void exportsItsXmlAndImportsIt() throws Exception {
		UtValidation v = new UtValidation(new UtTestImpl("UTI1"), "V3", 0, null, XML, true, false);
		XMLDocument doc = new XMLDocument();
		XMLElement root = (XMLElement) doc.appendChild(doc.createElement("impl"));
		v.exportFields(root, new ExportContext());
		XMLElement exported = (XMLElement) root.getChildrenByTagName("validation").item(0);
		// The import attaches the validation to a different implementation, UTI9, but keeps the id
		// V3 and the apply flag from the XML.
		UtValidation imported = new UtValidation(exported, new UtTestImpl("UTI9"), new ImportContext());
		assertEquals("V3", imported.getValidationId());
		assertTrue(imported.getApplyValidation());
		assertTrue(imported.getXml().contains("<query>select 1 from dual</query>"));
		// Saving the imported copy at index 1 writes its XML, which still holds the validation
		// name.
		assertTrue(imported.save(1, false));
		assertTrue(row("V3").getString(4).contains("QueryReturningRows"));
	}
}
