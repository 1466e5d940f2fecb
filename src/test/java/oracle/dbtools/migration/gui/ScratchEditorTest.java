/*
 * Starts the whole IDE in a child JVM, opens the scratch editor from the Tools menu and checks its
 * two worksheets. The child writes "OK" or the failure's stack trace to a file, which the JUnit
 * test reads. main hands check to the launcher. check does every UI step through onEdt, so it must
 * run off the event thread. The editor must give each worksheet its own node with no connection.
 * Its find pane, context, view and controller must follow whichever worksheet has the focus, and a
 * second open must yield a distinct editor under another URL.
 */
package oracle.dbtools.migration.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.dbtools.worksheet.extension.WorksheetNode;
import oracle.ide.Context;
import oracle.ide.Version;
import oracle.ide.boot.IdeInvoker;
import oracle.ide.boot.Launcher;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.javatools.editor.BasicEditorPane;

import org.junit.Test;

/**
 * Opens the scratch editor from the Tools menu of the started program (with its window, so under
 * Xvfb), in a JVM of its own.
 */
public class ScratchEditorTest {

    @Test
    public void scratchEditorOpensWithFocusFollowingSide() throws Exception {
        // The IDE's user, system and home directories all sit under a fresh temp directory, so the
        // child starts without settings from any earlier run.
        File root = Files.createTempDirectory("scratch").toFile();
        File user = new File(root, "user");
        File out = new File(root, "result.txt");
        Process p = new ProcessBuilder(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dide.user.dir=" + user, "-Dide.system.dir=" + new File(user, "system" + Version.VER),
            "-Dide.home=" + new File(root, "home"),
            ScratchEditorTest.class.getName(), out.getPath())).inheritIO().start();
        // After 180 seconds the child is killed. The result file may then be missing, and
        // readAllBytes fails the test with an exception.
        if (!p.waitFor(180, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        // Anything but exactly "OK" fails, and the assertion message shows the stack trace the
        // child wrote.
        assertEquals("OK", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
    }

    /**
     * Entry point of the child JVM. args[0] is the result file path passed by the test.
     */
    public static void main(final String[] args) {
        Launcher.start(new String[0], new IdeInvoker() {
            public void start() {
                String result;
                try {
                    check();
                    result = "OK";
                } catch (Throwable t) {
                    StringWriter w = new StringWriter();
                    t.printStackTrace(new PrintWriter(w));
                    result = w.toString();
                }
                try {
                    Files.write(new File(args[0]).toPath(), result.getBytes("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exits the child whether the check passed or not, so the parent's waitFor
                // returns.
                System.exit(0);
            }
        });
    }

    /**
     * Runs work on the event thread and returns its value. An error thrown inside work comes back
     * from get wrapped in an ExecutionException and so still reaches main's catch.
     */
    private static <T> T onEdt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * A false condition throws AssertionError carrying what, and main writes its stack trace to
     * the result file.
     */
    private static void check(boolean condition, String what) {
        if (!condition) {
            throw new AssertionError(what);
        }
    }

    /** Gives the pane the focus and waits until it has it. */
    private static void focus(final BasicEditorPane pane) throws Exception {
        // Up to 50 tries 100 ms apart, about 5 seconds in all. Each try first reads the owner,
        // then asks for focus if the pane lacks it, so a successful request is only seen on a
        // later try.
        for (int i = 0; i < 50; i++) {
            boolean has = onEdt(new Callable<Boolean>() {
                public Boolean call() {
                    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                    if (owner != pane) {
                        pane.requestFocusInWindow();
                    }
                    return owner == pane;
                }
            });
            if (has) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no focus");
    }

    private static void check() throws Exception {
        final Editor editor = onEdt(new Callable<Editor>() {
            public Editor call() {
                JMenu tools = MenuManager.getJMenu("Tools");
                // Each Tools item whose action is the scratch action is clicked. The current
                // editor afterwards is taken as the one opened.
                for (Component c : tools.getMenuComponents()) {
                    if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(ScratchEditorAddin.SCRATCH_ID)) {
                        ((JMenuItem) c).doClick();
                    }
                }
                return EditorManager.getEditorManager().getCurrentEditor();
            }
        });
        check(editor instanceof DoubleWorksheet, "opened: " + editor);
        final DoubleWorksheet dw = (DoubleWorksheet) editor;
        final DoubleWorksheetGUI gui = (DoubleWorksheetGUI) dw.getGUI();
        check(gui.getSourceWS() != gui.getTargetWS(), "two worksheets");
        for (AScratchWorksheet ws : new AScratchWorksheet[] { gui.getSourceWS(), gui.getTargetWS() }) {
            check(ws.getNode() instanceof WorksheetNode, "worksheet node");
            // An empty connection name shows the worksheet is tied to no database connection.
            check("".equals(((WorksheetNode) ws.getNode()).getConnectionName()), "no connection");
        }
        check(gui.getSourceWS().getNode() != gui.getTargetWS().getNode(), "a node each");
        // The attribute must be exactly Boolean.FALSE; a missing attribute gives null and fails.
        check(Boolean.FALSE.equals(dw.getEditorAttribute("scrollable")), "not scrollable");

        // Target first, then source, so each worksheet is checked right after the focus moves to
        // it from the other.
        for (final AScratchWorksheet ws : new AScratchWorksheet[] { gui.getTargetWS(), gui.getSourceWS() }) {
            focus(ws.getFocusedEditorPane());
            onEdt(new Callable<Void>() {
                public Void call() {
                    check(dw.getFocusedEditorPane() == ws.getFocusedEditorPane(), "find pane follows focus");
                    check(dw.getContext(null).getNode() == ws.getNode(), "context follows focus");
                    check(dw.getContext(null).getView() == ws, "view follows focus");
                    check(dw.getController() == ws.getController(), "controller follows focus");
                    return null;
                }
            });
        }
        // a second scratch editor gets the next name
        onEdt(new Callable<Boolean>() {
            public Boolean call() {
                // The controller is called directly with a fresh IDE context instead of going
                // through the menu.
                return ScratchController.getInstance().handleEvent(IdeAction.find(ScratchEditorAddin.SCRATCH_ID),
                                                                   Context.newIdeContext());
            }
        });
        Editor second = EditorManager.getEditorManager().getCurrentEditor();
        check(second instanceof DoubleWorksheet && second != dw, "second editor");
        // The two editors' node URLs must differ.
        check(!second.getContext().getNode().getURL().equals(dw.getContext().getNode().getURL()), "another name");
    }
}
