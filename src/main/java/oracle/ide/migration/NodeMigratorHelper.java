package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

/**
 * One step of the migration of a kind of document, identified by key and version.
 */
public abstract class NodeMigratorHelper
{
  public abstract void migrate(MigrationInfo[] infos, TraversableContext tc);

  public abstract String getNodeMigratorHelperKey();

  public String getNodeMigratorHelperVersion()
  {
    return "0";
  }
}
