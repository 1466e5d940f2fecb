/*
 * Holds the migration state of one document: a version string, a version status, a migration
 * status and the errors found. getVersion and getMigrationStatus first call the ensureVersionInfo
 * hook, which does nothing here. A subclass can therefore fill the fields lazily through the
 * *Directly setters before any value is read. The status constants are plain ints, and the setters
 * do not check them.
 */
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.ErrorInformation;
import oracle.ide.model.Node;

/**
 * What is known about migrating one document: its version, whether migration is needed, and
 * the errors met. Subclasses work out the version in ensureVersionInfo().
 */
public class MigrationInfo
{
  public static final int VERSION_UNKNOWN = 0;
  public static final int VERSION_OLDER = 1;
  public static final int VERSION_CURRENT = 2;
  public static final int VERSION_NEWER = 3;

  public static final int MIGRATION_NOT_NEEDED = 0;
  public static final int MIGRATION_PENDING = 1;
  public static final int MIGRATION_DONE = 2;
  public static final int MIGRATION_NOT_POSSIBLE = 3;
  public static final int MIGRATION_FAILED = 4;

  private final Node _node;
  private String _version;
  /**
   * The status starts unknown until a subclass sets it.
   */
  private int _versionStatus = VERSION_UNKNOWN;
  /**
   * By default a document counts as not needing migration, so checkVersions skips it.
   */
  private int _migrationStatus = MIGRATION_NOT_NEEDED;
  private final List<ErrorInformation> _errors = new ArrayList<ErrorInformation>();

  public MigrationInfo(Node node)
  {
    _node = node;
  }

  public Node getNode()
  {
    return _node;
  }

  /**
   * Runs on every call to getVersion and getMigrationStatus, so an override that should work only
   * once needs its own flag.
   */
  protected void ensureVersionInfo()
  {
  }

  public String getVersion()
  {
    ensureVersionInfo();
    return _version;
  }

  public int getMigrationStatus()
  {
    ensureVersionInfo();
    return _migrationStatus;
  }

  public void setMigrationStatus(int status)
  {
    _migrationStatus = status;
  }

  /**
   * Skips ensureVersionInfo, so it can be called from inside that hook without recursion.
   */
  protected String getVersionDirectly()
  {
    return _version;
  }

  protected void setVersionDirectly(String version)
  {
    _version = version;
  }

  protected void setVersionStatusDirectly(int status)
  {
    _versionStatus = status;
  }

  public void addError(ErrorInformation error)
  {
    _errors.add(error);
  }

  public List<ErrorInformation> getErrors()
  {
    // Returns a copy, so callers cannot change the stored errors.
    return new ArrayList<ErrorInformation>(_errors);
  }

  /** The version in a namespace URI's last path step (".../project/10130" gives "10130"), or null. */
  protected String getVersionFromNamespaceURI(String uri)
  {
    if (uri == null)
      return null;
    int slash = uri.lastIndexOf('/');
    // "urn:x/project/10130" gives "10130", but a URI ending in "/" or with no slash gives null.
    return slash >= 0 && slash < uri.length() - 1 ? uri.substring(slash + 1) : null;
  }
}
