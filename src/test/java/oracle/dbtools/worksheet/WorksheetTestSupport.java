package oracle.dbtools.worksheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.dbtools.worksheet.extension.WorksheetAddin;
import oracle.dbtools.worksheet.sqlhistory.SQLHistoryMigrator;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

/**
 * What the worksheet scenarios share: running on the event thread, waiting, finding components,
 * and opening a worksheet the way a user does (Tools > New Worksheet, pick the connection).
 */
public final class WorksheetTestSupport {
    // Loaded by name from 011's manifest in the started program.
    static final Class<?>[] LOADED = { WorksheetAddin.class, SQLHistoryMigrator.class, oracle.ideimpl.migration.MigratorsHook.class,
            oracle.ideimpl.editor.EditorHook.class };

    private WorksheetTestSupport() {
    }

    public static <T> T onEdt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** Waits up to 20 s for the condition (checked on the event thread). */
    public static void waitFor(String what, final Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The components of the type under the root, depth first. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** The first showing modal dialog, or null. */
    public static JDialog dialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Clicks the dialog's button of the text (on the event thread). */
    public static void click(final JDialog dialog, final String text) throws Exception {
        onEdt(new Callable<Void>() {
            public Void call() {
                for (AbstractButton b : find(dialog, AbstractButton.class)) {
                    if (text.equals(b.getText())) {
                        b.doClick();
                        return null;
                    }
                }
                throw new AssertionError("no button " + text);
            }
        });
    }

    /** Clicks the toolbar button of the command in the component (on the event thread). */
    public static void clickCommand(final Component root, final int cmdId) throws Exception {
        onEdt(new Callable<Void>() {
            public Void call() {
                for (AbstractButton b : find(root, AbstractButton.class)) {
                    if (b.getAction() instanceof IdeAction && ((IdeAction) b.getAction()).getCommandId() == cmdId) {
                        b.doClick();
                        return null;
                    }
                }
                throw new AssertionError("no button of command " + cmdId);
            }
        });
    }

    /**
     * Registers the connection on a new in-memory database holding table EMP (ids 1 and 2), then
     * opens a worksheet on it from the Tools menu.
     */
    public static Worksheet openWorksheet(String connection) throws Exception {
        TestConnections.register(connection);
        TestConnections.run(connection, "create table emp(id number primary key, name varchar2(20))",
                "insert into emp values (1, 'KING')", "insert into emp values (2, 'SCOTT')", "commit");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (Component c : MenuManager.getJMenu("Tools").getMenuComponents()) {
                    if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find("Worksheet.New")) {
                        ((JMenuItem) c).doClick();
                    }
                }
            }
        });
        waitFor("the connection dialog", new Callable<Boolean>() {
            public Boolean call() {
                return dialog() != null;
            }
        });
        final JDialog dialog = dialog();
        onEdt(new Callable<Void>() {
            public Void call() {
                find(dialog, JComboBox.class).get(0).setSelectedItem(connection);
                return null;
            }
        });
        click(dialog, "OK");
        waitFor("the worksheet", new Callable<Boolean>() {
            public Boolean call() {
                Editor e = EditorManager.getEditorManager().getCurrentEditor();
                return e instanceof Worksheet && e.getGUI().isShowing();
            }
        });
        return onEdt(new Callable<Worksheet>() {
            public Worksheet call() {
                return (Worksheet) EditorManager.getEditorManager().getCurrentEditor();
            }
        });
    }

    /** Sets the worksheet's text and puts the caret at the start of the line. */
    public static void setText(final Worksheet ws, final String text, final int line) throws Exception {
        onEdt(new Callable<Void>() {
            public Void call() {
                ws.replaceText(text);
                ws.getFocusedEditorPane().setCaretPosition(ws.getFocusedEditorPane().getLineStartOffset(line));
                return null;
            }
        });
    }
}
