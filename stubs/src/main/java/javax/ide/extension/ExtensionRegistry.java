// Stand-in for the extension API library: the registry of the extensions loaded from manifests.
package javax.ide.extension;

import java.util.Collection;

public abstract class ExtensionRegistry
{
  private static ExtensionRegistry _registry;

  public static ExtensionRegistry getExtensionRegistry()
  {
    return _registry;
  }

  protected static void setExtensionRegistry(ExtensionRegistry registry)
  {
    _registry = registry;
  }

  public abstract Extension findExtension(String id);

  public abstract Collection<Extension> getExtensions();

  public abstract ExtensionHook getHook(String elementName);
}
