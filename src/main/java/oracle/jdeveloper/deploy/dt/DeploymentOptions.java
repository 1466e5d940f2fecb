/*
 * Holds the IDE deployment settings as five private fields that have getters only. copyTo writes
 * all five into the target when it is a DeploymentOptions, or into a new instance otherwise, and
 * returns the one it filled.
 */
package oracle.jdeveloper.deploy.dt;

import java.net.URL;

import oracle.javatools.util.Copyable;

/**
 * The IDE's deployment settings (ide settings data "deployment-options"); unset values mean the
 * defaults (a "deploy" folder beside the project or workspace).
 */
public class DeploymentOptions implements Copyable
{
  private URL _deployOutputURL;
  private String _deployOutputFolder;
  private URL _applicationAbsoluteOutputURL;
  private String _applicationRelativeOutputFolder;
  private boolean _forceJarRewrite;

  public URL getDeployOutputURL()
  {
    return _deployOutputURL;
  }

  public String getDeployOutputFolder()
  {
    return _deployOutputFolder;
  }

  public URL getApplicationAbsoluteOutputURL()
  {
    return _applicationAbsoluteOutputURL;
  }

  public String getApplicationRelativeOutputFolder()
  {
    return _applicationRelativeOutputFolder;
  }

  public boolean isForceJarRewrite()
  {
    return _forceJarRewrite;
  }

  public Object copyTo(Object target)
  {
    // A target of another type, or null, is left alone and a new instance is filled instead. The
    // URLs and strings are shared by reference.
    DeploymentOptions copy = target instanceof DeploymentOptions ? (DeploymentOptions) target : new DeploymentOptions();
    copy._deployOutputURL = _deployOutputURL;
    copy._deployOutputFolder = _deployOutputFolder;
    copy._applicationAbsoluteOutputURL = _applicationAbsoluteOutputURL;
    copy._applicationRelativeOutputFolder = _applicationRelativeOutputFolder;
    copy._forceJarRewrite = _forceJarRewrite;
    return copy;
  }
}
