/*
 * The constructor finds the file and loads any existing values into memory. The getters parse the
 * stored strings and fall back to the given default, and each put updates memory and then rewrites
 * the whole file. The methods synchronize on the instance, so reads and rewrites do not overlap.
 */
package oracle.ide.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import oracle.ide.ExtensionRegistry;

/**
 * Small values the program remembers between sessions (dialog sizes, check box states), kept in
 * dtcache.properties in the system directory of the "oracle.ide" extension and written on each
 * change.
 */
public class DTCache
{
  private final Properties _values = new Properties();
  private final File _file;

  public DTCache()
  {
    ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    URL dir = registry != null ? registry.getSystemDirectory("oracle.ide") : null;
    // Without a registry or system directory, _file is null and values live only in memory for
    // this session.
    _file = dir != null ? new File(new File(java.net.URI.create(dir.toString())), "dtcache.properties") : null;
    if (_file != null && _file.isFile())
    {
      try (InputStream in = new FileInputStream(_file))
      {
        _values.load(in);
      }
      catch (IOException e)
      {
        // A failed read is printed, and the cache goes on with whatever was loaded.
        e.printStackTrace();
      }
    }
  }

  public synchronized boolean getBoolean(String key, boolean defaultValue)
  {
    String v = _values.getProperty(key);
    // Any stored text other than "true" (in any case) reads as false, not as the default.
    return v != null ? Boolean.parseBoolean(v) : defaultValue;
  }

  public synchronized void putBoolean(String key, boolean value)
  {
    put(key, String.valueOf(value));
  }

  public synchronized int getInteger(String key, int defaultValue)
  {
    String v = _values.getProperty(key);
    try
    {
      return v != null ? Integer.parseInt(v) : defaultValue;
    }
    catch (NumberFormatException e)
    {
      // A stored value such as "abc" gives the default.
      return defaultValue;
    }
  }

  public synchronized void putInteger(String key, int value)
  {
    put(key, String.valueOf(value));
  }

  private void put(String key, String value)
  {
    _values.setProperty(key, value);
    if (_file == null)
      return;
    // Creates the directory when missing; every put writes out all keys, not just the changed one.
    _file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(_file))
    {
      _values.store(out, null);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
