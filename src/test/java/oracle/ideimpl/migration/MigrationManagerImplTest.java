package oracle.ideimpl.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.ide.util.Version;

import oracle.ide.net.URLFactory;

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
   * answer stored in .ismigration no dialog is shown, and preferences.xml arrives in the new
   * system folder. Migration runs only with a UI, so the program runs in its own JVM (Xvfb).
   */
  @Test
  public void olderSettingsAreMigratedAtStart() throws Exception
  {
    File root = Files.createTempDirectory("mig-start").toFile();
    File user = new File(root, "user");
    File sysDir = new File(user, "system" + oracle.ide.Version.VER);
    File old = new File(user, "system0.9.0/oracle.ide.0.9.0");
    old.mkdirs();
    sysDir.mkdirs();
    Files.write(new File(old, "preferences.xml").toPath(), "<preferences/>".getBytes("UTF-8"));
    try (DataOutputStream ds = new DataOutputStream(new FileOutputStream(new File(sysDir, ".ismigration"))))
    {
      ds.writeBoolean(true);
    }
    // an extension that brings a migrator (migration runs only when one is registered)
    File extDir = new File(root, "extensions");
    extDir.mkdirs();
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(extDir, "mig.jar"))))
    {
      jar.putNextEntry(new JarEntry("META-INF/extension.xml"));
      jar.write(("<extension id='test.migration' version='1.0.0'><hooks><migrators>"
                 + "<migrator>oracle.ide.model.IdeSystemMigrator</migrator></migrators></hooks></extension>").getBytes("UTF-8"));
    }

    List<String> cmd = new ArrayList<String>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"),
      "-Dide.user.dir=" + user, "-Dide.system.dir=" + sysDir, "-Dide.extensions.dir=" + extDir,
      "oracle.ide.boot.Launcher"));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    File migrated = new File(sysDir, "oracle.ide.1.0.0/preferences.xml");
    try
    {
      for (int i = 0; i < 600 && !migrated.exists() && p.isAlive(); i++)
        Thread.sleep(100);
    }
    finally
    {
      p.destroy();
    }
    assertTrue(migrated.exists());
    assertEquals("<preferences/>", new String(Files.readAllBytes(migrated.toPath()), "UTF-8"));
  }
}
