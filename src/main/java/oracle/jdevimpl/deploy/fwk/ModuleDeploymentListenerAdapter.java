package oracle.jdevimpl.deploy.fwk;

import oracle.jdeveloper.deploy.ModuleDeploymentListener;
import oracle.jdeveloper.deploy.meta.PlatformType;

/**
 * Registers a module deployment listener with the profiles of a class.
 */
public interface ModuleDeploymentListenerAdapter
{
  void register(Class<?> profileClass, PlatformType type, ModuleDeploymentListener listener,
                double priority);

  void unregister(ModuleDeploymentListener listener);
}
