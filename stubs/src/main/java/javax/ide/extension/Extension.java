// Stand-in for the extension API library: an installed extension as read from its manifest.
package javax.ide.extension;

import java.util.Collection;

import javax.ide.util.Version;

public interface Extension
{
  String getID();

  String getName();

  Version getVersion();

  Collection<ExtensionDependency> getDependencies();
}
