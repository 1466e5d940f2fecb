/*
 * Lays out a previous version's user folder with a two-row SqlHistory.xml and stores a yes answer
 * for the migration. It then starts the program on that folder and reads back the history model.
 * The scenario joins columns 0, 1, 3 and 4 of each row. The test compares them with the old rows'
 * sql, connection, executed count and type, and checks that SqlHistory.xml now exists directly
 * under the user folder.
 */
package oracle.dbtools.worksheet.sqlhistory;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import oracle.dbtools.worksheet.WorksheetTestSupport;
import oracle.ide.Version;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The first start after an upgrade reads the previous version's SqlHistory.xml into the new one
 * (the migration runs only with a UI; the stored answer of the migration dialog is yes).
 */
public class SQLHistoryMigratorTest {

    @Test
    public void previousHistoryIsMigratedAtStart() throws Exception {
        File dir = Files.createTempDirectory("ws-migrate").toFile();
        File user = new File(dir, "user");
        File old = new File(user, "system0.9.0");
        // Creates system0.9.0 with the worksheet folder inside it; SqlHistory.xml is then written
        // into system0.9.0 itself, not into that subfolder.
        new File(old, "oracle.dbtools.worksheet.0.9.0").mkdirs();
        Files.write(new File(old, "SqlHistory.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rows>\n"
                + "  <row>\n    <sql>select 1 from dual</sql>\n    <connection>hr</connection>\n    <timestamp>1/2/24, 3:04 PM</timestamp>\n"
                + "    <executed>4</executed>\n    <type>SQL</type>\n  </row>\n"
                + "  <row>\n    <sql>@setup.sql</sql>\n    <connection>hr</connection>\n    <timestamp>1/2/24, 3:05 PM</timestamp>\n"
                + "    <executed>1</executed>\n    <type>Script</type>\n  </row>\n</rows>\n").getBytes("UTF-8"));
        File sys = new File(user, "system" + Version.VER);
        sys.mkdirs();
        // writeBoolean(true) stores a single byte, 1, in .ismigration of the current version's
        // system folder.
        try (DataOutputStream ds = new DataOutputStream(new FileOutputStream(new File(sys, ".ismigration")))) {
            ds.writeBoolean(true);
        }
        Map<String, String> r = UiTestSupport.run(Scenario.class, dir);
        assertEquals(r.toString(), "select 1 from dual,hr,4,SQL|@setup.sql,hr,1,Script|", r.get("history"));
        assertEquals(true, new File(user, "SqlHistory.xml").exists());
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            report.put("history", WorksheetTestSupport.onEdt(new Callable<String>() {
                public String call() {
                    StringBuilder b = new StringBuilder();
                    for (int i = 0; i < SqlEditorHistory.getHistoryModel().getRowCount(); i++) {
                        // Column 2 is left out; the values read match the old rows' sql,
                        // connection, executed and type, and each is followed by a comma except
                        // column 4's, which ends the row with a pipe.
                        for (int c : new int[] { 0, 1, 3, 4 }) {
                            b.append(SqlEditorHistory.getHistoryModel().getValueAt(i, c)).append(c < 4 ? "," : "|");
                        }
                    }
                    return b.toString();
                }
            }));
        }
    }
}
