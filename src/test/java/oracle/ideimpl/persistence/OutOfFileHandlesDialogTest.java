/*
 * Checks the out-of-file-handles dialog in two ways. ShowTwice calls show() twice from a
 * background thread inside a started program, then reports how many showing dialogs hold an option
 * pane and which message that pane shows. The JUnit tests check that exactly one such dialog
 * appears with the expected text. They also check that isOutOfFileHandlesError accepts or rejects
 * exceptions by both type and message, looking down the cause chain.
 */
package oracle.ideimpl.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.sleepycat.je.log.LogException;

import oracle.ide.Ide;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class OutOfFileHandlesDialogTest
{
  /** show() called twice, from a background thread as a failing store would, in the started program. */
  public static class ShowTwice implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      Thread t = new Thread(() -> {
        OutOfFileHandlesDialog.show();
        OutOfFileHandlesDialog.show();
      });
      t.start();
      t.join();
      // The pause gives any dialog opened by the two calls time to become visible before the count
      // is taken.
      Thread.sleep(1500);
      // Windows are inspected on the event thread. Each showing JDialog with a JOptionPane inside
      // counts once, and message keeps the text of the last one found.
      UiTestSupport.onEdt(() -> {
        int shown = 0;
        for (Window w : Window.getWindows())
        {
          JOptionPane pane = w instanceof JDialog && w.isShowing()
            ? UiTestSupport.find((JDialog) w, JOptionPane.class, null) : null;
          if (pane != null)
          {
            shown++;
            report.put("message", String.valueOf(pane.getMessage()));
          }
        }
        report.put("shown", String.valueOf(shown));
        // the bundle's pattern holds the program name and the recommended limit
        report.put("expected", MessageFormat.format("{0}: {1}", Ide.getProgramName(), 4096));
      });
    }
  }

  @Test
  public void showOpensTheDialogOnce() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(ShowTwice.class, Files.createTempDirectory("filehandles").toFile());
    assertEquals("1", r.get("shown"));
    assertEquals(r.get("expected"), r.get("message"));
  }

  @Test
  public void recognisesTooManyOpenFilesDownTheCauseChain()
  {
    // The matching FileNotFoundException sits two causes deep, so the check has to follow getCause
    // instead of testing only the outer exception.
    Exception e = new RuntimeException(new IOException("wrapped",
        new FileNotFoundException("/x/y (Too many open files)")));
    assertTrue(OutOfFileHandlesDialog.isOutOfFileHandlesError(e));
    assertTrue(OutOfFileHandlesDialog.isOutOfFileHandlesError(new LogException("open failed (Too many open files)")));
  }

  @Test
  public void otherFailuresAreNotOutOfFileHandles()
  {
    assertFalse(OutOfFileHandlesDialog.isOutOfFileHandlesError(new FileNotFoundException("/x/y (No such file or directory)")));
    // the message alone is not enough: the type must be a log or file-not-found failure
    assertFalse(OutOfFileHandlesDialog.isOutOfFileHandlesError(new IOException("(Too many open files)")));
  }
}
