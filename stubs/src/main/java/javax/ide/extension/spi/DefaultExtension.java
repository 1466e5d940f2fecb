// Stand-in for the extension API library: the extension data read from one manifest.
package javax.ide.extension.spi;

import java.util.ArrayList;
import java.util.Collection;

import javax.ide.extension.Extension2;
import javax.ide.extension.ExtensionDependency;
import javax.ide.util.Version;

public class DefaultExtension implements Extension2
{
  private final String _id;
  private String _name;
  private Version _version = new Version("1.0");
  private PreferredLoader _loader = PreferredLoader.GLOBAL;
  private ExtensionSource _source;
  private final Collection<ExtensionDependency> _dependencies = new ArrayList<ExtensionDependency>();

  public DefaultExtension(String id)
  {
    _id = id;
  }

  public String getID() { return _id; }

  public String getName() { return _name != null ? _name : _id; }

  public void setName(String name) { _name = name; }

  public Version getVersion() { return _version; }

  public void setVersion(Version version) { _version = version; }

  public Collection<ExtensionDependency> getDependencies() { return _dependencies; }

  public PreferredLoader getPreferredLoader() { return _loader; }

  public void setPreferredLoader(PreferredLoader loader) { _loader = loader; }

  public ExtensionSource getSource() { return _source; }

  public void setSource(ExtensionSource source) { _source = source; }

  public String toString() { return _id; }
}
