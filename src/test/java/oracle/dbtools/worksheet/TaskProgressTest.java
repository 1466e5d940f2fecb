/*
 * Drives a long query in a worksheet, cancels it, and checks the report that the scenario fills.
 * Scenario runs inside the started program. It opens a worksheet, runs a cross join big enough to
 * keep running, and waits for the task UI in the results panel's status panel. It then clicks that
 * UI's first button and waits until the task UI is gone and a showing text area mentions
 * "canceled". The JUnit method only compares three string entries of the report.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTextArea;

import oracle.dbtools.raptor.backgroundTask.internal.SimpleRaptorTaskUI;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * A long query's task shows its progress in the result tab's toolbar; its cancel button stops the
 * query, the task UI goes and the tab shows the cancellation (in the started program, under Xvfb).
 */
public class TaskProgressTest {

    @Test
    public void progressShowsInTheToolbarAndTheTaskCancels() throws Exception {
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-cancel").toFile());
        // Report values are strings, and r.toString() as the message prints the whole report when
        // an entry differs.
        assertEquals(r.toString(), "true", r.get("progress"));
        assertEquals(r.toString(), "true", r.get("cancelled"));
        assertEquals(r.toString(), "false", r.get("locked"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            // Two 100000-row ranges cross-joined give 10,000,000,000 rows to count, so the task is
            // still running when the cancel button is clicked.
            WorksheetTestSupport.setText(ws, "select count(*) from system_range(1, 100000) a, system_range(1, 100000) b\n", 0);
            WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_CMD_ID);
            waitFor("the task UI in the result tab's toolbar", new Callable<Boolean>() {
                public Boolean call() {
                    return panel(ws) != null && !find(panel(ws).getStatusPanel(), SimpleRaptorTaskUI.class).isEmpty();
                }
            });
            report.put("progress", "true");
            Thread.sleep(500);
            onEdt(new Callable<Void>() {
                public Void call() {
                    SimpleRaptorTaskUI ui = find(panel(ws).getStatusPanel(), SimpleRaptorTaskUI.class).get(0);
                    // The first JButton found depth first inside the task UI is taken as its
                    // cancel button.
                    find(ui, JButton.class).get(0).doClick();
                    return null;
                }
            });
            waitFor("the end of the task", new Callable<Boolean>() {
                public Boolean call() {
                    // Both must hold: the task UI has left the status panel, and a showing text
                    // area contains "canceled". A hidden area with that text does not count.
                    if (!find(panel(ws).getStatusPanel(), SimpleRaptorTaskUI.class).isEmpty()) {
                        return false;
                    }
                    for (JTextArea a : find(panel(ws), JTextArea.class)) {
                        if (a.isShowing() && a.getText().contains("canceled")) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            report.put("cancelled", "true");
            report.put("locked", onEdt(new Callable<String>() {
                public String call() {
                    // Sent back as text, so "false" in the report means that the results panel's
                    // lockable UI is no longer locked after the cancellation.
                    return String.valueOf(panel(ws).getLockableUI().isLocked());
                }
            }));
        }

        /**
         * Gives the first StatementRunnerResultsPanel found depth first under the worksheet GUI,
         * or null before one exists, which is why the first wait tests for null.
         */
        static StatementRunnerResultsPanel panel(Worksheet ws) {
            for (StatementRunnerResultsPanel p : find(ws.getGUI(), StatementRunnerResultsPanel.class)) {
                return p;
            }
            return null;
        }
    }
}
