/*
 * Maps element classes to deployer factories and to an optional parent class, with every access to
 * the maps under the store's lock. Lookups walk up the superclass chain to the nearest class that
 * has a factory. getParentClass resolves what a SuperDeployer of a class stands for: the
 * registered parent if one is set, else the nearest registered superclass.
 */
package oracle.jdevimpl.deploy.fwk;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;
import oracle.jdeveloper.deploy.meta.MetadataException;
import oracle.jdevimpl.deploy.res.FwkArb;

/**
 * The deployer factories by element class; a class without one uses its nearest superclass's.
 */
public class DeployerFactoryStore
{
  private final Map<Class, DeployerFactory> _factories = new HashMap<Class, DeployerFactory>();
  /**
   * Holds a parent for each registered class, which may be null; null means getParentClass falls
   * back to the superclass chain.
   */
  private final Map<Class, Class> _parents = new HashMap<Class, Class>();

  public synchronized void addFactory(Class clazz, Class parentClazz, DeployerFactory factory)
    throws MetadataException
  {
    // Each class can be added only once. Replacing its factory needs upgradeFactory, which
    // requires an earlier add and keeps the parent.
    if (_factories.containsKey(clazz))
      throw new MetadataException(FwkArb.format(1, clazz.getName()));
    _factories.put(clazz, factory);
    _parents.put(clazz, parentClazz);
  }

  public synchronized void upgradeFactory(Class clazz, DeployerFactory factory)
    throws MetadataException
  {
    if (!_factories.containsKey(clazz))
      throw new MetadataException(FwkArb.format(2, clazz.getName()));
    _factories.put(clazz, factory);
  }

  /** The class whose deployers a super deployer of this class stands for, or null. */
  public synchronized Class getParentClass(Class clazz)
  {
    Class registered = findRegistered(clazz);
    if (registered == null)
      return null;
    Class parent = _parents.get(registered);
    // Example: ArchiveProfile, registered with parent Profile, gives Profile. Profile, registered
    // with a null parent, gives the nearest registered superclass of Profile, or null.
    return parent != null ? parent : findRegistered(registered.getSuperclass());
  }

  /** The deployer the class's factory makes for the sequence, or null. */
  public Deployer findDeployer(Class clazz, int deploySequence, DeployShell shell)
    throws DeployException
  {
    DeployerFactory factory;
    // Only the lookup is locked; newDeployer runs outside the lock, so other threads are not held
    // while a deployer is made.
    synchronized (this)
    {
      Class registered = findRegistered(clazz);
      factory = registered != null ? _factories.get(registered) : null;
    }
    return factory != null ? factory.newDeployer(deploySequence, shell) : null;
  }

  private Class findRegistered(Class clazz)
  {
    // Starts at the class itself and stops after Object, whose superclass is null; a null argument
    // returns null at once.
    for (Class c = clazz; c != null; c = c.getSuperclass())
      if (_factories.containsKey(c))
        return c;
    return null;
  }
}
