package oracle.ide.model;

import oracle.ide.util.VersionNumber;
import oracle.javatools.data.HashStructure;

/**
 * The version breadcrumbs in a project or workspace file: "version/current" and, per
 * migration key, "version/&lt;key&gt;".
 */
public class ProjectVersion
{
  private final HashStructure _hash;

  public ProjectVersion(HashStructure hash)
  {
    _hash = hash;
  }

  public VersionNumber getCurrentVersion()
  {
    return getCurrentVersion("current");
  }

  public VersionNumber getCurrentVersion(String key)
  {
    HashStructure versions = _hash != null ? _hash.getHashStructure("version") : null;
    String v = versions != null ? versions.getString(key) : null;
    return v != null ? new VersionNumber(v) : null;
  }
}
