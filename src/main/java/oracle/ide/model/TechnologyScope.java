/*
 * Keeps technology ids without duplicates, in the order they were first added. Every method is
 * synchronized on the scope, so calls from several threads do not interleave.
 */
package oracle.ide.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The technologies a project uses.
 */
public class TechnologyScope
{
  private final Set<TechId> _techIds = new LinkedHashSet<TechId>();

  public synchronized boolean contains(TechId techId)
  {
    return _techIds.contains(techId);
  }

  public synchronized void add(TechId techId)
  {
    _techIds.add(techId);
  }

  public synchronized void remove(TechId techId)
  {
    _techIds.remove(techId);
  }
}
