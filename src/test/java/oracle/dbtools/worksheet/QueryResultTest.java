/*
 * Runs a Scenario inside the started program that types a query into a worksheet and uses Run
 * Query. It waits until a showing ResultSetTable holds two rows. On the event thread it then reads
 * both column names and both rows, and checks that the grid's header starts below the label that
 * shows the query. The JUnit test compares the resulting string with the report.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.controls.ResultSetTable;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Run Query shows a query's rows in the older Query Result panel (in the started program, under
 * Xvfb).
 */
public class QueryResultTest {

    @Test
    public void queryResultPanelShowsTheRows() throws Exception {
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-query").toFile());
        // The format is columns, a colon, the rows separated by semicolons, and then the placement
        // note.
        assertEquals(r.toString(), "ID,NAME:1,KING;2,SCOTT below the query", r.get("table"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            WorksheetTestSupport.setText(ws, "select id, name from emp order by id\n", 0);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_QUERY_CMD_ID);
            waitFor("the Query Result table", new Callable<Boolean>() {
                public Boolean call() {
                    // The table is searched again on each poll, because it may not exist until the
                    // query has run.
                    return table(ws) != null && table(ws).getRowCount() == 2;
                }
            });
            report.put("table", onEdt(new Callable<String>() {
                public String call() {
                    ResultSetTable t = table(ws);
                    // the grid is laid out below the label of the query, not under it
                    JLabel query = null;
                    // Only labels whose text starts with the RunQueryPanel.1 message count; if
                    // several match, the last one is kept.
                    for (JLabel l : find(ws.getGUI(), JLabel.class)) {
                        if (l.getText() != null && l.getText().startsWith(Messages.getString("RunQueryPanel.1"))) {
                            query = l;
                        }
                    }
                    // Maps the header's origin into the label's parent coordinates; " below the
                    // query" is added only when that y is at or below the label's bottom edge.
                    Point grid = SwingUtilities.convertPoint(t.getTableHeader(), 0, 0, query.getParent());
                    return t.getColumnName(0) + "," + t.getColumnName(1) + ":" + t.getValueAt(0, 0) + "," + t.getValueAt(0, 1) + ";"
                            + t.getValueAt(1, 0) + "," + t.getValueAt(1, 1) + (grid.y >= query.getY() + query.getHeight() ? " below the query" : "");
                }
            }));
        }

        /**
         * Returns the first ResultSetTable that is showing, or null, so tables on hidden tabs are
         * skipped.
         */
        static ResultSetTable table(Worksheet ws) {
            for (ResultSetTable t : find(ws.getGUI(), ResultSetTable.class)) {
                if (t.isShowing()) {
                    return t;
                }
            }
            return null;
        }
    }
}
