/*
 * Reads and writes the target platform, either on a deploy shell or as a property of an IDE
 * context. Each getInstance call makes a new view that holds only one of the two.
 */
package oracle.jdeveloper.deploy.shell;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.meta.Platform;

/**
 * The Java deployment settings of a context or a shell: the target platform.
 */
public final class JavaDeployment
{
  /**
   * Prefixed with the class name, so the key does not clash with other context properties.
   */
  private static final String PLATFORM_KEY = JavaDeployment.class.getName() + ".platform";

  private final Context _context;
  private final DeployShell _shell;

  private JavaDeployment(Context context, DeployShell shell)
  {
    _context = context;
    _shell = shell;
  }

  public static JavaDeployment getInstance(Context context)
  {
    return new JavaDeployment(context, null);
  }

  public static JavaDeployment getInstance(DeployShell shell)
  {
    return new JavaDeployment(null, shell);
  }

  public Platform getPlatform()
  {
    // The shell is used when present; otherwise the value comes from the context property and is
    // cast to Platform.
    return _shell != null ? _shell.getPlatform() : (Platform) _context.getProperty(PLATFORM_KEY);
  }

  public void setPlatform(Platform platform)
  {
    if (_shell != null)
      _shell.setPlatform(platform);
    else
      _context.setProperty(PLATFORM_KEY, platform);
  }
}
