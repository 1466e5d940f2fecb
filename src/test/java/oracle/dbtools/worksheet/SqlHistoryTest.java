/*
 * Runs a Scenario inside the started program that fills and uses the SQL history, then checks its
 * report and the SqlHistory.xml left in the program's directory. Three statements are run one at a
 * time in a worksheet. Two repeats are then saved from the test thread while the event thread is
 * held, and two statements holding passwords are saved on the event thread. After that, the
 * History window is opened from the View menu, filtered, used to append a row to the worksheet,
 * and used to clear a row while the filter is on. The steps must run in this order, because each
 * report value depends on the history the earlier steps built.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.dialog;
import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.dbtools.worksheet.sqlhistory.SqlEditorHistory;
import oracle.dbtools.worksheet.sqlhistory.SqlHistoryDockableFactory;
import oracle.dbtools.worksheet.sqlhistory.SqlHistoryPanel;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * SQL History: statements run in a worksheet are saved to SqlHistory.xml in the user directory
 * (those holding a password are not), shown in the history window, filtered, appended back into
 * the worksheet, and clearing a row while a filter is on keeps the rows the filter hides (in the
 * started program, under Xvfb).
 */
public class SqlHistoryTest {

    @Test
    public void historyIsSavedShownFilteredRecalledAndCleared() throws Exception {
        // The temporary directory is given to the program, and the history file is read from its
        // user subdirectory once the program is done.
        File dir = Files.createTempDirectory("ws-history").toFile();
        Map<String, String> r = UiTestSupport.run(Scenario.class, dir);
        // Each repeat raises its statement's executed count to 2 instead of adding a row; the
        // update ran once.
        assertEquals(r.toString(), "select id from emp 2|select name from emp order by id 2|update emp set name = 'KING' where id = 1 1|", r.get("repeats"));
        assertEquals(r.toString(), "3", r.get("saved"));
        assertEquals(r.toString(), "3 rows, no password", r.get("file"));
        assertEquals(r.toString(), "3", r.get("shown"));
        assertEquals(r.toString(), "2", r.get("filtered"));
        assertEquals(r.toString(), "update emp set name = 'KING' where id = 1|select id from emp;|", r.get("worksheet"));
        // The file is read after the clear, so only the two rows the filter hid or did not select
        // remain.
        String file = new String(Files.readAllBytes(new File(dir, "user/SqlHistory.xml").toPath()), "UTF-8");
        // Splitting on "<row>" gives one more piece than there are rows; for example,
        // "a<row>b<row>c" gives 3 pieces, or 2 rows.
        assertEquals(file, 2, file.split("<row>").length - 1);
        assertEquals(file, true, file.contains("<sql>update emp set name = 'KING' where id = 1</sql>"));
        assertEquals(file, true, file.contains("<sql>select name from emp order by id</sql>"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            final Worksheet ws = WorksheetTestSupport.openWorksheet("ws");
            String[] statements = { "select name from emp order by id", "select id from emp", "update emp set name = 'KING' where id = 1" };
            for (int i = 0; i < statements.length; i++) {
                WorksheetTestSupport.setText(ws, statements[i] + "\n", 0);
                WorksheetTestSupport.clickCommand(ws.getGUI(), Worksheet.RUN_CMD_ID);
                final int n = i + 1;
                // Each run is awaited until the history holds n entries, so the next statement is
                // typed only after the previous one was saved.
                waitFor("history entry " + n, new Callable<Boolean>() {
                    public Boolean call() {
                        return SqlEditorHistory.getHistorySize() == n;
                    }
                });
            }
            // two repeats saved by a runner thread before the event thread moves either
            final CountDownLatch hold = new CountDownLatch(1);
            // This queued task blocks the event thread on the latch until countDown, so both
            // saveSql calls below run on this thread while the event thread is held.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        hold.await();
                    } catch (InterruptedException e) {
                    }
                }
            });
            SqlEditorHistory.getInstance().saveSql(statements[0], "ws", SqlEditorHistory.TYPE_SQL_HISTORY);
            SqlEditorHistory.getInstance().saveSql(statements[1], "ws", SqlEditorHistory.TYPE_SQL_HISTORY);
            hold.countDown();
            report.put("repeats", onEdt(new Callable<String>() {
                public String call() throws Exception {
                    // The (?s) flag lets .*? cross line breaks, pairing each row's sql text with
                    // its next executed count to build "sql count|" pieces.
                    Matcher m = Pattern.compile("(?s)<sql>([^<]*)</sql>.*?<executed>(\\d+)</executed>")
                        .matcher(new String(Files.readAllBytes(new File(SqlEditorHistory.HISTORY_FILE_PATH).toPath()), "UTF-8"));
                    StringBuilder rows = new StringBuilder();
                    while (m.find()) {
                        rows.append(m.group(1)).append(' ').append(m.group(2)).append('|');
                    }
                    return rows.toString();
                }
            }));
            onEdt(new Callable<Void>() {
                public Void call() {
                    // Neither statement is expected in the history: the size stays 3 and the file
                    // contains neither tiger nor secret.
                    SqlEditorHistory.getInstance().saveSql("connect scott/tiger", "ws", SqlEditorHistory.TYPE_SQL_HISTORY);
                    SqlEditorHistory.getInstance().saveSql("alter user hr identified  by secret", "ws", SqlEditorHistory.TYPE_SQL_HISTORY);
                    return null;
                }
            });
            report.put("saved", String.valueOf(SqlEditorHistory.getHistorySize()));
            String file = new String(Files.readAllBytes(new File(SqlEditorHistory.HISTORY_FILE_PATH).toPath()), "UTF-8");
            report.put("file", (file.split("<row>").length - 1) + " rows, " + (file.contains("tiger") || file.contains("secret") ? "password" : "no password"));

            // View > SQL History
            onEdt(new Callable<Void>() {
                public Void call() {
                    for (Component c : MenuManager.getJMenu("View").getMenuComponents()) {
                        // The menu item is matched by the SqlHistoryDockable.3 message, so it is
                        // found by its text rather than its position.
                        if (c instanceof JMenuItem && Messages.getString("SqlHistoryDockable.3").equals(((JMenuItem) c).getText())) {
                            ((JMenuItem) c).doClick();
                        }
                    }
                    return null;
                }
            });
            waitFor("the history window", new Callable<Boolean>() {
                public Boolean call() {
                    return SqlHistoryDockableFactory.getDockable().getGUI().isShowing();
                }
            });
            // The dockable's GUI is the SqlHistoryPanel itself, which gives the test its table and
            // toolbar.
            final SqlHistoryPanel panel = (SqlHistoryPanel) SqlHistoryDockableFactory.getDockable().getGUI();
            report.put("shown", onEdt(new Callable<String>() {
                public String call() {
                    return String.valueOf(panel.getTable().getRowCount());
                }
            }));
            // The "select" filter hides the update, leaving 2 of the 3 rows.
            filter(panel, "select");
            report.put("filtered", onEdt(new Callable<String>() {
                public String call() {
                    return String.valueOf(panel.getTable().getRowCount());
                }
            }));

            // append the newest select (the first row) to the worksheet
            onEdt(new Callable<Void>() {
                public Void call() {
                    // Row 0 is select id from emp, the most recently saved select, because its
                    // repeat was saved after the other select's.
                    panel.getTable().setRowSelectionInterval(0, 0);
                    command(panel, SqlHistoryPanel.APPEND_SQL_FROM_HISTORY_CMD).doClick();
                    return null;
                }
            });
            report.put("worksheet", onEdt(new Callable<String>() {
                public String call() {
                    // Both CRLF and LF become bars; the worksheet still holds the update that ran
                    // last, and the appended statement follows with a semicolon.
                    return ws.getFocusedEditorPane().getText().replace("\r\n", "|").replace('\n', '|');
                }
            }));

            // clear that row while the filter hides the update
            filter(panel, "select");
            onEdt(new Callable<Void>() {
                public Void call() {
                    panel.getTable().setRowSelectionInterval(0, 0);
                    return null;
                }
            });
            // Clearing opens a confirmation dialog that would hold the click until it is answered,
            // so the click is queued without waiting, leaving this thread free to press Yes.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    command(panel, SqlHistoryPanel.CLEAR_SQL_FROM_HISTORY_CMD).doClick();
                }
            });
            waitFor("the confirmation", new Callable<Boolean>() {
                public Boolean call() {
                    return dialog() != null;
                }
            });
            WorksheetTestSupport.click(dialog(), "Yes");
            // A size of 2 shows that only the selected row went and the update the filter hid was
            // kept, which the file checks confirm.
            waitFor("the cleared row", new Callable<Boolean>() {
                public Boolean call() {
                    return SqlEditorHistory.getHistorySize() == 2;
                }
            });
        }

        /**
         * Types the text into the toolbar's first text field and clicks the toolbar's last button
         * to apply it.
         */
        static void filter(final SqlHistoryPanel panel, final String text) throws Exception {
            onEdt(new Callable<Void>() {
                public Void call() {
                    find(panel.getToolbar(), JTextField.class).get(0).setText(text);
                    find(panel.getToolbar(), JButton.class).get(find(panel.getToolbar(), JButton.class).size() - 1).doClick();
                    return null;
                }
            });
        }

        /**
         * Returns the toolbar button whose IdeAction has this command id; if none matches, the
         * AssertionError fails the scenario.
         */
        static AbstractButton command(SqlHistoryPanel panel, int cmdId) {
            for (AbstractButton b : find(panel.getToolbar(), AbstractButton.class)) {
                if (b.getAction() instanceof IdeAction && ((IdeAction) b.getAction()).getCommandId() == cmdId) {
                    return b;
                }
            }
            throw new AssertionError("no button of command " + cmdId);
        }
    }
}
