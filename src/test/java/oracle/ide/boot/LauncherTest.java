/*
 * Boots the program once without a UI through IdeTestSupport and checks what the headless start
 * leaves behind. The program must be running with no main window and no migration manager left,
 * and the core addin must be loaded. File extensions must be recognized as project, workspace and
 * text node types.
 */
package oracle.ide.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.ide.AddinManager;
import oracle.ide.Ide;
import oracle.ide.migration.MigrationManager;
import oracle.ide.model.DeployableTextNode;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class LauncherTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** The headless start boots, finds nothing to migrate, and loads CoreIdeAddin's registrations. */
  @Test
  public void startWithoutUI()
  {
    assertTrue(Ide.isRunning());
    assertFalse(Ide.getIdeArgs().getCreateUI());
    assertNull(Ide.getMainWindow());
    // the migration manager ends its work at start and is released
    assertNull(MigrationManager.getMigrationManager());
    assertNotNull(AddinManager.getAddinManager().getAddin("oracle.ideimpl.CoreIdeAddin"));

    // The test creates none of these files; the expected type follows the extension: .jpr to
    // Project, .jws to Workspace, .txt to DeployableTextNode.
    assertEquals(Project.class, Recognizer.recognizeURL(URLFactory.newFileURL(new File("/tmp/a.jpr"))));
    assertEquals(Workspace.class, Recognizer.recognizeURL(URLFactory.newFileURL(new File("/tmp/a.jws"))));
    assertEquals(DeployableTextNode.class, Recognizer.recognizeURL(URLFactory.newFileURL(new File("/tmp/a.txt"))));
  }
}
