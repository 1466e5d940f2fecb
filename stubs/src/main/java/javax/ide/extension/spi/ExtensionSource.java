// Stand-in for the extension API library: where an extension's manifest was read from.
package javax.ide.extension.spi;

import java.net.URI;

public final class ExtensionSource
{
  private final URI _manifestURI;

  public ExtensionSource(URI manifestURI)
  {
    _manifestURI = manifestURI;
  }

  public URI getManifestURI()
  {
    return _manifestURI;
  }
}
