// Stand-in for the class-loader library: the named loaders created so far.
package oracle.classloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClassLoaderQuery
{
  private static final Map<String, PolicyClassLoader> _loaders = new LinkedHashMap<String, PolicyClassLoader>();

  private ClassLoaderQuery()
  {
  }

  static synchronized void register(PolicyClassLoader loader)
  {
    _loaders.put(loader.getName(), loader);
  }

  public static synchronized ClassLoader findLoader(String name)
  {
    return _loaders.get(name);
  }

  public static synchronized Collection<PolicyClassLoader> getAllLoaders()
  {
    return new ArrayList<PolicyClassLoader>(_loaders.values());
  }
}
