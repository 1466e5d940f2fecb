// Stand-in for the class-loader library: why a loader or code source was configured.
package oracle.classloader;

public final class ConfigurationOrigin
{
  private final Object _type;
  private final String _source;

  public ConfigurationOrigin(Object type, String source)
  {
    _type = type;
    _source = source;
  }

  public String toString()
  {
    return _type + " " + _source;
  }
}
