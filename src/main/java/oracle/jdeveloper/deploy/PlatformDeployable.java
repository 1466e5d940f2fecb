package oracle.jdeveloper.deploy;

import oracle.jdeveloper.deploy.meta.Platform;

/**
 * An element deployed to a platform.
 */
public interface PlatformDeployable
{
  Platform getPlatform();
}
