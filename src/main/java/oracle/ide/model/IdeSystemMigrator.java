package oracle.ide.model;

import java.io.File;
import java.io.IOException;

import oracle.ide.Ide;
import oracle.ide.migration.XMLMigrator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * The migrator of the program's own settings; category 0 is the open workspaces: the older
 * system folder's list of them (beside the source folder) is copied to where the start reads
 * it. The migration manager then migrates the workspaces themselves after the start.
 */
public class IdeSystemMigrator extends XMLMigrator
{
  public int[] getMigrationCategories()
  {
    return new int[] { 0 };
  }

  public String getDescription(int category)
  {
    return "workspaces";
  }

  public boolean canMigrate(int category, File source)
  {
    return workspacesFile(source).isFile();
  }

  public String[] migrate(File source, File destination)
  {
    if (!isSelected(0))
      return null;
    try
    {
      URLFileSystem.copy(URLFactory.newFileURL(workspacesFile(source)), Ide.getWorkspaces().getURL());
      return null;
    }
    catch (IOException e)
    {
      return new String[] { e.getMessage() };
    }
  }

  private static File workspacesFile(File source)
  {
    return new File(source.getParentFile(), URLFileSystem.getFileName(Ide.getWorkspaces().getURL()));
  }
}
