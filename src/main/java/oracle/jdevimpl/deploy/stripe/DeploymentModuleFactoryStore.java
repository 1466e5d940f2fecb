/*
 * Keeps one deployment module factory per element class and acts as a factory itself. addFactory
 * registers a class once, upgradeFactory replaces a class already registered, and
 * newDeploymentModule hands the element to the factory of the nearest registered class in its
 * superclass chain. The map is read and written only under the store's own lock.
 */
package oracle.jdevimpl.deploy.stripe;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.DeploymentModuleFactory;
import oracle.jdeveloper.deploy.meta.MetadataException;
import oracle.jdevimpl.deploy.res.FwkArb;

/**
 * The deployment module factories by element class; an element whose class (or superclass) has
 * none gets a plain module.
 */
public class DeploymentModuleFactoryStore implements DeploymentModuleFactory
{
  private final Map<Class<?>, DeploymentModuleFactory> _factories =
    new HashMap<Class<?>, DeploymentModuleFactory>();

  public synchronized void addFactory(Class<?> elementClass, DeploymentModuleFactory factory)
    throws MetadataException
  {
    if (_factories.containsKey(elementClass))
      throw new MetadataException(FwkArb.format(1, elementClass.getName()));
    _factories.put(elementClass, factory);
  }

  public synchronized void upgradeFactory(Class<?> elementClass, DeploymentModuleFactory factory)
    throws MetadataException
  {
    if (!_factories.containsKey(elementClass))
      throw new MetadataException(FwkArb.format(2, elementClass.getName()));
    _factories.put(elementClass, factory);
  }

  public DeploymentModule newDeploymentModule(Object element, DeployShell shell)
    throws DeployException
  {
    DeploymentModuleFactory factory = null;
    synchronized (this)
    {
      // Walks up from the element's own class and stops at the first hit or after Object. Example:
      // B extends A and only A is registered, so B misses and A hits. Interfaces are not searched.
      for (Class<?> c = element.getClass(); c != null && factory == null; c = c.getSuperclass())
        factory = _factories.get(c);
    }
    // The chosen factory runs after the lock is released.
    return factory != null ? factory.newDeploymentModule(element, shell) : new DeploymentModule();
  }
}
