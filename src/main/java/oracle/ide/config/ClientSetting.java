package oracle.ide.config;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Navigable;
import oracle.ide.util.Assert;
import oracle.ide.util.ModelUtil;
import oracle.ide.xml.XMLUtil;
import oracle.javatools.marshal.ObjectStore;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.Copyable;

/**
 * Represents the data in an instance's client preferences directory.
 */
public final
class ClientSetting
  implements Copyable
{
  /**
   * This leaves _url null, and hashCode dereferences _url, so a URL must be set before hashing.
   */
  ClientSetting()
  {
  }

  public boolean hasData(String dataKey)
  {
    boolean result;

    // Before opening, the answer depends only on whether the settings file exists, not on the key,
    // and nothing is read.
    if (isOpen())
    {
      // Get it directly from the _clientData
      result = _clientData.containsKey(dataKey);
    }
    else
    {
      // Otherwise check whether the settings file exists.
      result = URLFileSystem.exists(getURL());
    }

    return result;
  }

  /**
   * Any failure, including a failed open or a value that is not Copyable, is logged at INFO and
   * yields null. A missing key also yields null.
   */
  public Copyable getData(String key)
    throws TransientMarker
  {
    Copyable result = null;
    try
    {
      ensureOpen();
      result = (Copyable)_clientData.get(key);
    }
    catch (Throwable exception)
    {
      Logger clientSettingsLogger = Logger.getLogger(ROOT_TAG);
      clientSettingsLogger.log(
        Level.INFO,
        "exception getting data at key " + key + " for extension " +
                                                           _extensionID,
        exception);
    }
    return result;
  }

  /**
   * Saves the value into a specific key within this client setting. If this is
   * not done, no calls to <code>Settings.save()</code> will result in
   * saving the data at the key. The data is committed to the XML file via
   * marshal engine when <code>Settings.save()</code> is called.
   */
  public void putData(String key, Copyable data)
  {
    try
    {
      ensureOpen();
      _clientData.put(key, data);
      // indicate that there is data to be saved
      Ide.getSettings().setData(key, this);
    }
    catch (Throwable exception)
    {
      Logger clientSettingsLogger = Logger.getLogger(ROOT_TAG);
      clientSettingsLogger.log(Level.INFO,
        "exception putting data at key " + key + " for extension " +
                                                           _extensionID,
      exception);
    }
  }

  public void save() throws IOException
  {
    // A setting that was never opened holds no loaded or changed data, so nothing is written.
    if (isOpen())
    {
      Object2Dom o2d = Object2Dom.newInstance();
      o2d.setNamespaceURI(NAMESPACE_URI);

      URL targetURL = getURL();
      URL targetDirectory = URLFileSystem.getParent(targetURL);

      // To avoid file corruption, first save the preference data
      // to a temporary file and then copy it to the IDE preference
      // location.
      URL tmpURL = null;
      try
      {
        // The temp file sits in the target's directory. If writing it fails, the method returns
        // and the existing preferences file is kept.
        tmpURL = URLFileSystem.createTempFile("pref", null,
                                              targetDirectory);

        o2d.toDocument(_clientData, ROOT_TAG, tmpURL);
      }
      catch (IOException ioe)
      {
        Assert.println("Cannot update " + targetURL.toString() + ". " +
                       "Keeping the previous preferences.\n" +
                       ioe.getMessage());
        if (tmpURL != null)
        {
          URLFileSystem.delete(tmpURL);
        }
        return;
      }

      // Reached only after the whole document was written to the temp file.
      URLFileSystem.copy(tmpURL, targetURL);
      URLFileSystem.delete(tmpURL);
    }
  }

  public void open() throws IOException
  {
    if ( ! isOpen() )
    {
      // A setting whose file does not exist yet is only marked open, with empty data, and is not
      // registered here.
      if (!isNew())
      {
        // Drops entries copied in while closed, so the map holds exactly what the file holds.
        _clientData.clear();

        // Skip reading an empty file
        if (URLFileSystem.getLength(getURL()) != 0)
        {
          Object2Dom o2d = Object2Dom.newInstance();
          Object obj = o2d.toObject(getURL());

          // Content that is not a Map is ignored, leaving the data empty.
          if (obj instanceof Map)
          {
            _clientData.putAll((Map)obj);
          }
        }

        // Register the setting with the Settings table
        Ide.getSettings().addClientSetting(this);
      }

      _isOpen = true;
    }
  }

  public URL getURL()
  {
    return _url;
  }

  public void setURL(URL url)
  {
    _url = url;
  }

  public boolean isNew()
  {
    return !URLFileSystem.exists(getURL());
  }

  public boolean isOpen()
  {
    return _isOpen;
  }

  public String getExtensionID()
  {
    return _extensionID;
  }

  public void putExtensionID(String extensionID)
  {
    _extensionID = extensionID;
  }

  public Object copyTo(Object targetInstance)
  {
    ClientSetting object = (ClientSetting)targetInstance;
    if (object == null)
    {
      object = new ClientSetting();
    }
    copyToImpl(object);
    return object;
  }

  protected final void copyToImpl(ClientSetting object)
  {
    // The map is deep-copied; URL, open flag and extension ID are shared values. The transient
    // object store is not copied.
    ModelUtil.deepCopy(_clientData, object._clientData);
    object._url = _url;
    object._isOpen = _isOpen;
    object._extensionID = _extensionID;
  }

  public boolean equals(Object object)
  {
    boolean areEqual;
    if (object != null && object.getClass() == getClass())
    {
      areEqual = equalsImpl((ClientSetting)object);
    }
    else
    {
      areEqual = false;
    }
    return areEqual;
  }

  public int hashCode()
  {
    // Uses only _url. Objects equal under equalsImpl have equal URLs, so this stays consistent
    // with equals.
    return _url.toString().hashCode()+1234;
  }

  /**
   * Registers a Navigable instance with the settings.
   * @param ui a Navigable instance. Must not be <tt>null</tt>.
   */
  public static void registerUI(Navigable ui)
  {
    IdeSettings.registerUI(ui);
  }

  /**
   * Deregisters a Navigable instance with the settings.
   * @param ui a Navigable instance. Must not be <tt>null</tt>.
   */
  public static void deregisterUI(Navigable ui)
  {
    IdeSettings.deregisterUI(ui);
  }


  /**
   * Returns the named ClientSetting for a specific extension. If it does not
   * already exist, a new one is created with the IDE-defined default name.
   */
  public static ClientSetting findOrCreate(String extensionID)
  {
    return findOrCreate(extensionID, FILENAME);
  }

  /**
   * As <code>findOrCreate(String)</code> but allows an extension to have more
   * than one ClientSetting.
   */
  public static ClientSetting findOrCreate(String extensionID, String filename)
  {
    ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
    URL url = URLFactory.newURL(er.getSystemDirectory(extensionID),
                                filename);
    // Reuses an instance already registered for this URL. A new one is registered only when it is
    // opened over an existing file.
    ClientSetting setting = Ide.getSettings().findClientSetting(url);

    if(setting == null)
    {
      setting = new ClientSetting(url);
      setting.putExtensionID(extensionID);
    }

    return setting;
  }

  protected final boolean equalsImpl(ClientSetting setting)
  {
    return ModelUtil.areEqual(_url, setting._url) &&
           ModelUtil.areEqual(_clientData, setting._clientData) &&
           ModelUtil.areEqual(_extensionID, setting._extensionID);
  }

  protected ObjectStore getObjectStore()
  {
    if (_objectStore == null)
    {
      _objectStore = Object2Dom.newInstance();
      _objectStore.setNamespaceURI(NAMESPACE_URI);
    }

    return _objectStore;
  }

  protected void ensureOpen() throws IOException
  {
    if (!isOpen())
    {
      open();
    }
  }

  protected Map getClientData()
  {
    try
    {
      ensureOpen();
    }
    catch (Throwable exception)
    {
      // Failure is logged at SEVERE, but the map is still returned and may be empty.
      Logger clientSettingsLogger = Logger.getLogger(ROOT_TAG);
      clientSettingsLogger.log(Level.SEVERE,
        "exception getting client data for extension " + _extensionID,
        exception);
    }

    return _clientData;
  }

  protected ClientSetting(URL url)
  {
    this();
    _url = url;
  }

  private final HashMap _clientData = new HashMap();
  private URL   _url;
  private String _extensionID;
  /**
   * Transient fields are left out of marshalling and out of copyTo.
   */
  private transient Object2Dom _objectStore;
  private transient boolean _isOpen = false;

  // String used for labeling the client settings XML root node.
  public static final String ROOT_TAG = "client-settings";
  // XML Namespace for the client settings
  public static final String NAMESPACE_URI =
    XMLUtil.toNamespaceURI("client-preferences");
  // Name of the file in the client settings space used to hold the preferences
  public static final String FILENAME = "preferences.xml";
}
