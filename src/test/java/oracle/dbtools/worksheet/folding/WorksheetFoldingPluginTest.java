/*
 * Checks in the started program which statements the worksheet's folding margin offers as fold
 * regions, before and after an edit. Scenario sets a script and reads the margin's popup menu
 * through regions(). That method presses on the margin, joins the showing menu's item texts with
 * pipes, and hides the menu. It retries until the text matches, and the report holds the last text
 * seen for the JUnit method to compare.
 */
package oracle.dbtools.worksheet.folding;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import oracle.dbtools.worksheet.WorksheetTestSupport;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.ideimpl.UiTestSupport;
import oracle.javatools.editor.folding.CodeFoldingMargin;

import org.junit.Test;

/**
 * A worksheet's statements of more than one line are fold regions: the folding margin's menu
 * lists them, and follows edits (in the started program, under Xvfb).
 */
public class WorksheetFoldingPluginTest {

    @Test
    public void statementsAreFoldRegions() throws Exception {
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-fold").toFile());
        assertEquals(r.toString(), "select id,|begin", r.get("regions"));
        assertEquals(r.toString(), "select id,|begin|update emp", r.get("edited"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            // Only the one-line "select 1 from dual" gets no region, and the expected items name
            // each multi-line statement by its first line.
            WorksheetTestSupport.setText(ws, "select id,\n  name\nfrom emp;\n\nselect 1 from dual;\n\nbegin\n  null;\nend;\n/\n", 0);
            report.put("regions", regions(ws, "select id,|begin"));
            onEdt(new Callable<Void>() {
                public Void call() {
                    // Appends a two-line update, expected as a third region at the end of the
                    // menu.
                    ws.appendText("update emp\n  set name = name;\n");
                    return null;
                }
            });
            report.put("edited", regions(ws, "select id,|begin|update emp"));
        }

        /** The margin menu's items once they are the expected ones (else the last seen). */
        static String regions(final Worksheet ws, final String expected) throws Exception {
            // A one-element array, so the anonymous Callable can hand the last text it saw back
            // out.
            final String[] seen = new String[1];
            try {
                waitFor("the fold regions " + expected, new Callable<Boolean>() {
                    public Boolean call() {
                        CodeFoldingMargin margin = find(ws.getGUI(), CodeFoldingMargin.class).get(0);
                        // A press at (2, 2) with one click and the popup-trigger flag set, so the
                        // margin handles it as a request for its menu.
                        margin.dispatchEvent(new MouseEvent(margin, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, true));
                        StringBuilder b = new StringBuilder();
                        for (JPopupMenu menu : find(margin.getRootPane().getLayeredPane(), JPopupMenu.class)) {
                            if (menu.isShowing()) {
                                for (MenuElement e : menu.getSubElements()) {
                                    b.append(b.length() > 0 ? "|" : "").append(((JMenuItem) e).getText());
                                }
                                // Hidden after reading, so the next try does not find a menu left
                                // over from this one.
                                menu.setVisible(false);
                            }
                        }
                        seen[0] = b.toString();
                        return expected.equals(seen[0]);
                    }
                });
            } catch (AssertionError e) {
                // reported below
            }
            // On a timeout the waitFor error is swallowed and the last text seen is returned, so
            // the test's assertion shows what the menu held instead.
            return seen[0];
        }
    }
}
