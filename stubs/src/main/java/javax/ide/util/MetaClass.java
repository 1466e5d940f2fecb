// Stand-in for the extension API library: a class name with the loader that loads it, loaded late.
package javax.ide.util;

public final class MetaClass<T>
{
  private final ClassLoader _loader;
  private final String _className;

  public MetaClass(ClassLoader loader, String className)
  {
    _loader = loader;
    _className = className;
  }

  public String getClassName() { return _className; }

  public ClassLoader getClassLoader() { return _loader; }

  @SuppressWarnings("unchecked")
  public Class<T> toClass() throws ClassNotFoundException
  {
    return (Class<T>) Class.forName(_className, true, _loader);
  }

  public boolean equals(Object o)
  {
    return o instanceof MetaClass && _className.equals(((MetaClass) o)._className);
  }

  public int hashCode() { return _className.hashCode(); }

  public String toString() { return _className; }
}
