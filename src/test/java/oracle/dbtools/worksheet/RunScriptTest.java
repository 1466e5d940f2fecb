/*
 * Runs a Scenario inside the started program that types a CREATE TABLE, an INSERT and a SELECT
 * into a worksheet and uses Run Script. It polls the showing text areas until one ends with the
 * query's output, captures that area's full text, and reports it with the newlines turned into
 * bars for the JUnit test to compare.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JTextArea;

import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Run Script runs DDL, DML and a query one after the other and shows each one's output in the
 * script output tab (in the started program, under Xvfb).
 */
public class RunScriptTest {

    @Test
    public void runScriptShowsEachStatementsOutput() throws Exception {
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-script").toFile());
        // The expected value is the script output's whole text, with each newline shown as a bar.
        assertEquals(r.toString(), "1|NAME|SALES|1|", r.get("output"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            WorksheetTestSupport.setText(ws, "create table dept(id number, name varchar2(20));\n"
                    + "insert into dept values (10, 'SALES');\n" + "select name from dept;\n", 0);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_SCRIPT_CMD_ID);
            // A one-element array lets the anonymous Callable hand the found text back out, since
            // it can capture only final locals.
            final String[] text = new String[1];
            waitFor("the script output", new Callable<Boolean>() {
                public Boolean call() {
                    for (JTextArea a : find(ws.getGUI(), JTextArea.class)) {
                        // Waiting for the text to end with the query's rows means all three
                        // statements have run before the text is read.
                        if (a.isShowing() && a.getText().endsWith("SALES\n1\n")) {
                            text[0] = a.getText();
                            return true;
                        }
                    }
                    return false;
                }
            });
            report.put("output", text[0].replace('\n', '|'));
        }
    }
}
