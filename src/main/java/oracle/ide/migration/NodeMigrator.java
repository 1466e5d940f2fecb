/*
 * Keeps a static registry of migrators under string keys (getLookupKey gives a node's class name),
 * and each migrator keeps its own list of helpers. A caller makes one MigrationInfo per node with
 * getMigrationInfos, asks checkVersions whether any is pending, and then calls migrate. migrate
 * runs the helpers on each pending document and marks it done.
 */
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.model.Node;

/**
 * Migrates documents of one kind (looked up by node class name) through its helpers.
 */
public abstract class NodeMigrator
{
  /**
   * ConcurrentHashMap rejects null keys: registering under null throws, while a null lookup is
   * guarded and returns null.
   */
  private static final Map<String, NodeMigrator> _migrators = new ConcurrentHashMap<String, NodeMigrator>();

  private final List<NodeMigratorHelper> _helpers = new ArrayList<NodeMigratorHelper>();

  public static NodeMigrator getNodeMigrator(String key)
  {
    return key != null ? _migrators.get(key) : null;
  }

  public static void registerNodeMigrator(String key, NodeMigrator migrator)
  {
    // A second migrator under the same key replaces the first.
    _migrators.put(key, migrator);
  }

  public static String getLookupKey(Node node)
  {
    return node.getClass().getName();
  }

  public synchronized void addHelper(NodeMigratorHelper helper)
  {
    _helpers.add(helper);
  }

  public synchronized NodeMigratorHelper[] getHelpers()
  {
    // A copy taken under the lock, so callers can iterate while helpers are added.
    return _helpers.toArray(new NodeMigratorHelper[_helpers.size()]);
  }

  /** The helpers that apply to one document. */
  protected NodeMigratorHelper[] getHelpers(MigrationInfo info)
  {
    // By default every helper applies; subclasses can narrow the list per document.
    return getHelpers();
  }

  public abstract MigrationInfo getMigrationInfo(Node node);

  public MigrationInfo[] getMigrationInfos(Node[] nodes)
  {
    MigrationInfo[] infos = new MigrationInfo[nodes.length];
    for (int i = 0; i < nodes.length; i++)
      infos[i] = getMigrationInfo(nodes[i]);
    return infos;
  }

  /** MIGRATION_PENDING when any document needs migration, else MIGRATION_NOT_NEEDED. */
  public int checkVersions(MigrationInfo[] infos)
  {
    // Stops at the first pending document.
    for (MigrationInfo info : infos)
      if (info.getMigrationStatus() == MigrationInfo.MIGRATION_PENDING)
        return MigrationInfo.MIGRATION_PENDING;
    return MigrationInfo.MIGRATION_NOT_NEEDED;
  }

  /** Runs the helpers on the pending documents and marks them done. */
  public MigrationInfo[] migrate(MigrationInfo[] infos)
  {
    for (MigrationInfo info : infos)
    {
      if (info.getMigrationStatus() != MigrationInfo.MIGRATION_PENDING)
        continue;
      for (NodeMigratorHelper helper : getHelpers(info))
        helper.migrate(new MigrationInfo[] { info }, null);
      // Reached only if no helper throws. An exception leaves the document pending.
      info.setMigrationStatus(MigrationInfo.MIGRATION_DONE);
    }
    return infos;
  }
}
