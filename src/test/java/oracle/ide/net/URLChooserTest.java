/*
 * Shows a URLChooser in a started program and checks what it lists and what it returns. It first
 * lists a temp folder holding a file, a subfolder and a jar, then the jar's "x/" entry opened as a
 * folder, then chooses y.txt inside it. listedNames polls the file table on the event thread until
 * a wanted name appears. The scenario reports the names, the dialog's answer and the chosen URL,
 * and the test compares them with a jar URL built the same way.
 */
package oracle.ide.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class URLChooserTest
{
  // The natives addin (loaded by name at start) gives the chooser its file helper.
  static final Class NATIVES = oracle.ide.natives.NativeHandler.class;

  /** The names the file list shows, once the listing (made in the background) is in. */
  private static List<String> listedNames(final JDialog dialog, String expected) throws Exception
  {
    // Cleared on each pass so a partial listing from an earlier pass is not kept.
    final List<String> names = new ArrayList<String>();
    // Up to 50 tries 100 ms apart; after five seconds the last listing is returned even without
    // the expected name, so a failing assertion shows what was listed.
    for (int i = 0; i < 50; i++)
    {
      names.clear();
      // Swing components are read on the event thread, and invokeAndWait makes the names ready
      // before the check below.
      SwingUtilities.invokeAndWait(() -> {
        JTable table = UiTestSupport.find(dialog, JTable.class, null);
        for (int r = 0; r < table.getRowCount(); r++)
          names.add(String.valueOf(table.getValueAt(r, 0)));
      });
      if (names.contains(expected))
        break;
      Thread.sleep(100);
    }
    return names;
  }

  /** Lists a folder, then a jar's entries as a folder, and chooses an entry of the jar. */
  public static class ListAndChoose implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File dir = Files.createTempDirectory("chooser").toFile();
      new File(dir, "a.txt").createNewFile();
      new File(dir, "sub").mkdir();
      final File jar = new File(dir, "lib.jar");
      // The jar holds only x/y.txt, so its "x/" folder lists that one name, and the test expects
      // "[y.txt]".
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar)))
      {
        zip.putNextEntry(new ZipEntry("x/y.txt"));
        zip.write("y".getBytes());
        zip.closeEntry();
      }
      final URLChooser chooser = new URLChooser(URLFactory.newDirURL(dir), true);
      // -2 marks that showOpenDialog has not returned yet; the wait after OK polls until the value
      // changes.
      final AtomicInteger answer = new AtomicInteger(-2);
      // showOpenDialog returns only once the dialog closes, so it is posted with invokeLater and
      // its result comes back through the AtomicInteger.
      SwingUtilities.invokeLater(() -> answer.set(chooser.showOpenDialog(null)));
      final JDialog dialog = UiTestSupport.waitForDialog(URLChooser.class);
      report.put("folder", listedNames(dialog, "lib.jar").toString());

      // Selecting a jar URL whose entry path ends in / makes the chooser list that entry's
      // contents.
      SwingUtilities.invokeAndWait(() -> chooser.setSelectedURL(URLFactory.newJarURL(URLFactory.newFileURL(jar), "x/")));
      report.put("jar", listedNames(dialog, "y.txt").toString());

      SwingUtilities.invokeAndWait(() -> {
        // The name is relative to the shown jar folder, so the chosen URL is expected to be the
        // jar URL of x/y.txt.
        chooser.setFileNameURL("y.txt");
        UiTestSupport.find(dialog, JButton.class, "OK").doClick();
      });
      // Waits up to five seconds for showOpenDialog to return after OK.
      for (int i = 0; i < 50 && answer.get() == -2; i++)
        Thread.sleep(100);
      report.put("answer", String.valueOf(answer.get()));
      report.put("chosen", String.valueOf(chooser.getSelectedURL()));
      report.put("expected", String.valueOf(URLFactory.newJarURL(URLFactory.newFileURL(jar), "x/y.txt")));
    }
  }

  @Test
  public void listFolderAndJarAndChoose() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(ListAndChoose.class, Files.createTempDirectory("chooser").toFile());
    assertTrue(r.get("folder"), r.get("folder").contains("a.txt"));
    assertTrue(r.get("folder"), r.get("folder").contains("sub"));
    assertTrue(r.get("folder"), r.get("folder").contains("lib.jar"));
    assertEquals("[y.txt]", r.get("jar"));
    // Pressing OK must give APPROVE_OPTION.
    assertEquals(String.valueOf(URLChooser.APPROVE_OPTION), r.get("answer"));
    assertEquals(r.get("expected"), r.get("chosen"));
  }
}
