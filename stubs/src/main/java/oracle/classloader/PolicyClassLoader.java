// Stand-in for the class-loader library: a named URL class loader. It asks its parent first,
// then its own code sources, then the loaders it imports; it registers itself by name with
// ClassLoaderQuery.
package oracle.classloader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.classloader.util.VersionNumber;

public class PolicyClassLoader extends URLClassLoader
{
  private final String _name;
  private final List<PolicyClassLoader> _imports = new CopyOnWriteArrayList<PolicyClassLoader>();

  public PolicyClassLoader(String name, VersionNumber version, ClassLoader parent,
                           ConfigurationOrigin origin, Object policy)
  {
    super(new URL[0], parent);
    _name = name;
    ClassLoaderQuery.register(this);
  }

  public String getName()
  {
    return _name;
  }

  public void addCodeSource(URL url, ConfigurationOrigin origin) throws IOException
  {
    addURL(url);
  }

  public void addCodeSource(String path, ConfigurationOrigin origin) throws IOException
  {
    addURL(new File(path).toURI().toURL());
  }

  public void importLoader(PolicyClassLoader loader, ConfigurationOrigin origin)
  {
    if (loader != this && !_imports.contains(loader))
      _imports.add(loader);
  }

  /** Ends configuration (nothing to freeze in a URL class loader). */
  public void commit()
  {
  }

  protected Class<?> findClass(String name) throws ClassNotFoundException
  {
    try
    {
      return super.findClass(name);
    }
    catch (ClassNotFoundException e)
    {
      for (PolicyClassLoader imported : _imports)
      {
        try
        {
          return imported.loadClass(name);
        }
        catch (ClassNotFoundException ignored)
        {
          // try the next import
        }
      }
      throw e;
    }
  }

  public String toString()
  {
    return "PolicyClassLoader " + _name;
  }
}
