package oracle.jdeveloper.deploy.common;

import java.util.Iterator;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * A dependency on a deployment profile, found again by its name in its container.
 */
public interface ProfileDependable extends Dependable
{
  Profile getProfile();

  <T> T getProfile(Class<T> clazz);

  DataContainer getDataContainer();

  boolean doesExist();

  Iterator<Dependable> getDependencies();
}
