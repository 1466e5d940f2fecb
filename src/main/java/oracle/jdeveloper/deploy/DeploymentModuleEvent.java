/*
 * Carries one module change: the module is the event source, with an int type code and the archive
 * entry concerned, both fixed at construction.
 */
package oracle.jdeveloper.deploy;

import java.util.EventObject;

/**
 * A change of a deployment module.
 */
public class DeploymentModuleEvent extends EventObject
{
  private final int _type;
  private final ArchiveEntry _entry;

  public DeploymentModuleEvent(DeploymentModule module, int type, ArchiveEntry entry)
  {
    super(module);
    _type = type;
    _entry = entry;
  }

  public int getType()
  {
    return _type;
  }

  public ArchiveEntry getArchiveEntry()
  {
    return _entry;
  }
}
