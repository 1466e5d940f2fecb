package oracle.ide.migration;

import oracle.ide.Addin;

/**
 * Migrates the settings of an older version at start; set by the core at start.
 */
public abstract class MigrationManager
{
  private static MigrationManager _manager;

  public static MigrationManager getMigrationManager()
  {
    return _manager;
  }

  public static void setMigrationManager(MigrationManager manager)
  {
    _manager = manager;
  }

  /** Looks for older settings and migrates them. */
  public abstract void migrate();

  /** Ends the migration started by migrate(); called once the addins are loaded. */
  public abstract void finishMigration();
}
