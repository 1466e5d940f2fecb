/*
 * Checks that one test implementation's argument values survive several paths: a save to
 * ut_test_impl_arguments and a read back from its CLOB columns, an XML export and import, a clone,
 * the building of value choices, and binding into a callable statement. Every test shares one
 * repository connection, opened once before the class. Each test writes under its own uti id, such
 * as UTI1 or UTI2, so rows saved by one test never match another test's queries.
 */
package oracle.dbtools.unit_test.testObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;

import oracle.dbtools.unit_test.UtTestSupport;
import oracle.dbtools.unit_test.impexp.ExportContext;
import oracle.dbtools.unit_test.impexp.ImportContext;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.BeforeClass;
import org.junit.Test;

public class UtTestImplArgsTest {
	/**
	 * Set once in start and shared by every test, so rows one test saves remain in the repository
	 * while the later tests run.
	 */
	private static Connection repo;

	@BeforeClass
	public static void start() throws Exception {
		repo = UtTestSupport.openRepository("utargs");
	}

	/**
	 * Builds a new IN/OUT NUMBER argument with id A1 on each call, so no two arguments share one
	 * argument object.
	 */
	private static UtArguments number() {
		return new UtArguments("A1", "P_NUM", "IN/OUT", "NUMBER");
	}

	@Test
	public void savesValuesAndReadsThemBack() throws Exception {
		UtTestImplArgs args = new UtTestImplArgs("UTI1", number(), true, null, null, true);
		// The input is set as an int and the result as a string; the read-back object then
		// compares them as "42" and 43.5, so values compare across representations.
		args.setInput(42);
		args.setResult("43.5");
		args.save(false);
		// Column 3, test_outval, is stored as a number; any non-zero value is taken as true when
		// the object is rebuilt.
		ResultSet rs = repo.createStatement().executeQuery(
				"select input_value, output_value, test_outval from ut_test_impl_arguments where uti_id = 'UTI1' and arg_id = 'A1'");
		assertTrue(rs.next());
		UtTestImplArgs read = new UtTestImplArgs("UTI1", number(), rs.getInt(3) != 0, rs.getClob(1).getAsciiStream(),
				rs.getClob(2).getAsciiStream(), false);
		assertTrue(read.equalsInput("42"));
		assertTrue(read.equalsReturn(43.5));
		assertTrue(read.getTestOutVal());
	}

	@Test
	public void exportsToXmlAndImportsAgain() throws Exception {
		UtTestImplArgs args = new UtTestImplArgs("UTI2", number(), false, null, null, true);
		args.setInput("7");
		XMLDocument doc = new XMLDocument();
		XMLElement root = (XMLElement) doc.appendChild(doc.createElement("impl"));
		args.exportFields(root, new ExportContext());
		// The export writes a parm child carrying the argument's id as its argId attribute.
		XMLElement parm = (XMLElement) root.getChildrenByTagName("parm").item(0);
		assertEquals("A1", parm.getAttribute("argId"));
		// The import finds the argument by the argId attribute in this map, so the key must be
		// "A1" to match the export.
		UtTestImplArgs imported = new UtTestImplArgs(parm, Collections.singletonMap("A1", number()), new ImportContext());
		assertEquals("UTI2", imported.getUtiId());
		assertTrue(imported.equalsInput(7));
		// No result was set before the export, so the imported result compares equal to null.
		assertTrue(imported.equalsReturn(null));
	}

	@Test
	public void aCloneKeepsItsOwnValues() {
		UtTestImplArgs args = new UtTestImplArgs("UTI3", number(), false, null, null, false);
		args.setInput(1);
		UtTestImplArgs copy = args.clone();
		copy.setInput(2);
		assertTrue(args.equalsInput(1));
		assertTrue(copy.equalsInput(2));
		// The copy starts with the original's earlier value 1 and adds 2, giving NULL, 1 and 2;
		// the original keeps NULL and 1, so the two histories are separate.
		assertEquals(3, copy.getChoices("NONE").size());
		assertEquals(2, args.getChoices("NONE").size());
	}

	@Test
	public void choicesAreEarlierValuesLookupsAndNull() throws Exception {
		// Two lookup rows go in under category CAT, but only '10' shows up among the NUMBER
		// choices; 'x' is left out.
		repo.createStatement().execute("insert into ut_lookup_values values ('CAT', 'NUMBER', '10'), ('CAT', 'NUMBER', 'x')");
		UtTestImplArgs args = new UtTestImplArgs("UTI4", number(), false, null, null, false);
		args.setInput(5);
		assertEquals("[NULL, 5, 10]", args.getChoices("CAT").toString());
		// With no category given and none configured, only NULL and the earlier value are offered.
		assertEquals("[NULL, 5]", args.getChoices(null).toString());
		// Once LOOKUP_CATEGORY is set on the shared DBConfig instance, a null category falls back
		// to CAT.
		oracle.dbtools.raptor.config.DBConfig.getInstance().putString("LOOKUP_CATEGORY", "CAT");
		assertEquals("[NULL, 5, 10]", args.getChoices(null).toString());
	}

	@Test
	public void aReturnHasNoInputValue() throws Exception {
		// An argument with no name and mode OUT is treated as the function's return, so its mode
		// is RETURN and it has no input CLOB.
		UtTestImplArgs ret = new UtTestImplArgs("UTI5", new UtArguments("R", null, "OUT", "VARCHAR2(10)"), true, null, null, true);
		assertEquals(oracle.dbtools.raptor.datatypes.BindingMode.RETURN, ret.getMode());
		assertEquals(null, ret.getEmptyClob(UtTestImplArgs.ValueSelector.input));
		ret.setResult("ok");
		ret.save(true);
		ResultSet rs = repo.createStatement().executeQuery(
				"select input_value, output_value from ut_test_impl_arguments where uti_id = 'UTI5'");
		assertTrue(rs.next());
		// The saved row keeps input_value null, and the result is stored inside an XML element,
		// hence the ">ok<" check.
		assertEquals(null, rs.getString(1));
		assertTrue(rs.getString(2).contains(">ok<"));
	}

	@Test
	public void bindsACallAndChecksItsResult() throws Exception {
		UtTestImplArgs ret = new UtTestImplArgs("UTI6", new UtArguments("R", null, "OUT", "NUMBER"), true, null, null, false);
		UtTestImplArgs in = new UtTestImplArgs("UTI6", new UtArguments("X", "X", "IN", "NUMBER"), false, null, null, false);
		in.setInput(-12);
		ret.setResult(12);
		oracle.dbtools.raptor.datatypes.BindContext context = new oracle.dbtools.raptor.datatypes.BindContext();
		oracle.dbtools.raptor.datatypes.CallableBinding<?> r = ret.getBind(context);
		oracle.dbtools.raptor.datatypes.CallableBinding<?> x = in.getBind(context);
		java.sql.CallableStatement call = repo.prepareCall("{? = call abs(?)}");
		// The binds follow the placeholder order of the call: the return value first, then the
		// argument X.
		ret.bind(call, r);
		in.bind(call, x);
		call.execute();
		// After the call runs, abs(-12) yields 12, which matches the expected result set earlier;
		// getOutput reads that value back from the statement.
		assertTrue(ret.getResultDataValue().equals(ret.getOutput(r)));
		assertTrue(ret.equalsReturn(ret.getOutput(r)));
	}
}
