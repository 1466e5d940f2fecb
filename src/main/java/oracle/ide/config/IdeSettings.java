/*
 * Holds the IDE settings in three maps: named values or file URLs (_configData), ClientSetting
 * objects keyed by URL (_clientSettings), and legacy objects that lookups check first
 * (_legacyConfigData). load() reads _configData from settings.xml and registers a one-shot
 * listener that finishes keystroke mapping once add-ins are loaded. save() writes _configData and
 * then each ClientSetting. showDialog edits deep copies of these settings and of Preferences; only
 * on OK does it copy them back, save them, and possibly offer to exit or restart. The navigable
 * registry, the lazily loaded extension pages and the last tree selection are static, so all
 * instances share them.
 */
package oracle.ide.config;

import java.awt.Frame;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.IdeAdapter;
import oracle.ide.IdeEvent;
import oracle.ide.dialogs.SizeKeeperCallback;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.keyboard.KeyStrokeOptions;
import oracle.ide.keyboard.XMLKeystrokeContextDefs;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.NavigableRegistry;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.EnvironOptionsArb;
import oracle.ide.resource.ExtensionBundle;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.Namespace;
import oracle.ide.xml.XMLUtil;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.ModelUtil;

public class IdeSettings
  implements Copyable
{
  /**
   * Resolved against the "oracle.ide" system directory in getConfigURL; both load and save use
   * that location.
   */
  public static final String FILENAME = "settings.xml";
  /**
   * Key under which the dialog's Namespace holds the edited IdeSettings copy; the OK handler reads
   * the copy back through it.
   */
  public static final String DATA_KEY = "ide-options";
  public static final String NAMESPACE_URI =
    XMLUtil.toNamespaceURI("ide-preferences");
  public static final String ROOT_TAG = "ide-settings";

  /**
   * Static, so registrations from registerUI and loadExtensionPages affect every instance and
   * every later dialog.
   */
  private static final NavigableRegistry _registry = new NavigableRegistry();

  //
  //  Variables
  //
  private HashMap _configData = new HashMap();
  /**
   * Keyed by URL, so several data keys whose _configData entry is the same URL share one
   * ClientSetting.
   */
  private HashMap _clientSettings = new HashMap();
  /**
   * hasData, getData and getClientSetting consult this map before _configData, so a legacy entry
   * hides any entry with the same key.
   */
  private HashMap _legacyConfigData = new HashMap();

  /**
   * Last tree selection in the settings dialog, kept across openings and reused when no explicit
   * selection path is given.
   */
  private static String[] _oldPath = null;

  /**
   * Read only from the edited copy in the OK handler to decide whether to offer exit or restart;
   * copyToImpl and equalsImpl ignore it.
   */
  private transient boolean _askExit;
  
  private static final  String EXTENSION_DIALOG_ID = "/preferences";
  private static final String ENVIRONMENT_PAGE_ID = "environment";
  
  /**
   * Set before the loop in loadExtensionPages, so extension pages are fetched at most once even if
   * that loop fails.
   */
  private static boolean _loadedExtensionPages = false;
  /**
   * Stays null when no extension page has the id "environment"; getEnvironNavigable then returns
   * an empty Navigable.
   */
  private static Navigable _environNavigable = null;

  //
  //  Constructors
  //
  public IdeSettings()
  {
  }

  /**
   * A null argument gives empty settings; otherwise all three maps are deep-copied from the
   * argument.
   */
  public IdeSettings(IdeSettings ideSettings)
  {
    if (ideSettings != null)  ideSettings.copyToImpl(this);
  }

  /**
   * Used by copyTo(null), so the new instance gets init() defaults before copyToImpl copies the
   * maps into it.
   */
  private IdeSettings(boolean init)
  {
    if (init)   init();
  }

  //
  //  Interfaces
  //
  public void register()
  {
  }

  /**
   * Registers the legacy environment options, adds default keystroke options and ignore list only
   * where no value exists, and adds the accelerator definitions.
   */
  public void init()
  {
    //
    // Legacy
    //
    Preferences prefs = Preferences.getPreferences();
    // putLegacyData copies any existing value into the new EnvironOptions before moving the key to
    // the legacy map, so loaded values survive.
    putLegacyData("environment-options", EnvironOptions.getInstance(prefs));

    // Checked first so that values already loaded by load() are not replaced by fresh defaults.
    if (getData(KeyStrokeOptions.KEY_SETTINGS)==null)
      setData(KeyStrokeOptions.KEY_SETTINGS, new KeyStrokeOptions());
    
    if (getData("global-ignore-list")==null)
      setData("global-ignore-list", new GlobalIgnoreList());

    KeyStrokeContextRegistry kscr= Ide.getKeyStrokeContextRegistry();
    
    kscr.addAcceleratorDefinitionFile(
      this.getClass().getClassLoader(), "oracle/ide/config/accelerators.xml" );

  }

  public Object copyTo(Object copyObj)
  {
    // A null argument creates an initialised instance; a non-IdeSettings argument throws
    // ClassCastException.
    IdeSettings ret = (copyObj!=null) ? (IdeSettings)copyObj : new IdeSettings(true);
    copyToImpl(ret);
    return ret;
  }



  protected final void copyToImpl(IdeSettings opt)
  {
    // All three maps are copied, so the target carries legacy objects and cached ClientSettings as
    // well as raw config entries.
    ModelUtil.deepCopy(_configData, opt._configData);
    ModelUtil.deepCopy(_clientSettings, opt._clientSettings);
    ModelUtil.deepCopy(_legacyConfigData, opt._legacyConfigData);
  }

  public static void registerUI(Navigable ui)
  {
    _registry.registerUI(ui);
  }

  public static void deregisterUI(Navigable ui)
  {
    _registry.deregisterUI(ui);
  }


  public static Navigable[] getNavigables()
  {
    return getNavigablesInternal();
  }
  
  // Private method that serves both getNavigables() and the
  // environment navigable lookup.
  private static Navigable[] getNavigablesInternal() {
    if (!_loadedExtensionPages)
      loadExtensionPages();
    return _registry.getNavigables();
  }
  
  private static void loadExtensionPages() {
    _loadedExtensionPages = true;
    // Each navigable from the "/preferences" extension dialog is cast to ExtensionNavigable; any
    // other type throws ClassCastException here.
    Collection<Navigable> navigables =
                SettingsUIRegistry.getExtensionNavigables(EXTENSION_DIALOG_ID);
    for(Navigable n : navigables) {
      ExtensionSettingsPage page = ((ExtensionNavigable)n).getPage();
      // The environment page is both remembered and registered like every other page.
      if (ENVIRONMENT_PAGE_ID.equals(page.getId()))
        _environNavigable = n;
      registerUI(n);
    }
  }
  
  
  public boolean isAskExit()
  {
    return _askExit;
  }

  
  public void setAskExit(boolean askExit)
  {
    this._askExit = askExit;
  }

  public Navigable getEnvironNavigable() {    
    if (_environNavigable == null) {
      // if we haven't loaded extension-based pages yet, this will
      // force this to happen
      getNavigablesInternal();
    }
    if (_environNavigable == null) {
      // It's possible that there is no extension for the environment
      // page; we need to return something here
      return new Navigable(null, null);
    } else {
      return _environNavigable;
    }
  }

  //
  //  Public Methods
  //
  public boolean hasData(String dataKey)
  {
    // A legacy entry counts as present without looking at _configData.
    if (_legacyConfigData.get(dataKey) != null)    return true;
    //
    //  Do not instantiate the setting; only check that its file exists.
    //
    Object data = _configData.get(dataKey);
    // A URL entry counts as present only if its file exists; no ClientSetting is created here.
    if (data instanceof URL)
    {
      URL url = (URL)data;
      return URLFileSystem.exists(url);
    }
    return data != null;
  }


  /**
   * Returns null when the key is in the legacy map, is missing, or maps to a non-URL value;
   * otherwise finds or creates and caches the ClientSetting for that URL.
   */
  public ClientSetting getClientSetting(String dataKey) throws TransientMarker
  {
    Object data = _legacyConfigData.get(dataKey);
    if (data == null)
    {
      data = _configData.get(dataKey);
      if (data instanceof URL)
      {
        URL url = (URL)data;
        ClientSetting setting = findClientSetting(url);
        if (setting==null)
        {
          setting = new ClientSetting(url);
          _clientSettings.put(setting.getURL(), setting);
        }
        return setting;
      }
    }
    return null;
  }

  
  /**
   * Missing keys give null; URL entries are resolved through their ClientSetting (created and
   * cached on first use) by asking it for the same key; other values are returned as stored.
   */
  public Object getData(String dataKey) throws TransientMarker
  {
    Object data = _legacyConfigData.get(dataKey);
    if (data == null)
    {
      data = _configData.get(dataKey);
      if (data instanceof URL)
      {
        URL url = (URL)data;
        ClientSetting setting = findClientSetting(url);
        if (setting==null)
        {
          setting = new ClientSetting(url);
          _clientSettings.put(setting.getURL(), setting);
        }
        data = setting.getData(dataKey);
      }
    }
    return data;
  }


  /**
   * Same as setData, including IllegalArgumentException on null data.
   */
  public void putData(String dataKey, Copyable data)
  {
    setData(dataKey, data);
  }

  /**
   * Null data is ignored. An existing value is first copied into the new object and then dropped
   * from _configData and from its ClientSetting's client map, so the key lives only in the legacy
   * map. If the copy throws, the exception is printed, the old entries stay, and the new object is
   * still stored.
   */
  public void putLegacyData(String dataKey, Copyable data)
  {
    if (data != null)
    {
      Object existingData = getData(dataKey);
      if (existingData != null)
      {
        try
        {
          ((Copyable)existingData).copyTo(data);

          Object oldData = _configData.get(dataKey);
          if (oldData instanceof URL)
          {
            ClientSetting setting = findClientSetting((URL)oldData);
            if (setting!=null)
            {
              Map clientMap = setting.getClientData();
              if (clientMap!=null)
              {
                clientMap.remove(dataKey);
              }
            }
          }

          _configData.remove(dataKey);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      _legacyConfigData.put(dataKey, data);
    }
  }

  /**
   * Only the legacy entry is removed; any _configData entry for the key becomes visible to getData
   * again.
   */
  public void removeLegacyData(String dataKey)
  {
    _legacyConfigData.remove(dataKey);
  }


  /**
   * Returns null if nothing is stored under KEY_SETTINGS; a value of another type throws
   * ClassCastException.
   */
  public KeyStrokeOptions getKeyStrokeOptions()
  {
    return (KeyStrokeOptions)getData(KeyStrokeOptions.KEY_SETTINGS);
  }


  /**
   * Returns true only if writing settings.xml succeeded; each ClientSetting's failure is caught
   * inside saveClientSettings and does not change the result.
   */
  public boolean save()
  {
    Assert.startTiming(getClass().getName()+".save",  null, false);
    boolean bRet = false;
    try
    {
      URL url = getConfigURL();
      Object2Dom o2d = Object2Dom.newInstance();
      o2d.setNamespaceURI(NAMESPACE_URI);
      // URL entries are written as URLs; the data they point to is saved separately by
      // saveClientSettings.
      o2d.toDocument(_configData, ROOT_TAG, url);
      saveClientSettings();
      bRet = true;
    }
    catch (Exception ex)   { ex.printStackTrace(); }
    Assert.endTiming(getClass().getName()+".save", "IdeSettings.save()",  null, false);
    return bRet;
  }


  /**
   * The listener is added before reading, so addinsLoaded runs even when reading fails. A missing
   * file returns false silently and keeps the current map; other errors are printed. Only
   * _configData is replaced; client settings and legacy data are untouched.
   */
  public boolean load()
  {
    PerformanceLogger.get().startTiming("IdeSettings.load");
 
    boolean bRet = false;
    Ide.addIdeListener(new IdeAdapter() {
      public void addinsLoaded(IdeEvent e) {
        IdeSettings.this.addinsLoaded();
        // The listener removes itself so it fires at most once for each load call.
        Ide.removeIdeListener(this);
      }});

    try
    {
      URL url = IdeSettings.getConfigURL();
      Object2Dom o2d = Object2Dom.newInstance();
      // Assumes the document's top-level object is a HashMap; anything else is a
      // ClassCastException, caught below.
      _configData = (HashMap)o2d.toObject(url);
      bRet = true;
    }
    catch (FileNotFoundException ex)
    {
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    PerformanceLogger.get().stopTiming("IdeSettings.load", "IdeSettings.load()");
    return bRet;
  }


  //
  //  Now that the addins are loaded (key accelerators), re-map all.
  //
  private final void addinsLoaded()
  {
    // Relies on init() having stored keystroke options; without them kso is null here.
    KeyStrokeOptions kso = getKeyStrokeOptions();
    kso.solvePostponedMaps();
    //
    //  Unload the keystroke context definitions.
    //
    XMLKeystrokeContextDefs.getInstance().unload();
  }


  /**
   * The settings dialog edits this instance, with a panel built from every registered navigable.
   */
  public void showDialog(Frame frame)
  {
    showDialog(frame, createMDDPanel(), this, null);
  }

  public void showDialog(Frame frame, String [] selectionPath)
  {
    showDialog(frame, createMDDPanel(), this, selectionPath);
  }

  public void showDialog(Frame frame, MDDPanel mddPanel, String [] selectionPath)
  {
    showDialog(frame, mddPanel, this, selectionPath);
  }

  public boolean equals(Object obj)
  {
    if (obj == null || obj.getClass() != getClass()) return false;
    return equalsImpl( (IdeSettings)obj );
  }

  //
  //  Package/protected Methods
  //
  protected final boolean equalsImpl(IdeSettings opt)
  {
    // _askExit is not compared.
    return  ModelUtil.areEqual(_configData, opt._configData) &&
            ModelUtil.areEqual(_clientSettings, opt._clientSettings) &&
            ModelUtil.areEqual(_legacyConfigData, opt._legacyConfigData);
  }


  /**
   * Unlike setData, this replaces any ClientSetting already registered for the same URL.
   */
  protected final void addClientSetting(ClientSetting setting)
  {
    _clientSettings.put(setting.getURL(), setting);
  }


  /**
   * A ClientSetting is stored in _configData as its URL, and the first setting registered for a
   * URL is kept. Other values are stored directly, and Assert.println gets a condition that is
   * false for the three keys init() uses.
   */
  void setData(String dataKey, Copyable data)
  {
    if (data == null)   throw new IllegalArgumentException();
    if (data instanceof ClientSetting)
    {
      ClientSetting setting = (ClientSetting)data;
      _configData.put(dataKey, setting.getURL());
      //
      //  Do not replace an already registered setting
      //  for the same URL.
      //
      if (findClientSetting(setting.getURL())==null)
      {
        _clientSettings.put(setting.getURL(), setting);
      }
    }
    else
    {
      _configData.put(dataKey, data);
      Assert.println(   
          !"environment-options".equals(dataKey) &&
          !KeyStrokeOptions.KEY_SETTINGS.equals(dataKey) &&
          !"global-ignore-list".equals(dataKey),
           "Should use a ClientSetting object for SETTINGS CLASS: "+ data.getClass().getName()+
           " KEY: "+dataKey);
    }
  }


  private static URL getConfigURL()
  {
    ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
    URL url = er.getSystemDirectory("oracle.ide");

    return URLFactory.newURL(url, FILENAME);
  }


  /**
   * Find-or-create for a URL, using the no-argument constructor and setURL; used by
   * getAllSettingsMap.
   */
  private ClientSetting getClientSetting(URL url)
  {
    ClientSetting setting = findClientSetting(url);
    if (setting == null)
    {
      setting = new ClientSetting();
      setting.setURL(url);
      _clientSettings.put(url, setting);
    }
    return setting;
  }

  /**
   * Returns null when no ClientSetting is registered for the URL.
   */
  ClientSetting findClientSetting(URL url)
  {
    return (ClientSetting)_clientSettings.get(url);
  }


  private void saveClientSettings()
  {
    // Each setting is saved on its own; one failure is logged and does not stop the others.
    for (Iterator values = _clientSettings.values().iterator(); values.hasNext();)
    {
      ClientSetting setting = (ClientSetting)values.next();
      try
      {
        setting.save();
      }
      catch (Exception e)
      {
        Assert.printStackTrace(e);
      }
    }
  }

  /**
   * Returns a flat map whose keys hold all the settings. 
   */
  private static Map getAllSettingsMap(IdeSettings ideSettings)
  {
    // put all the user settings into a hashmap to return    
    final Map map = ideSettings._configData;
    final HashSet set = new HashSet(map.size());
    final Iterator entries = map.entrySet().iterator();
    final HashMap rtn = new HashMap(map.size());   
    // first copy over the legacy data
    rtn.putAll(ideSettings._legacyConfigData);
    set.addAll(ideSettings._legacyConfigData.keySet());
    
    while(entries.hasNext())
    {
        final Map.Entry entry = (Map.Entry)entries.next();
        final Object value = entry.getValue();
        if (value instanceof URL) 
        { 
            if (!set.contains(value))
            {
                final ClientSetting clientSetting = 
                  ideSettings.getClientSetting((URL)value);
                rtn.putAll(clientSetting.getClientData());
                set.add(value);
            }
        }
        else rtn.put(entry.getKey(), entry.getValue());
    }
    return rtn;
  }
  
  private static boolean showDialog(Frame frame, MDDPanel mddPanel, 
                                    final IdeSettings ideSettings, 
                                    String[] selectionPath)
  {
    //
    //  Configure the panel
    //
    mddPanel.setChildComparator(
      new Navigable.NavigableComparator(
        ExtensionBundle.get("ENVIRONMENT_SETTINGS")));
    // Children of the environment settings node use a comparator built from its label; all other
    // nodes use the default comparator.
    mddPanel.setDefaultChildComparator(Navigable.NAVIGABLE_COMPARATOR);
    mddPanel.setTitleDepth(2);
    
    // Create a copy of the settings to mutate for this dialog.
    final IdeSettings copy = (IdeSettings)ideSettings.copyTo(null);
    
    // Dialog pages see a flat view of the copy's settings, plus the copy itself under DATA_KEY.
    final Namespace data = new Namespace(getAllSettingsMap(copy));
    data.put(IdeSettings.DATA_KEY, copy);
    
    // The Environment preferences live in their own space...
    // we need to make a copy of those as well.
    Preferences prefsCopy = 
      (Preferences)Preferences.getPreferences().copyTo(null);
    // make sure to use the generic-PropertyStorage namespace key
    // so that content handlers will behave appropriately.
    data.put("generic-PropertyStorage", prefsCopy);
    
    final String title = EnvironOptionsArb.getString(0);
    TDialogLauncher launcher =
      new TDialogLauncher(frame, title, mddPanel, data, new SizeKeeperCallback("panel.idesettings"));
    
    //
    //  Do it.
    //
    if (selectionPath != null)
    {
      mddPanel.setTree1SelectionPath(selectionPath, true);
    }
    else if (_oldPath == null)
    {
      mddPanel.setTree1SelectionRow(0);
    }
    else
    {
      mddPanel.setTree1SelectionPath(_oldPath);
    }
    boolean isOkResponse = launcher.showDialog();
    // Remembered whether the dialog ended with OK or Cancel.
    _oldPath = mddPanel.getTree1SelectionPath();
    
    //
    //  Save only if OK pressed.
    //
    if (isOkResponse)
    {
      
      // Apply the edited settings after the pending repaint.
      IdeUtil.invokeAfterRepaint(new Runnable() {
        public void run() {          
          boolean needsSave = false;
          
          // FIRST, we copy and save IdeSettings.
          IdeSettings editedCopy = (IdeSettings)data.get(IdeSettings.DATA_KEY);
          // Copies the edited maps into the live settings before saving them.
          editedCopy.copyTo(ideSettings);
          ideSettings.save();          
          // Set unconditionally, so after OK Preferences are always saved, even when unchanged.
          needsSave = true;
          
          
          // SECOND, we copy the edited Preferences if they changed.
          Preferences editedPrefsCopy = 
            (Preferences)data.get("generic-PropertyStorage");          
          // Only a changed Preferences copy is copied into the real Preferences.
          if (editedPrefsCopy.isDirty()) 
          {              
            // If we've made changes to the preferences
            // we need to apply them to the real preferences
            // object and save it.
            Preferences realPrefs = Preferences.getPreferences();
            editedPrefsCopy.copyTo(realPrefs);            
            // Preference need saving
            needsSave = true;
          }
          
          if (needsSave) 
          {
            try {
              Preferences.getPreferences().save();
            }
            catch (IOException ioe) 
            {
              ioe.printStackTrace();
            }
          }
          
          //
          //   If we need to restart or exit, do so after
          //   everything else has been saved.
          //
          if (editedCopy.isAskExit())
          {
            // Exit is offered when restart is unavailable; otherwise restart is offered, and an
            // UnsupportedOperationException from Ide.restart shows an error dialog.
            if(!Ide.canRestart())
            {
              if(confirmExit())
                Ide.quit();
            }
            else
            {
              if(confirmRestart())
              {
                try
                {
                  Ide.restart();
                }
                catch(UnsupportedOperationException uoe)
                {
                  // Report that the restart could not be performed.
                  MessageDialog.error(Ide.getMainWindow(), 
                                      IdeArb.getString(451),
                                      IdeArb.getString(450),
                                      null);
                }
              }
            }
          }
        }
      });
    }
    // Reports only whether OK was pressed; applying happens later in the Runnable.
    return isOkResponse;
  }

  private static boolean confirmExit()
  {
    // Returns true when the user confirms exiting.
    return MessageDialog.confirm(Ide.getMainWindow(), 
                               IdeArb.getString(447),
                               IdeArb.getString(446), null);        
  }
  
  private static boolean confirmRestart()
  {
    // Returns true when the user confirms restarting.
    return MessageDialog.confirm(Ide.getMainWindow(), 
                             IdeArb.getString(449), 
                             IdeArb.getString(448), null);        
  }

  private static MDDPanel createMDDPanel()
  {
    // Loads extension pages on first use, so the panel includes them.
    return new MDDPanel(getNavigablesInternal());
  }
}
