package oracle.ide;

import java.net.URL;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * The program's extension registry: the extensions read from the manifests, their class
 * loaders, hooks and system directories.
 */
public abstract class ExtensionRegistry extends javax.ide.extension.ExtensionRegistry
{
  public static ExtensionRegistry getExtensionRegistry()
  {
    return (ExtensionRegistry) javax.ide.extension.ExtensionRegistry.getExtensionRegistry();
  }

  public static ExtensionRegistry getOracleRegistry()
  {
    return getExtensionRegistry();
  }

  /** The directory, under the program's system directory, where an extension keeps its files. */
  public abstract URL getSystemDirectory(String extensionId);

  /** True when the extension had no system directory when the program started. */
  public abstract boolean isNewlyInstalled(String extensionId);

  public abstract Logger getManifestLogger();

  public abstract Logger getLogger();

  /** The class loader with the given name ("ide-global" or an isolated extension's id). */
  public abstract ClassLoader getClassLoader(String name);

  public abstract Collection<String> getDisabledExtensions();

  public abstract String getNotLoadedReason(String extensionId);
}
