package oracle.ideimpl.extension;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.ide.extension.Extension;
import javax.ide.extension.spi.ExtensionLogRecord;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.Version;
import oracle.ide.controls.SplashScreen;
import oracle.ide.migration.MigrationManager;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.AddinPolicyUtils;

/**
 * Class describing managing all the addins installed in and associated with this workspace. It provides APIs
 * to access addins from addin class names.
 */
public final class AddinManagerImpl extends AddinManager {

  /**
   * Returns the singleton instance.
   */
  public static AddinManager createInstance() {
    // Always returns the single instance built when this class was initialized; it never creates a
    // new one.
    return _instance;
  }
  
  /**
   * Returns the product properties.
   */
  public final Properties getProductProperties() {
     // Created on first use. addCommand and setProperty also create it lazily, so whichever of
     // them runs first creates the table the others share.
     if (_properties == null)
       _properties = new Properties();
    
    return _properties;
  }

  /**
   * Returns an immutable List of AddinInfos from all
   * Extensions that the ExtensionRegistry knows about
   * that have an "addins" hook.
   */
  List<AddinInfo> getAddinInfos() {
    // Built once from the AddinsHook. If there is no hook, the list stays empty but non-null, so
    // the registry is not asked again. Later registerAddin calls append to it, and those additions
    // show through the read-only view returned here.
    if (_addinInfos == null) {
        _addinInfos = new ArrayList<AddinInfo>();
        ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
        AddinsHook hook = (AddinsHook)er.getHook(AddinsHook.ELEMENT);
        if (hook != null) {
            _addinInfos.addAll(hook.getAddinInfos());
        }
    }
    return Collections.unmodifiableList(_addinInfos);
  }

  protected final synchronized void initProductAndUserAddins() {
    try {
      // The policy flag is cleared in the finally block even if an addin throws. Passing null
      // selects the addins that have no loadset.
      AddinPolicyUtils.initializingAddins(true);
      initializeAddins(null);
    } finally {
      AddinPolicyUtils.initializingAddins(false);
    }
  }

  public synchronized void initAddinLoadset(String loadsetName) {
    // Null is rejected because null means the default loadset, which only initProductAndUserAddins
    // loads.
    if (loadsetName == null)
      throw new NullPointerException("loadsetName is null");

    try {
      PerformanceLogger.get().startTiming("addinLoadSet_"+loadsetName, "Initializing Addin loadset "+loadsetName+"...");
      initializeAddins(loadsetName);
    } finally {
      PerformanceLogger.get().stopTiming("addinLoadSet_"+loadsetName, "Initialized Addin loadset "+loadsetName);
    }    
  }
  
  private int getCurrentNumberOfClasses() {
    // Classes are counted only on debug builds. Otherwise, or if the reflective read fails, this
    // returns 0, so the recorded classesLoaded value is 0.
    if (Version.DEBUG_BUILD != 0) {
      try {
        Field f = ClassLoader.class.getDeclaredField("classes"); 
        f.setAccessible(true); 
        Vector classes = 
            (Vector)f.get(Thread.currentThread().getContextClassLoader());
        return classes.size();
      } catch (Exception e) {
        // do nothing
      }
    }
    return 0;
  }

  // Should this addin be loaded?  Returns true if it belongs to the
  // loadset and we are headful or the addin doesn't have a UI
  private static boolean isAddinLoadable(AddinInfo info, String loadSetName) {
    // The headless check comes first, so a UI addin is never loaded without a UI, whatever its
    // loadset. A null loadset matches only addins with no loadset. Other names must match exactly.
    if (info.hasUI() && isIdeHeadless())
      return false;
    return (loadSetName == null && info.getLoadSet() == null) || 
        (loadSetName != null && loadSetName.equals(info.getLoadSet()));
  }
  
  private static boolean isIdeHeadless() {
    return !Ide.getIdeArgs().getCreateUI();
  }

  /**
   * Initialize the appropriate loadset of addins.
   * @param loadSetName Name of the loadset. Can be <code>null</code>. If
   *        <code>null</code> then the default loadset will be loaded.
   */
  private void initializeAddins(String loadSetName) {
      for (Iterator i = getAddinInfos().iterator(); i.hasNext(); ) {
          AddinInfo info = (AddinInfo) i.next();
          try {
              if (isAddinLoadable(info, loadSetName)) {
                  // The difference is recorded in finally, even when creation throws. For example,
                  // 1200 classes before and 1250 after records 50.
                  int numClasses = getCurrentNumberOfClasses();
                  try {
                      // createAddin returns false for an addin that already exists or could not be
                      // built, so initialize never runs twice or on a missing instance.
                      if (createAddin(info)) {
                          initializeAddin(info, getAddin(info.getClassName()));
                      }
                  } finally {
                      int classesLoaded = getCurrentNumberOfClasses() - numClasses;
                      info.setClassesLoaded(classesLoaded);
                  }
              }
          } catch (Throwable t) {
              // ThreadDeath is rethrown so that stopping the thread still works. Every other
              // Throwable, including Errors, is printed, and the loop goes on with the next addin.
              if (t instanceof ThreadDeath) {
                  throw (ThreadDeath) t;
              }
              System.err.print("Exception initializing '" + info.getClassName() + "' "
                               + "in extension '" + info.getExtension().getName()
                               + "': ");
              t.printStackTrace();
          }
      }
  }

  /**
   * Register and initialize a non-Extension Addin.
   */
  public synchronized boolean registerAddin(final String className) {
    AddinInfo info = new AddinInfo(Thread.currentThread().getContextClassLoader(), className);
    // Uses the context class loader. On false, the info is not added, so the class stays
    // unregistered. The getAddinInfos call below is needed because _addinInfos may still be null.
    if (createAddin(info)) {
        // force the list to be initialized
        getAddinInfos();
        // no synchronization needed; we're sync'ing the whole method
        _addinInfos.add(info);
        initializeAddin(info, getAddin(className));
        return true;
    } else {
        return false;
    }
  }

  /**
   * Returns the string for the given command name. Returns defaultCmd if
   * the command name is not set in the product properties.
   */
  public final String getCommand(final String name, final String defaultCmd) {
    // A null name returns null, not defaultCmd.
    if (name == null)
      return null;

    Properties props = getProductProperties();

    return props.getProperty(name, defaultCmd);
  }

  public final String getCommand(final int code, String defaultCmd) {
    // An unknown code yields defaultCmd without consulting the properties.
    String commandName = Ide.findCmdName(code);
    if (commandName == null)
        return defaultCmd;
    return getCommand(commandName, defaultCmd);
  }
  
  public synchronized <T extends Addin> T getAddin(Class<T> clazz) {
      if (clazz == null) {
          throw new NullPointerException("clazz is null");
      }
      // An exact class-name match is tried first. A non-interface class with no exact entry
      // returns null; subclasses are not searched.
      Addin addin = _addinInstancesByClassName.get(clazz.getName());
      // if not yet found and it's an interface then we have to search 
      // through all the available addins looking for one that implements with this interface
      if ((addin == null)&&(clazz.isInterface()))  {
          // The LinkedHashMap yields keys in creation order, so the earliest-created matching
          // addin wins. A class that Class.forName cannot load from this class's loader is printed
          // and skipped.
          for (Iterator<String> i = _addinInstancesByClassName.keySet().iterator(); i.hasNext(); ) {
              try {
                String className = i.next();
                Class<?> cls = Class.forName(className);
                if (clazz.isAssignableFrom(cls))  {
                  // found the one we are looking for
                  // cache this so we won't have to make this search again
                  addin = _addinInstancesByClassName.get(cls.getName());
                  // The interface name is cached as an extra key for the same instance. The break
                  // right after the put ends iteration before the modified key set is touched
                  // again.
                  _addinInstancesByClassName.put(clazz.getName(), addin);
                  break;
                }
              }
              catch (Exception e) {
                e.printStackTrace();
              }
          }
      }
      // Can't easily type-check addin against T at runtime
      @SuppressWarnings("unchecked")
      T result = (T)addin;
      return result;
  }

  public Addin getAddin(final String className) {
      if (className == null)
        throw new NullPointerException("className is null");
      // Returns null for an addin not yet created or whose creation failed.
      return _addinInstancesByClassName.get(className);
  }

  public final void addCommand(final String name, final String className) {
   if (_properties == null)
        _properties = new Properties();
    // Overwrites any existing mapping. getCommand(name, ...) then returns className.
    _properties.setProperty(name, className);
  }

  public void initialize() {
      MigrationManager mgr = MigrationManager.getMigrationManager();
      if (mgr != null) {
          mgr.migrate();
      }
  }
  
  /**
   * Private constructor
   * Singleton pattern: Only one instance of the AddinManagerImpl exists.
   */
  private AddinManagerImpl() {
  }

  /**
   * Initializes a single Addin.  Also updates its AddinInfo's per-addin timing info.
   */
  private void initializeAddin(AddinInfo info, Addin addin) {
      // Timing, logging and setLoaded(true) run in finally, so an addin whose initialize throws is
      // still marked loaded. For example, 2,500,000 ns adds 2 ms because the division truncates.
      // The full nanosecond figure goes to the performance log.
      long start = System.nanoTime();
      try {
          addin.initialize();
      } finally {
          long nanoElapsed = System.nanoTime() - start;
          long milliElapsed = nanoElapsed/1000000;
          info.addTimeToLoad(milliElapsed);
          PerformanceLogger.get().log("Addin.initialize", info.getClassName(), nanoElapsed);
          info.setLoaded(true);
      }
  }
  
  /**
   * Create an Addin class instance
   */
  private boolean createAddin(AddinInfo addin) {
      String className = addin.getClassName();
      // An existing instance means this class was already created. Returning false prevents a
      // second instance.
      Addin instance = getAddin(className);
      if (instance != null) {
          return false;
      }
    
      SplashScreen.log(null); // no message; just bump splash screen
    
      // Load the class.
      Class<?> addinClass = null;
      try {
          long start = System.nanoTime();
          // initialize=true runs static initializers here, so their cost counts toward load time.
          // An ExceptionInInitializerError is not caught below and propagates to the caller.
          addinClass = Class.forName(className, true, addin.getClassLoader());
          long elapsed = (System.nanoTime() - start)/1000000;
          addin.addTimeToLoad(elapsed);
      } catch (ClassNotFoundException cnfe) {
          // Missing-class problems go to the manifest logger with the manifest line. Construction
          // failures below go to the general logger.
          ExtensionRegistry.getExtensionRegistry().getManifestLogger()
                  .log(new ExtensionLogRecord(Level.SEVERE,
                           "Addin " + className + " does not exist.",
                           addin.getExtension(),
                           addin.getManifestLineNumber(), cnfe));
          return false;
      } catch (NoClassDefFoundError ncdfe) {
          ExtensionRegistry.getExtensionRegistry().getManifestLogger()
              .log(new ExtensionLogRecord(Level.SEVERE,
                                          "No class def found for addin " +
                                          className,
                                          addin.getExtension(),
                                          addin.getManifestLineNumber(),
                                          ncdfe));
          return false;
      }
        
    // Obtain the static no-args constructor, and create an instance.
    try {
        @SuppressWarnings("unchecked") // Constructor type not reifiable
        Constructor<Addin> ctor = (Constructor<Addin>)addinClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        long start = System.nanoTime();
        instance = ctor.newInstance();
        long elapsed = (System.nanoTime() - start)/1000000;
        addin.addTimeToLoad(elapsed);
        // The instance is stored only after construction succeeds, so a failed addin leaves no
        // entry and a later call tries again.
        _addinInstancesByClassName.put(className, instance);
    } catch (NoSuchMethodException nsme) {
        ExtensionRegistry.getExtensionRegistry().getManifestLogger()
            .log(new ExtensionLogRecord(Level.SEVERE,
                                        "Addin " + className +
                                        " does not have a no-argument constructor",
                                        addin.getExtension(),
                                        addin.getManifestLineNumber(),
                                        nsme));
        return false;
    } catch (InvocationTargetException ite) {
        ExtensionRegistry.getExtensionRegistry().getLogger()
            .log(new ExtensionLogRecord(Level.SEVERE,
                                        "Failed to create addin " + className,
                                        addin.getExtension(),
                                        addin.getManifestLineNumber(), ite));
        return false;
    } catch (IllegalAccessException ie) {
        ExtensionRegistry.getExtensionRegistry().getLogger()
            .log(new ExtensionLogRecord(Level.SEVERE,
                                        "Failed to create addin " + className,
                                        addin.getExtension(),
                                        addin.getManifestLineNumber(), ie));
        return false;
    } catch (InstantiationException ine) {
        ExtensionRegistry.getExtensionRegistry().getLogger()
            .log(new ExtensionLogRecord(Level.SEVERE,
                                        "Failed to create addin " + className,
                                        addin.getExtension(),
                                        addin.getManifestLineNumber(), ine));
        return false;
    }

    return true;
  }

  /**
   * Sets the specified product property.
   */
  void setProperty(final String propertyName, final String value) {
    if (_properties == null)
      _properties = new Properties();
    _properties.setProperty(propertyName, value);
  }

  /**
   * @see AddinManager#getExtensionForAddin(Addin)
   */
  public Extension getExtensionForAddin(Addin addin) {
      if (addin == null) {
          throw new NullPointerException("addin is null");
      }
      AddinInfo info = findAddinInfo(addin);
      // Lookup uses the instance's runtime class name, so an instance of a subclass counts as
      // unregistered unless that subclass name is registered itself.
      if (info == null) {
          throw new IllegalArgumentException("Unregistered addin:" + addin);
      }
      return info.getExtension();
  }

  /**
   * Returns the AddinInfo object that holds the registration data
   * for this particular addin.
   */
  private AddinInfo findAddinInfo(Addin addin) {
      return findAddinInfo(addin.getClass().getName());
  }

  /**
   * Retrieves an <code>AddinInfo</code> block with the specified
   * addin class name.
   * @param className Name of the addin class
   * @return AddinInfo instance or <code>null</code> if the addin
   *         class is not registered.
   */
  private AddinInfo findAddinInfo(String className) {
    // Linear scan in which the first match wins. A null className throws NullPointerException,
    // including through isRegisteredAddin.
    for (Iterator i = getAddinInfos().iterator(); i.hasNext(); ) {
      AddinInfo ai = (AddinInfo) i.next();
      if (className.equals(ai.getClassName())) {
          return ai;
      }
    }
    
    return null;
  }

  /**
   * @see AddinManager#isRegisteredAddin(String)
   */
  public boolean isRegisteredAddin(String addinClass) {
    return (findAddinInfo(addinClass) != null);
  }

  /**
   * Insertion order decides which addin an interface lookup finds. Keys may also be interface
   * names that map to an already-stored instance.
   */
  private final Map<String, Addin> _addinInstancesByClassName = 
              new LinkedHashMap<String, Addin>();

  private List<AddinInfo> _addinInfos = null;

  private Properties _properties = null;
  
  private static AddinManagerImpl _instance = new AddinManagerImpl();
}
