package oracle.ideimpl.migration;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ide.util.Version;

import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class MigrationManagerImplTest
{
  @Test
  public void versionOfSystemFolders() throws Exception
  {
    MigrationManagerImpl mgr = (MigrationManagerImpl) MigrationManagerImpl.getInstance();
    File root = Files.createTempDirectory("mig").toFile();
    assertEquals(new Version("10.1.3"), mgr.versionFromFolderName(URLFactory.newDirURL(new File(root, "system10.1.3"))));
    File sys = new File(root, "system");
    new File(sys, "oracle.jdeveloper.11.1.1").mkdirs();
    assertEquals(new Version("11.1.1"), mgr.versionFromFolderName(URLFactory.newDirURL(sys)));
    assertEquals(null, mgr.versionFromFolderName(URLFactory.newDirURL(new File(root, "systemx"))));
  }

  /**
   * A user-settings folder with an older system folder is migrated at the next start: with the
   * answer stored in .ismigration no dialog is shown; preferences.xml arrives in the new system
   * folder, and the older list of open applications (one of an older version) in the navigator.
   * Migration runs only with a UI, so the program runs in its own JVM (Xvfb).
   */
  @Test
  public void olderSettingsAreMigratedAtStart() throws Exception
  {
    File dir = Files.createTempDirectory("mig-start").toFile();
    File sysDir = new File(dir, "user/system" + oracle.ide.Version.VER);
    File old = new File(dir, "user/system0.9.0/oracle.ide.0.9.0");
    old.mkdirs();
    sysDir.mkdirs();
    write(new File(old, "preferences.xml"), "<preferences/>");
    File app = new File(dir, "Application1/Application1.jws");
    write(app, OLD_APPLICATION);
    write(new File(dir, "Application1/Project1/Project1.jpr"), "<project xmlns='http://xmlns.oracle.com/ide/project'/>");
    write(new File(old.getParentFile(), "workspaces.xml"), "<workspaces><list n='listOfChildren'><url path='"
          + URLFactory.newFileURL(app) + "'/></list></workspaces>");
    try (DataOutputStream ds = new DataOutputStream(new FileOutputStream(new File(sysDir, ".ismigration"))))
    {
      ds.writeBoolean(true);
    }
    Map<String, String> r = UiTestSupport.run(OpenApplications.class, dir);
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals("<preferences/>", new String(Files.readAllBytes(new File(sysDir, "oracle.ide.1.0.0/preferences.xml").toPath()), "UTF-8"));
    assertEquals(r.toString(), "[Application1.jws [Project1.jpr]]", r.get("open"));
  }

  /** An application file of an older version is pending for its migrator, and done after it ran. */
  @Test
  public void anOlderApplicationGoesThroughTheWorkspaceMigrator() throws Exception
  {
    File file = File.createTempFile("old", ".jws");
    write(file, OLD_APPLICATION);
    Workspace workspace = new Workspace(URLFactory.newFileURL(file));
    NodeMigrator migrator = NodeMigrator.getNodeMigrator(NodeMigrator.getLookupKey(workspace));
    MigrationInfo[] infos = migrator.getMigrationInfos(new Node[] { workspace });
    assertEquals(MigrationInfo.MIGRATION_PENDING, migrator.checkVersions(infos));
    migrator.migrate(infos);
    assertEquals(MigrationInfo.MIGRATION_DONE, infos[0].getMigrationStatus());
  }

  private static final String OLD_APPLICATION = "<workspace xmlns='http://xmlns.oracle.com/ide/project/905'>"
    + "<list n='listOfChildren'><value v='Project1/Project1.jpr'/></list></workspace>";

  /** Reports the open applications with their projects. */
  public static class OpenApplications implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report)
    {
      List<String> open = new ArrayList<String>();
      for (Iterator it = Ide.getWorkspaces().getChildren(); it.hasNext(); )
      {
        Workspace workspace = (Workspace) it.next();
        open.add(workspace.getShortLabel() + " " + workspace.projects());
      }
      report.put("open", open.toString());
    }
  }

  private static void write(File file, String text) throws Exception
  {
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }
}
