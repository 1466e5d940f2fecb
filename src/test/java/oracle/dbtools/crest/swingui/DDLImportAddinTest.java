/*
 * Runs the DDL import action end to end in a started IDE. The JUnit test starts this class's main
 * in a child JVM, with fresh IDE user, system and home directories under a temp folder. main
 * starts the IDE, runs the checks and writes OK or a stack trace to a result file, which the test
 * then reads.
 */
package oracle.dbtools.crest.swingui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.ide.AddinManager;
import oracle.ide.Version;
import oracle.ide.boot.IdeInvoker;
import oracle.ide.boot.Launcher;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;

/**
 * Imports a DDL file with the File menu's import of the started program (with its window, so
 * under Xvfb), in a JVM of its own.
 */
public class DDLImportAddinTest {

	@Test
	public void fileMenuImportsADDLFileIntoTheApplicationViewsModel() throws Exception {
		File root = Files.createTempDirectory("crest").toFile();
		File user = new File(root, "user");
		File out = new File(root, "result.txt");
		// The child gets this JVM's class path and IDE directories under the temp root. inheritIO
		// sends the child's output to this test's console.
		Process p = new ProcessBuilder(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dide.user.dir=" + user,
				"-Dide.system.dir=" + new File(user, "system" + Version.VER), "-Dide.home=" + new File(root, "home"),
				DDLImportAddinTest.class.getName(), root.getPath(), out.getPath())).inheritIO().start();
		p.waitFor();
		// If the child dies before writing the file, readAllBytes throws and the test fails with
		// that exception instead.
		assertEquals("OK", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	public static void main(final String[] args) {
		Launcher.start(new String[0], new IdeInvoker() {
			public void start() {
				String result;
				try {
					check(new File(args[0]));
					result = "OK";
				} catch (Throwable t) {
					StringWriter w = new StringWriter();
					t.printStackTrace(new PrintWriter(w));
					result = w.toString();
				}
				try {
					Files.write(new File(args[1]).toPath(), result.getBytes(StandardCharsets.UTF_8));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Exits once the result is written, so the child JVM ends and waitFor in the test
				// returns.
				System.exit(0);
			}
		});
	}

	/**
	 * Runs work on the event thread and waits for it. get returns its value or rethrows its
	 * exception wrapped in an ExecutionException.
	 */
	private static <T> T onEdt(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Depth-first search of the component tree that returns the first component of the type, or
	 * null.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** Waits for a shown dialog holding a component of the type. */
	private static <T> T waitFor(final Class<T> type) throws Exception {
		// Polls up to 100 times at 100 ms intervals, about ten seconds in all, and looks only at
		// showing dialogs.
		for (int i = 0; i < 100; i++) {
			T found = onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && find(w, type) != null)
						return find(w, type);
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	private static void check(boolean condition, String what) {
		if (!condition)
			throw new AssertionError(what);
	}

	private static void check(File root) throws Exception {
		final File ddl = new File(root, "roles.sql");
		Files.write(ddl.toPath(), ("CREATE ROLE app_user IDENTIFIED BY secret;\n"
				+ "CREATE USER scott IDENTIFIED BY tiger QUOTA 1M ON users ACCOUNT LOCK;\n"
				+ "CREATE TABLE t (c FOO(3)) ORGANIZATION EXTERNAL (TYPE ORACLE_LOADER LOCATION ('t.csv'));\n")
				.getBytes(StandardCharsets.UTF_8));
		onEdt(() -> {
			// The click is queued with invokeLater rather than made inside this task, so a modal
			// dialog it opens cannot keep onEdt from returning. If no item matches, nothing is
			// clicked and waitFor below fails.
			for (Component c : MenuManager.getJMenu("File").getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find("Crest.ImportDDL"))
					SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
			return null;
		});
		final JFileChooser chooser = waitFor(JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(ddl);
			chooser.approveSelection();
			return null;
		});
		final JOptionPane message = waitFor(JOptionPane.class);
		// The file holds three statements, and the counts shown must read exactly 3 / 0 / 0 even
		// with the unknown FOO column type.
		check("3 / 0 / 0".equals(message.getMessage()), "counts: " + message.getMessage());
		onEdt(() -> {
			SwingUtilities.getWindowAncestor(message).dispose();
			return null;
		});

		// The import went into the addin's application view, into the storage design for its
		// model's selected site, which is cast to a 10g design.
		Model model = AddinManager.getAddinManager().getAddin(DDLImportAddin.class).getApplicationView().getModel();
		StorageDesignOraclev10g design = (StorageDesignOraclev10g) model.getStorageDesign(model.getSelectedRDBMSSite());
		check(design.getRoleSet().getByName("app_user") != null, "role imported");
		check(design.getUserSet().getByName("scott") != null, "user imported");
		check(design.getQuotaItemSet().size() == 1, "quota imported");
	}
}
