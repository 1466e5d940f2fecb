/*
 * Collects the archive entries under the instance lock; getEntries hands out a copy, so callers
 * can iterate it while other threads keep adding.
 */
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the archive a deployment makes.
 */
public class DeploymentModule
{
  private final List<ArchiveEntry> _entries = new ArrayList<ArchiveEntry>();

  public synchronized List<ArchiveEntry> getEntries()
  {
    return new ArrayList<ArchiveEntry>(_entries);
  }

  public synchronized void add(ArchiveEntry entry)
  {
    _entries.add(entry);
  }
}
