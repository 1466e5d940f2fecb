package oracle.ide.boot;

import java.io.File;

/**
 * The build output directory of an isolated extension when run from a modular build: the
 * directory &lt;ide.modular.build.dir&gt;/&lt;extension id&gt;, when that property is set.
 */
public final class IsolatedExtensionsModuleOutputProcessor
{
  private IsolatedExtensionsModuleOutputProcessor()
  {
  }

  public static boolean hasModularBuildDirectory(String extensionId)
  {
    File dir = getModularBuildDirectory(extensionId);
    return dir != null && dir.isDirectory();
  }

  public static File getModularBuildDirectory(String extensionId)
  {
    String root = System.getProperty("ide.modular.build.dir");
    return root != null ? new File(root, extensionId) : null;
  }
}
