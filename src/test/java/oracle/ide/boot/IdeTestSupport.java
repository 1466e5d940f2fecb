package oracle.ide.boot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import oracle.ide.Version;

/**
 * Boots the program headless once per JVM, with its user and system directories in a new
 * temporary folder. Call boot() from @BeforeClass.
 */
public final class IdeTestSupport
{
  private static File _root;

  private IdeTestSupport()
  {
  }

  public static synchronized File boot()
  {
    if (_root == null)
    {
      try
      {
        _root = Files.createTempDirectory("ide-test").toFile();
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
      File user = new File(_root, "user");
      System.setProperty("ide.user.dir", user.getPath());
      System.setProperty("ide.system.dir", new File(user, "system" + Version.VER).getPath());
      System.setProperty("ide.home", new File(_root, "home").getPath());
      Launcher.start(new String[] { "-noui" }, null);
    }
    return _root;
  }
}
