package oracle.ide.util;

/**
 * String properties by key.
 */
public interface PropertyAccess
{
  String getProperty(String key, String defaultValue);

  void setProperty(String key, String value);
}
