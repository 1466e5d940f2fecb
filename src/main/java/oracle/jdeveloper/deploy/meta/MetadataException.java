package oracle.jdeveloper.deploy.meta;

import oracle.jdeveloper.deploy.DeployException;

/**
 * The deployment set-up is wrong: a deployer or factory is missing or registered twice.
 */
public class MetadataException extends DeployException
{
  public MetadataException(String message)
  {
    super(message);
  }
}
