/*
 * Tests the DDL importer against storage designs. It parses CREATE ROLE, CREATE USER and
 * external-table CREATE TABLE statements from a file or a string, resolves the names they mention
 * to objects already in the design, and reports counts, failures and warnings in an ImportLog.
 * Each design is added to the model before the import, because the importer is handed only the
 * model.
 */
package oracle.dbtools.crest.imports.ddl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import oracle.dbtools.crest.imports.ImportLog;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.RDBMSType;
import oracle.dbtools.crest.model.design.storage.oracle.QuotaItemOracle;
import oracle.dbtools.crest.model.design.storage.oracle.TableSpaceOracle;
import oracle.dbtools.crest.model.design.storage.oracle.UserOracle;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.ExternalTableColumnOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.ExternalTableOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.RoleOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.UserOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.DirectoryOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableColumnOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.RoleOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.StorageDesignOraclev9i;

public class DDLFileImporterTest {

	/**
	 * Eight statements ended by semicolons, with a line comment and a block comment among them.
	 * Every statement but the final CREATE INDEX is checked below, so the index is expected to be
	 * neither imported nor failed, which gives the count of 7.
	 */
	private static final String DDL = "-- roles\n"
			+ "CREATE ROLE app_user IDENTIFIED BY secret;\n"
			+ "CREATE ROLE \"Sec_Role\" IDENTIFIED USING hr.sec_pkg;\n"
			+ "CREATE ROLE viewer NOT IDENTIFIED;\n"
			+ "CREATE ROLE plain;\n"
			+ "/* users */\n"
			+ "CREATE USER scott IDENTIFIED BY tiger\n"
			+ "  DEFAULT TABLESPACE users TEMPORARY TABLESPACE temp_grp\n"
			+ "  QUOTA 10M ON users QUOTA 500K ON data\n"
			+ "  PROFILE app_profile ACCOUNT LOCK;\n"
			+ "CREATE TABLE scott.emp_ext (empno NUMBER(4), ename VARCHAR2(20) NOT NULL, sal NUMBER(7,2), bad FOO(3))\n"
			+ "  ORGANIZATION EXTERNAL (TYPE ORACLE_LOADER DEFAULT DIRECTORY ext_dir\n"
			+ "  ACCESS PARAMETERS (RECORDS DELIMITED BY NEWLINE FIELDS TERMINATED BY ',')\n"
			+ "  LOCATION ('emp.csv'));\n"
			+ "CREATE TABLE scott.dept_ext (deptno NUMBER(2), dname VARCHAR2(14))\n"
			+ "  ORGANIZATION EXTERNAL (TYPE ORACLE_LOADER DEFAULT DIRECTORY ext_dir\n"
			+ "  ACCESS PARAMETERS (RECORDS DELIMITED BY NEWLINE FIELDS TERMINATED BY ',')\n"
			+ "  LOCATION ('dept.csv'))\n"
			+ "  PARALLEL 4 REJECT LIMIT UNLIMITED;\n"
			+ "CREATE INDEX emp_i ON emp (empno);\n";

	/**
	 * Registers a new 10g design with the model so that the importer, given only the model,
	 * imports into it.
	 */
	private static StorageDesignOraclev10g design10g(Model model) {
		StorageDesignOraclev10g design = new StorageDesignOraclev10g(model.getDesign(),
				new RDBMSSite("Oracle 10g", RDBMSType.ORACLE10G));
		model.addStorageDesign(design);
		return design;
	}

	@Test
	public void importsRolesUsersAndExternalTablesOfAFile() throws Exception {
		Model model = new Model();
		StorageDesignOraclev10g design = design10g(model);
		// The tablespaces and the directory exist before the import so the statements' lowercase
		// names can resolve to these very objects, which assertSame checks below.
		TableSpaceOracle users = (TableSpaceOracle) design.getTableSpaceSet().createObject();
		users.setName("USERS");
		TableSpaceOracle data = (TableSpaceOracle) design.getTableSpaceSet().createObject();
		data.setName("DATA");
		design.getDirectorySet().createObject().setName("EXT_DIR");
		File file = File.createTempFile("import", ".sql");
		file.deleteOnExit();
		Files.write(file.toPath(), DDL.getBytes(StandardCharsets.UTF_8));

		ImportLog log = new DDLFileImporter(model).importFile(file);

		assertEquals(7, log.getImportedStatements());
		assertEquals(0, log.getFailedStatements().size());
		assertEquals(0, log.getWarnings().size());

		assertEquals(4, design.getRoleSet().size());
		// IDENTIFIED BY gives YES, the first auth type and the password text, while NOT IDENTIFIED
		// and a bare CREATE ROLE both give NO.
		RoleOraclev10g byPassword = (RoleOraclev10g) design.getRoleSet().getByName("app_user");
		assertEquals("YES", byPassword.getIdentified());
		assertEquals(RoleOraclev9i.getAuthTypes()[0], byPassword.getAuthType());
		assertEquals("secret", byPassword.getPassword());
		// The quotes around Sec_Role are dropped, and IDENTIFIED USING hr.sec_pkg is split at the
		// dot into schema and package, with the fourth auth type.
		RoleOraclev10g byPackage = (RoleOraclev10g) design.getRoleSet().getByName("Sec_Role");
		assertEquals(RoleOraclev9i.getAuthTypes()[3], byPackage.getAuthType());
		assertEquals("hr", byPackage.getSchema());
		assertEquals("sec_pkg", byPackage.getPack());
		assertEquals("NO", ((RoleOraclev10g) design.getRoleSet().getByName("viewer")).getIdentified());
		assertEquals("NO", ((RoleOraclev10g) design.getRoleSet().getByName("plain")).getIdentified());

		UserOraclev10g scott = (UserOraclev10g) design.getUserSet().getByName("scott");
		assertEquals(UserOracle.getAuthTypes()[0], scott.getAuthType());
		assertEquals("tiger", scott.getIdentifier());
		// users resolves to the USERS tablespace. temp_grp matches no tablespace, so no temporary
		// tablespace is set and the name is kept as a tablespace group.
		assertSame(users, scott.getDefTableSpace());
		assertNull(scott.getTempTableSpace());
		assertEquals("temp_grp", scott.getTempTSGroupName());
		assertEquals("app_profile", scott.getProfile());
		// With no PASSWORD EXPIRE clause the value is NO, and ACCOUNT LOCK gives YES.
		assertEquals("NO", scott.getPasswordExpire());
		assertEquals("YES", scott.getAccountLock());
		assertEquals(2, design.getQuotaItemSet().size());
		// Quotas keep the order of their clauses and are sized in kilobytes, so 10M gives 10 ×
		// 1024 = 10240 and 500K gives 500.
		QuotaItemOracle quota10m = (QuotaItemOracle) design.getQuotaItemSet().getElement(0);
		assertSame(scott, quota10m.getUser());
		assertEquals("10240", quota10m.getSize());
		assertSame(users, quota10m.getTableSpace());
		QuotaItemOracle quota500k = (QuotaItemOracle) design.getQuotaItemSet().getElement(1);
		assertEquals("500", quota500k.getSize());
		assertSame(data, quota500k.getTableSpace());

		// a column of an unknown type keeps its size and no datatype
		ExternalTableColumnOraclev10g bad = (ExternalTableColumnOraclev10g) design.getExternalColumnSet().getByName("bad");
		// This is emp_ext's fourth column, and the zero warnings above show that its unknown type
		// is not logged as a warning.
		assertNull(bad.getDatatype());
		assertEquals(3, bad.getSize());
		// The owner comes from the scott. prefix, and ext_dir is matched to EXT_DIR. The ACCESS
		// PARAMETERS text inside its parentheses is kept whole as an opaque format spec, and
		// LOCATION loses its quotes.
		ExternalTableOraclev10g dept = (ExternalTableOraclev10g) design.getExternalTableSet().getByName("dept_ext");
		assertSame(scott, dept.getOwner());
		assertEquals("ORACLE_LOADER", dept.getAccessDriverType());
		assertSame(design.getDirectorySet().getByName("EXT_DIR"), dept.getDefaultDir());
		assertEquals("Opaque Format Spec", dept.getAccessParametersType());
		assertEquals("RECORDS DELIMITED BY NEWLINE FIELDS TERMINATED BY ','", dept.getOpaqueFormatSpec());
		assertEquals("dept.csv", dept.getLocation());
		// PARALLEL 4 is split into the keyword and a degree of 4.
		assertEquals("PARALLEL", dept.getParallel());
		assertEquals(4, dept.getParallelNum());
		assertEquals("UNLIMITED", dept.getRejectLimit());
		ExternalTableColumnOraclev10g dname = (ExternalTableColumnOraclev10g) design.getExternalColumnSet().getByName("dname");
		assertSame(dept, dname.getExternalTable());
		assertEquals("VARCHAR2", dname.getDatatype());
		assertEquals(14, dname.getSize());
		// NUMBER(7,2) fills precision and scale, where VARCHAR2(14) above filled size.
		ExternalTableColumnOraclev10g sal = (ExternalTableColumnOraclev10g) design.getExternalColumnSet().getByName("sal");
		assertEquals("NUMBER", sal.getDatatype());
		assertEquals(7, sal.getPrecision());
		assertEquals(2, sal.getScale());
	}

	@Test
	public void importsIntoAn9iDesignWithThe9iHandlers() {
		// The same importer on a 9i design. Keywords are lower case, the user statement is ended
		// by a lone slash line, and the last statement has no terminator at all.
		Model model = new Model();
		StorageDesignOraclev9i design = new StorageDesignOraclev9i(model.getDesign(),
				new RDBMSSite("Oracle 9i", RDBMSType.ORACLE9I));
		model.addStorageDesign(design);
		// This 9i design is built and added here rather than through design10g, with its own
		// directory for ext_dir to resolve to.
		DirectoryOraclev9i dir = (DirectoryOraclev9i) design.getDirectorySet().createObject();
		dir.setName("EXT_DIR");

		ImportLog log = new DDLFileImporter(model).importDDL("create role r1 identified by pw;\n"
				+ "create user u1 identified by pw\n/\n"
				+ "create table t (a char(1), b number) organization external (type oracle_loader default directory ext_dir "
				+ "access parameters using clob select x from y location ('t.dat')) reject limit 10");

		// Only the role and the table count as imported. No user is added to this design, and the
		// role is made by the 9i class exactly.
		assertEquals(2, log.getImportedStatements());
		assertEquals(RoleOraclev9i.class, design.getRoleSet().getByName("r1").getClass());
		assertEquals(0, design.getUserSet().size());
		ExternalTableOraclev9i t = (ExternalTableOraclev9i) design.getExternalTableSet().getByName("t");
		assertSame(dir, t.getDefaultDir());
		// USING CLOB picks the CLOB subquery type and keeps the query text. REJECT LIMIT 10 is
		// kept as the string 10, and char(1) becomes CHAR with size 1.
		assertEquals("CLOB Subquery", t.getAccessParametersType());
		assertEquals("select x from y", t.getClobSubquery());
		assertEquals("10", t.getRejectLimit());
		assertEquals("CHAR", ((ExternalTableColumnOraclev9i) design.getExternalColumnSet().getByName("a")).getDatatype());
		assertEquals(1, ((ExternalTableColumnOraclev9i) design.getExternalColumnSet().getByName("a")).getSize());
	}

	/**
	 * The timeout fails the test if a column type whose bracket never closes keeps the parse from
	 * finishing.
	 */
	@Test(timeout = 5000)
	public void aColumnWithAnUnclosedBracketEndsTheColumnList() {
		Model model = new Model();
		StorageDesignOraclev10g design = design10g(model);

		ImportLog log = new DDLFileImporter(model).importDDL("CREATE TABLE t (a NUMBER(10 "
				+ "ORGANIZATION EXTERNAL (TYPE ORACLE_LOADER LOCATION ('t.dat'))");

		// The single statement must be counted once, as imported or failed, and must still yield
		// its external table.
		assertEquals(1, log.getImportedStatements() + log.getFailedStatements().size());
		assertEquals(1, design.getExternalTableSet().size());
	}

	@Test
	public void aBadParallelDegreeIsAWarning() {
		Model model = new Model();
		design10g(model);

		// Neither PARALLEL nor REJECT LIMIT is followed by a number here. The statement must still
		// be imported, with two warnings logged.
		ImportLog log = new DDLFileImporter(model).importDDL("CREATE TABLE t (a DATE) "
				+ "ORGANIZATION EXTERNAL (TYPE ORACLE_LOADER LOCATION ('t.dat')) PARALLEL REJECT LIMIT x");

		assertEquals(1, log.getImportedStatements());
		assertEquals(2, log.getWarnings().size());
	}
}
