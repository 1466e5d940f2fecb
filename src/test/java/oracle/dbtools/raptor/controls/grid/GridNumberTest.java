/*
 * Starts the program through UiTestSupport with the Scenario class. The scenario opens a
 * worksheet, runs a query returning 20, 10 and 1.5, and waits until the visible result grid has
 * three rows. It reports the text each first-column cell renderer shows, joined with commas. The
 * outer test compares that report with plain numbers and prints the whole report on a mismatch.
 */
package oracle.dbtools.raptor.controls.grid;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import javax.swing.JLabel;

import oracle.dbtools.worksheet.WorksheetTestSupport;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * In the started program (under Xvfb), a worksheet's result grid shows NUMBER values as the
 * plain numbers they are (10, not 1E+1), and their text reads the same.
 */
public class GridNumberTest {

    @Test
    public void numbersShowPlain() throws Exception {
        // Each run gets a fresh temporary directory for the started program.
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("grid-number").toFile());
        assertEquals(r.toString(), "20,10,1.5", r.get("shown"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("nums");
            WorksheetTestSupport.setText(ws, "select id * 10 n from emp union all select 1.5 from dual order by 1 desc;\n", 0);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_CMD_ID);
            // The query runs asynchronously, so waitFor polls until a showing grid holds all three
            // rows.
            waitFor("the grid's rows", () -> grid(ws) != null && grid(ws).getRowCount() == 3);
            report.put("shown", onEdt(() -> {
                ResultSetTable t = grid(ws);
                StringBuilder s = new StringBuilder();
                for (int row = 0; row < 3; row++) {
                    // prepareRenderer is used rather than getValueAt so the text compared is what
                    // the cell displays after formatting.
                    JLabel cell = (JLabel) t.prepareRenderer(t.getCellRenderer(row, 0), row, 0);
                    s.append(row > 0 ? "," : "").append(cell.getText());
                }
                return s.toString();
            }));
        }

        /**
         * Returns the first ResultSetTable under the worksheet that is showing, or null while no
         * grid is displayed.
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
