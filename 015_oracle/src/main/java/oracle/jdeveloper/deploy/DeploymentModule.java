package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entries of the archive a deployment makes; its listeners hear of each entry added
 * (event type 6) or removed (7).
 */
public class DeploymentModule
{
  private final List<ArchiveEntry> _entries = new ArrayList<ArchiveEntry>();
  private final List<DeploymentModuleListener> _listeners = new CopyOnWriteArrayList<DeploymentModuleListener>();

  public void addDeploymentModuleListener(DeploymentModuleListener listener)
  {
    _listeners.add(listener);
  }

  public synchronized List<ArchiveEntry> getEntries()
  {
    return new ArrayList<ArchiveEntry>(_entries);
  }

  public void add(ArchiveEntry entry)
  {
    synchronized (this)
    {
      _entries.add(entry);
    }
    fire(DeploymentModuleEvent.ENTRY_ADDED, entry);
  }

  public void remove(ArchiveEntry entry)
  {
    synchronized (this)
    {
      _entries.remove(entry);
    }
    fire(DeploymentModuleEvent.ENTRY_REMOVED, entry);
  }

  private void fire(int type, ArchiveEntry entry)
  {
    DeploymentModuleEvent event = new DeploymentModuleEvent(this, type, entry);
    for (DeploymentModuleListener l : _listeners)
      l.moduleChanged(event);
  }
}
