package oracle.ide.model;

import java.io.File;

import oracle.ide.migration.XMLMigrator;

/**
 * The migrator of the program's own settings; category 0 is the open workspaces. It is
 * registered in a manifest's &lt;migrators&gt; when the program migrates its workspaces.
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

  /** The workspaces are migrated after start by the migration manager; nothing to copy here. */
  public String[] migrate(File source, File destination)
  {
    return null;
  }
}
