/*
 * Runs a Scenario inside the started program that opens a worksheet and reports its connection
 * name. It runs the first statement of a two-query text with Run Statement, waits for a showing
 * grid with two rows, and reports the rows and whether the grid has width. It then runs the same
 * text again with a different last argument to setText and waits until a showing text area holds
 * ORA-00942 from the query on the missing table.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JTextArea;

import oracle.dbtools.raptor.controls.grid.ResultSetTable;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Open a worksheet for a connection from the Tools menu; Run Statement shows a query's rows in a
 * result grid, and a failing query its error (in the started program, under Xvfb).
 */
public class RunStatementTest {

    @Test
    public void runStatementShowsRowsThenError() throws Exception {
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-run").toFile());
        // The worksheet is expected to be bound to the connection named ws, the same name
        // openWorksheet was given.
        assertEquals(r.toString(), "ws", r.get("connection"));
        assertEquals(r.toString(), "2:KING,SCOTT shown", r.get("rows"));
        assertEquals(r.toString(), "true", r.get("error"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            report.put("connection", ws.getConnectionName());
            // The blank line splits the text into two statements; with 0 as the last argument, Run
            // Statement executes the emp query.
            WorksheetTestSupport.setText(ws, "select name from emp order by id;\n\nselect * from nosuch;\n", 0);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_CMD_ID);
            waitFor("the grid's rows", new Callable<Boolean>() {
                public Boolean call() {
                    // The grid is searched again on each poll, because it may not exist until the
                    // statement has finished.
                    return grid(ws) != null && grid(ws).getRowCount() == 2;
                }
            });
            report.put("rows", onEdt(new Callable<String>() {
                public String call() {
                    ResultSetTable t = grid(ws);
                    // the grid's columns have room beside the row numbers
                    return t.getRowCount() + ":" + t.getValueAt(0, 0) + "," + t.getValueAt(1, 0) + (t.getWidth() > 0 ? " shown" : "");
                }
            }));
            // Same text with 2 as the last argument; the error this run waits for comes from the
            // nosuch query, so this argument picks that statement.
            WorksheetTestSupport.setText(ws, "select name from emp order by id;\n\nselect * from nosuch;\n", 2);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_CMD_ID);
            waitFor("the error", new Callable<Boolean>() {
                public Boolean call() {
                    for (JTextArea a : find(ws.getGUI(), JTextArea.class)) {
                        // Any showing text area containing ORA-00942 counts as the shown error.
                        if (a.isShowing() && a.getText().contains("ORA-00942")) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            report.put("error", "true");
        }

        /**
         * Uses the grid package's ResultSetTable, a different class from the one QueryResultTest
         * looks for, and returns the first one showing, or null.
         */
        static ResultSetTable grid(Worksheet ws) {
            for (ResultSetTable t : find(ws.getGUI(), ResultSetTable.class)) {
                if (t.isShowing()) {
                    return t;
                }
            }
            return null;
        }
    }
}
