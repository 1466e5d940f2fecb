package oracle.ide.config;

import java.io.IOException;
import java.net.URL;

import oracle.ide.ExtensionRegistry;
import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.util.Copyable;

/**
 * The product preferences: one property tree kept in product-preferences.xml in the system
 * directory of the "oracle.ide" extension. Option classes (EnvironOptions, DockingConfigOptions,
 * ...) are views on a part of the tree.
 */
public class Preferences implements Copyable
{
  static final String FILENAME = "product-preferences.xml";
  private static final String NAMESPACE = "http://xmlns.oracle.com/ide/hash";
  private static final String ROOT = "ide:preferences";

  private static Preferences _preferences;
  private static boolean _readFailed;

  private final HashStructure _properties;
  private boolean _dirty;

  private Preferences(HashStructure properties)
  {
    _properties = properties;
    _properties.addStructureChangeListener(new StructureChangeListener()
      {
        public void structureValuesChanged(StructureChangeEvent event)
        {
          _dirty = true;
        }
      });
  }

  /** The product preferences, read from their file on first use. */
  public static synchronized Preferences getPreferences()
  {
    if (_preferences == null)
    {
      HashStructure properties = HashStructure.newInstance();
      URL url = getURL();
      if (url != null && URLFileSystem.exists(url))
      {
        try
        {
          new HashStructureIO(NAMESPACE, ROOT).open(url, properties);
        }
        catch (IOException e)
        {
          _readFailed = true;
          e.printStackTrace();
        }
      }
      _preferences = new Preferences(properties);
    }
    return _preferences;
  }

  private static URL getURL()
  {
    ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    URL dir = registry != null ? registry.getSystemDirectory("oracle.ide") : null;
    return dir != null ? URLFactory.newURL(dir, FILENAME) : null;
  }

  public HashStructure getProperties()
  {
    return _properties;
  }

  /** Whether the properties changed since these preferences were read or copied. */
  public boolean isDirty()
  {
    return _dirty;
  }

  /** A copy (target null), or the target's properties replaced by these. */
  public Object copyTo(Object target)
  {
    if (target == null)
      return new Preferences(_properties.copy());
    Preferences other = (Preferences) target;
    other._properties.clear();
    other._properties.putAll(_properties.copy());
    return other;
  }

  public void save() throws IOException
  {
    URL url = getURL();
    if (url == null)
      return;
    if (_readFailed)
      throw new IOException("Preferences could not be read from " + url + "; the file is left unchanged");
    URLFileSystem.mkdirs(URLFileSystem.getParent(url));
    new HashStructureIO(NAMESPACE, ROOT).save(url, _properties);
    _dirty = false;
  }
}
