package oracle.jdeveloper.deploy.dt;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ide.util.MetaClass;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.gallery.ElementInfo;
import oracle.ide.gallery.GalleryManager;
import oracle.ide.log.LogPage;
import oracle.ide.log.LogPrintStream;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependableFactory;
import oracle.ide.model.DependableRecognizer;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.ide.wizard.Wizard;
import oracle.ide.xml.NodeInfoLoader;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdevimpl.deploy.logging.DeployLogOutputStream;
import oracle.jdevimpl.deploy.res.DtArb;

/**
 * This is the top-level class that should be utilized by extensions wishing
 * to make use of customized deploy design-time.
 */
public final class Deployment
{
    /** File extension for Database export profiles. */
    public static final String STORED_PROC_EXPORT_EXT = ".dbexport";
    /** File extension for Deployment profiles. */
    public static final String DEPLOY_PROFILE_EXT     = ".deploy";

    /** File extension for BC SDO Deployment profiles. */
    public static final String BCDEPLOY_PROFILE_EXT   = ".bcdeploy";


    private static final String[] _profileSuffixes = 
            new String[] {DEPLOY_PROFILE_EXT,BCDEPLOY_PROFILE_EXT};

    // Singleton instance of the deployment controller. This instance handles
    // the integration with the IDE with regards to registering files and
    // dispatching deployment events.
    private static Dt DT_INSTANCE;
    
    // Object responsible for servicing the Deployment Log Page.
    private static DeployLogPage logPage;
    
    // a Map whose keys are the profile classes for which deployDesigntime is registered
    private final static HashMap<Class, DeployDesignTime> _dtRegistry = new HashMap<Class, DeployDesignTime>(23);
    
    // a Map whose keys are the profile classes for which deployWizards are available in the wizard gallery
    private final static HashMap _wizRegistry = new HashMap(23);
    
    // classes that were scheduled for loading
    private static List<Object> _scheduledAddins = new ArrayList<Object>(10);
    /**
     * Constant for JDeveloper internal use only.
     */
    // Profile Type constants
    public final static int  BC_SDO_PROFILE_TYPE      = 17;

    private Deployment()
    {
      // this class should never be instantiated
    }



    /**
     * Determine whether a {@code Node} represents a deployment profile.
     * @deprecated This method is incorrect for folder-based profiles,
     * node data for those nodes are associated with the {@code Profile}
     * object, not the file. Use {@link #isDeploymentContainerProfile(Element)}
     * or {@code element.getData() instanceOf Profile}.
     */
    public static boolean isDeploymentProfile(Node node) {
      if (node != null) {
        // Only .deploy and .bcdeploy count here; .dbexport is not a profile suffix.
        return URLFileSystem.hasSuffix(node.getURL(), _profileSuffixes);
      }
      return false;
    }

    /** Determine whether a given Deployment Navigator tree node container 
     *  profile (e.g. RARProfile, EARProfile, etc.) represents the root of 
     *  a hierarchy that may contain children.
     * @param elem the Element passed into the context param.
     * @return True if the element is a profile folder node, or its data is
     * a profile that may have children. Otherwise false.
     * @deprecated This method is incorrect.
     */
    public static boolean isDeploymentContainerProfile(Element elem) {
      Object data = elem.getData();

      // For a Node, the data is not consulted at all: the node must have a profile suffix and also
      // be a Folder. elem must not be null.
      if (elem instanceof Node) {
        return isDeploymentProfile((Node)elem) && elem instanceof Folder;
      }
      else if (data instanceof Profile) {
        return ((Profile)data).mayHaveChildren();
      }
      return false;
    }


    /** Create an IdeAction with the default DT. 
     */    
    public static IdeAction createIdeAction(String cmd, String label)
    {
      return createIdeAction(cmd,label, getDT());
    }

   /**
     * Contruct a deployment IdeAction
     * */
    public static IdeAction createIdeAction(String cmd, String label, Controller ctrl) {
        // The label may hold a mnemonic marker. It is stripped for display, and its key code
        // becomes the action's mnemonic.
        String sLabel = StringUtils.stripMnemonic(label);
        Integer iMnemonic = new Integer(StringUtils.getMnemonicKeyCode(label));

        IdeAction action = IdeAction.get(Ide.findOrCreateCmdID(cmd),
                                         null, sLabel,
                                         (String)null, iMnemonic,
                                         null,null, true);
        action.addController(ctrl);

        // The short command key is the text before the first "|". For example, "deploy|ear" gives
        // "deploy", and a command with no "|" is used whole.
        String actionKey = "";
        if (cmd.indexOf("|") != -1) {
            actionKey = cmd.substring(0,cmd.indexOf("|"));
        } else {
            actionKey = cmd;
        }
        DeployUtil.setShortCommandKey(action, actionKey);
        
        return action;
    }
    
    /**
     * Takes the currently selected profile and deploys it.
     * @param context the deployment context
     */
    public static void deploy(Context context)
    {
      deploy(context, null);
    }
    
    /**
     * Takes the currently selected profile and deploys it.
     * @param context the deployment context
     * @param actionKey the deployment command
     * @return true if deploy router could find a deploy action to run.
     */
    public static boolean deploy(Context context, String actionKey)
    {
        Dt dt = getDT();
      IdeAction action = dt.getIdeAction(actionKey, context);
        // Returns false when the context has no design time or that design time has no action for
        // actionKey.
        if(action != null)
        {
            return dt.handleEvent(action, context);
        }
        
        return false;
    }
    
    /**
     * Invoke the wizard for this profile
     */
    public static void invokeNewDeploymentProfileWizard(Class dataClass, Context context)
    {
        // dataClass must have been registered together with a gallery category and folder.
        // Otherwise there is no wizard entry and the lookup gives null.
        Wizard wiz = (Wizard) _wizRegistry.get(dataClass);
        wiz.invoke(context);
    }

    public static void registerDeployDesignTime(Class dataClass, DeployDesignTime ddt)
    {
        registerDeployDesignTime(dataClass, ddt, null, null);
    }
        
    /**
     * Registers the instances of the deployment design-time.
     * @param dataClass The Class object representing the type of deployment data
     * @param ddt The deployment design-time implementation 
     */
    public static void registerDeployDesignTime(final Class dataClass,
                                                final DeployDesignTime ddt,
                                                final String category,
                                                final String folder)
    {
        // Only dataClass is checked here. ddt is checked later, when the deferred startup runs the
        // private overload. With this overload the wizard is created inside startup(), so the
        // private overload gets it already built.
        Assert.check(dataClass != null, "Valid deploy data Class required");
        // Registration is deferred through a DeployAddin.
        DeployAddin deployAddin = 
        new DeployAddin()
        {
          public void startup()
          {
            Wizard wizard = (ddt instanceof DeployProfileDt ? new DeployWizard((DeployProfileDt)ddt) : null);
            registerDeployDesignTime(dataClass,ddt, wizard, category, folder);
          }     
        };  
        loadDeployAddin(deployAddin); 
    }
    
    
    private static void registerDeployDesignTime(final Class dataClass,
                                                 final DeployDesignTime ddt,
                                                 final Wizard wiz,
                                                 final String category, 
                                                 final String folder)
    {
          Assert.check(dataClass != null && ddt != null);

          // A later registration for the same class replaces the earlier one.
          _dtRegistry.put(dataClass,ddt);
      
          Wizard wizard = null;
          if ( wiz == null && ddt instanceof DeployProfileDt) {
            wizard = new DeployWizard((DeployProfileDt)ddt);
          }
          else 
            wizard = wiz;
      
          try {
            GalleryManager gm = GalleryManager.getGalleryManager();
            // A gallery entry and a _wizRegistry entry are made only when a gallery manager exists
            // and both category and folder are given. The two-argument registerDeployDesignTime
            // passes null for both, so its data class never gets a wizard entry.
            if (gm != null && category != null && folder != null ) 
            {
                _wizRegistry.put(dataClass,wizard);
                ElementInfo eInfo = new ElementInfo(category, folder, wizard,
                                             null, null, null,
                                             null, false);
                if (ddt instanceof DeployProfileDt)
                    eInfo.setTechnologyKeys(((DeployProfileDt) ddt).getTechnologyKeys());
                
                gm.registerGalleryElement(eInfo);
            }
            if (ddt instanceof DeployProfileDt)
                XMLRecognizer.registerNodeInfo((DeployProfileDt)ddt);
          } 
          catch (Exception e) 
          {
              if (ddt != null) 
              {
                  Assert.println(DtArb.format(13, ddt.getClass()));
              }
              e.printStackTrace();
          }     
    }

    public static void registerProfileDesignTime(Class<? extends Profile> profileClass,
                                                 DeployProfileDt pdt)
    {
        registerProfileDesignTime(profileClass, pdt,null);
    }
  
    public static void registerProfileDesignTime(final Class<? extends Profile> profileClass, 
                                                 final DeployProfileDt dpdt, final Wizard wiz)
    {
        // Registration is deferred through a DeployAddin.
        DeployAddin deployAddin = 
        new DeployAddin()
        {
          public void startup() 
          {
            Wizard wizard = (wiz!= null) ? wiz : new DeployWizard(dpdt);
            // Profile design times always get a gallery entry under the "General" category. If no
            // wizard is given, a DeployWizard is built around dpdt.
            registerDeployDesignTime(profileClass, dpdt, wizard, "General", DtArb.getString(14));
          }
        };
      loadDeployAddin(deployAddin);
    } 

    /**
     * Retrieves the deployment options that are used in the IDE.
     */
    public static DeploymentOptions getDeploymentOptions()
    {
    IdeSettings settings = Ide.getSettings();
        DeploymentOptions options = (DeploymentOptions) 
        settings.getData("deployment-options"); // $NON-NLS-1$
    Assert.println(options == null, "Deployment options could not be retrieved from IdeSettings");  // $NON-NLS-1$
    // The fallback is a new default DeploymentOptions, and it is not stored in the settings.
    return (options != null ? options : new DeploymentOptions());
    }
    
    /**
     * Returns the default deployment output dir for a Project whose profile URL
     * is passed in. The URL for the output directory may be configured in the 
     * IDE, in which case, that URL is used. Otherwise, a directory relative to
     * the project's parent directory is used.
     */
    public static URL getDeployOutputDir(URL projectURL)
    {
        return getDeployOutputDir(projectURL,Project.class);
    }

    /**
     * Returns the default deployment output dir for a DataContainer whose profile URL
     * is passed in.
     */
    public static URL getDeployOutputDir(URL containerURL, Class<? extends DataContainer> profileContainerClass)
    {
        IdeSettings settings = Ide.getSettings();
        DeploymentOptions opts = (DeploymentOptions)settings.getData("deployment-options");
        String deployDir = null;

        if (opts != null) {
          // Intercept the scenario where the user entered a fully
          // qualifed Absolute output URL of the Deploy RootFolder output Directory.
         URL absoluteURL = (profileContainerClass.isAssignableFrom(Workspace.class)) ? opts.getApplicationAbsoluteOutputURL() :
                                                     opts.getDeployOutputURL();                   
         if (absoluteURL != null) 
             return absoluteURL;

         // else - the custom or default RootFolder Name should come from one of :
         // (i). Options page.
         // (ii). is null for persistant property or User never visted the page,
         //       should come from Default root
         deployDir = (profileContainerClass.isAssignableFrom(Workspace.class)) ? opts.getApplicationRelativeOutputFolder() :
                        opts.getDeployOutputFolder();
       }
        
       // With no options or no folder set, the folder is "deploy" beside the container file. For
       // example, file:/work/app/Proj/Proj.jpr gives file:/work/app/Proj/deploy/.
       if (deployDir == null) 
             deployDir = "deploy";  
        
       URL containerDir = URLFileSystem.getParent(containerURL);
       return URLFactory.newDirURL(containerDir, deployDir);
    }


    /**
     * Returns the LogPage used to display Deployment specific log messages.
     *
     * @return the Deployment <code>LogPage</code>.
     */
    public static LogPage getLogPage()
    {
      // If the IDE is not initialized, then there is no log page to return.  Do not try to display in this case.
      if (Ide.getMainWindow() != null) {
          maybeInitLogPage();
          return logPage;
      } else {
          return null;
      }
    }
    
    /**
     *  If the log page has been created, then show it.
     */
    public static void maybeShowLogPage() {
        final DeployLogPage deployLogPage = (DeployLogPage)getLogPage();
        if (deployLogPage != null) {
            deployLogPage.show();
        }
    }

    /**
     * Returns a PrintWriter that can be used to print content to the Deployment LogPage.
     *
     * @see #getLogPage
     *
     * @deprecated 
     * @return A <code>PrintWriter</code> that will print to the deployment log page
     */
    public static PrintWriter getLogPrintWriter()
    {
      // Route the message to a logger.
      
      final Logger logger = getLogger();
      // Autoflush is on, so each println reaches the deployment logger immediately.
      return new PrintWriter(new DeployLogOutputStream(logger), true);
    }
    
    /**
     * Returns a Logger that can be used to log content to the Deployment LogPage.
     *
     * @see #getLogPage
     * @return A <code>Logger</code> that will log to the deployment log page
     */
    public static Logger getLogger() {
      return Logger.getLogger("oracle.jdeveloper.deploy");
    }

    /**
     *
     * @deprecated 
     * Returns a PrintStream that can be used to print content to the Deployment LogPage.
     *
     * @see LogPrintStream
     * @see #getLogPage
     *
     * @return A <code>PrintStream</code> that will print to the deployment log page.
     */
    public static PrintStream getLogPrintStream()
    {
      return new LogPrintStream(getLogPage());
    }



   /**
    * @return a deployment URL whose suffix was changed
    */
   public static URL convertSuffix(URL deployProfileURL, String newSuffix)
   {
    // The suffix replaced is always .deploy, whatever the URL actually ends with.
    return URLFileSystem.convertSuffix(deployProfileURL, Deployment.DEPLOY_PROFILE_EXT, newSuffix);
    }

  /**
   * Load a particular deploy add-in instance asynchronously. 
   * <p>
   * load a named deployment add-in implementation asynchronously. The named class
   * should a {@code public} class that implements the 
   * {@code oracle.jdeveloper.deploy.dt.DeployAddin} interface.
   * <p>
   * The deployment manager collects a list of the named classes to load. That list
   * will be processed asynchronously later.
   * <p>
   * The call is ignored, if {@code className} is {@code null} or empty.
   * The context class loader of the current thread resolves the {@code className}.
   * @param className the name of the {@code DeployAddin} class to load asynchronously
   * @see oracle.jdeveloper.deploy.dt.DeployAddin
   */
  public synchronized static void loadDeployAddin(String className){
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    loadDeployAddin(classLoader,className);
  }
    
 /**
  * This is the "worker" method to load.
   * @param classLoader the loader to use when resolving the {@code className}
  * @param className the {@code DeployAddin} to add to the list of DeployAddins to load
  * @see oracle.jdeveloper.deploy.dt.DeployAddin
  */
  public synchronized static void loadDeployAddin(ClassLoader classLoader, String className){
    // A null or empty class name is ignored, whether or not loading has already been processed.
    if (className == null || className.length() <= 0)
      return;
      // If the list still exists, schedule the class for loading.
      if (_scheduledAddins != null){
        _scheduledAddins.add(new MetaClass(classLoader, className));
      } else { // load the class right away, if 'processLoad' has been called
        try {
          loadDeployAddinImpl(classLoader, className);
        } catch (Exception e) {
          e.printStackTrace();
          loadFailureError(className, e.getMessage());
        }
      }
  }


  /**
   * Load all the supplied deploy addins.
   */
  public synchronized static void processLoad()
  {
    if (_scheduledAddins != null){ // if load has not been processed
      Iterator iter = _scheduledAddins.iterator();
      // Clearing the list before the loop starts is what ends the scheduling phase: any
      // loadDeployAddin call made from a startup() below then runs right away instead of adding to
      // the list being walked. The field is never reset, so later calls to processLoad do nothing.
      _scheduledAddins = null; // don't add the class any more, or it will be loaded in an infinite loop
      // process all the loads
      while (iter.hasNext()) {
        Object next = iter.next();
        // Each scheduled item is started inside its own try, so a failing or throwing add-in is
        // reported and the rest still load. Items are either DeployAddin instances or MetaClass
        // entries naming a class to load.
        try {
          if (next instanceof DeployAddin) {
            ((DeployAddin)next).startup();
          } else {
            final MetaClass metaClass = (MetaClass)next;
         loadDeployAddinImpl(metaClass.getClassLoader(), metaClass.getClassName());
          }
       } catch (Throwable e) {
            e.printStackTrace();
          loadFailureError(next.getClass().getName(), e.getMessage());
       }
      }
    }
     
   }
 //----------------------------------------------------------------------
 // Accessors

   public static void init() {
   // calling getDT for side effect of initialization
   getDT();
   // the Deploy submenu of the application navigator's projects and applications
   NavigatorManager navigator = NavigatorManager.getApplicationNavigatorManager();
   if (navigator != null)
     navigator.getNavigatorWindow().getContextMenu().addContextMenuListener(getDT());
   }

   public static DeployProfileDt getProfileDesignTime(Class profileClass) 
   {
      processLoad(); 
     // This is an exact-class lookup with no superclass walk, unlike getDeployDesignTime. A
     // subclass with no registration of its own gives null here.
     return (DeployProfileDt)_dtRegistry.get(profileClass);
   }

   public static List<DeployProfileDt> getProfileDesignTimeList() {
     List<DeployProfileDt> result = new ArrayList<DeployProfileDt>();

     processLoad(); // make sure all addins have been processed.
	
     // The result follows HashMap iteration order, so its order is unspecified. Only profile
     // design times whose data class is a Profile subtype are included.
     Iterator iter = _dtRegistry.values().iterator();
     while (iter.hasNext()) {
       DeployDesignTime deployDesignTime = (DeployDesignTime)iter.next();
       if (deployDesignTime instanceof DeployProfileDt) {
         DeployProfileDt dt = (DeployProfileDt)deployDesignTime;
         if (Profile.class.isAssignableFrom(dt.getDataClass())) {
           result.add(dt);
         }
       }
     }
     return result;
   }

  /** Get a Map (keys are profileName String values; values are Profile objects)
   *   of the DeploymentProfiles for a Project.
   *  a convenience method.
      */
  public static Map getProjectProfiles(Project project) 
  {
      DeploymentProfiles profiles = DeploymentProfiles.getInstance(project);
      return profiles.getDefinedProfiles(true);
  }

  public static Map getWorkspaceProfiles(Workspace workspace)
  {
      Map profiles = new HashMap();
      Iterator wspIter = workspace.getChildren();
      while (wspIter.hasNext()) {
          Node project = (Node) wspIter.next();
          if (project instanceof Project) {
                // Keys are profile names, so a profile in a later project replaces a same-named
                // one from an earlier project.
                Map projectMap = getProjectProfiles((Project) project);
                if (projectMap != null)
                    profiles.putAll(projectMap);
            }
        }
        return profiles;
    }
    
  /**
   *  Create a new deployment profile from the specified context.
   *   profileName should be the base profile name, without the 
   *   extension suffix.
   */
  public static <T extends Profile> T createDeploymentProfile(Context context, 
                                                              String profileName, 
                                                              Class<T> profileClass) 
  {
      DataContainer container = DeployUtil.getProfileDataContainer(context);
      Assert.check(container != null, "DataContainer cannot be null");
      // profileClass needs an exact registration here. With none, dt is null and the next call
      // fails.
      DeployProfileDt dt = getProfileDesignTime(profileClass);
     dt.setCreationContext(context);
      T profile          = (T)dt.newProfileInstance(container,profileName);
      // The container is set only when newProfileInstance did not set one itself. A null profile
      // is returned unchanged.
      if (profile != null && profile.getDataContainer() == null) {
          profile.setDataContainer(container);
      }
      return profile;
  }

  /**
   *  Create a new deployment profile from the specified data container.
   */
  public static <T extends Profile> T createDeploymentProfile(DataContainer container, 
                                                              String profileName, 
                                                              Class<T> profileClass) 
  {
      Context context = Context.newIdeContext();
      DeployUtil.setProfileDataContainer(context, container);
      return createDeploymentProfile(context, profileName, profileClass);
  }
  /**
   *  Create a new deployment profile from the passed in hash structure.
   */
  public static Profile createDeploymentProfile(HashStructure hash, DataContainer container) throws InstantiationException 
  {
    try {
      Assert.check(hash != null, "HashStructure cannot be null");
      // The profile class is read from the hash itself, and that class must declare a constructor
      // taking a single HashStructure. Any reflection or constructor failure is rethrown as an
      // InstantiationException that carries only the original message.
      Class profileClass = Profile.getProfileClass(hash, null);
      Constructor profileConstructor = profileClass.getDeclaredConstructor(new Class[] { HashStructure.class });
      Profile typedProfile = (Profile)profileConstructor.newInstance(new Object[] { hash });
      typedProfile.setDataContainer(container);
      return typedProfile;
    }
    catch (NoSuchMethodException e) 
    {
      throw new InstantiationException(e.getMessage());
    }
    catch( Exception e ) {
    throw new InstantiationException(e.getMessage());
    }
  }
 //----------------------------------------------------------------------
  // Dispatching

  /**
   * Returns the singleton Controller that directs deployment events.
   */
  static Dt getDT()
  {
    // Created lazily on first use, with no locking.
    if (DT_INSTANCE == null)
    {
      DT_INSTANCE = new Dt();
    }

    return DT_INSTANCE;
  }

 /**
  * This is simply an access point to the private Dt method.
  */
  public static void buildDeploymentMenu(Context menuContext, JMenu deployMenu, DataContainer dc)
  {
    getDT().buildDeploymentMenu(menuContext,deployMenu,dc);
  }

  
  
   //----------------------------------------------------------------------
  // Deployment Manager
  /**
   * Load a particular deploy add-in instance asynchronously. 
   * <p>
   * The deployment manager collects a list of the {@code deployAddin}s to load. That list
   * will be processed asynchronously later. Once that list has been processed,
   * the add-in is started right away.
   * <p>
   * The call is ignored, if {@code deployAddin} is {@code null}.
   * <p>
   * This method is internal ONLY.
   * @param deployAddin a {@code DeployAddin} to add to the list of DeployAddins to load
   *@see oracle.jdeveloper.deploy.dt.DeployAddin
   */
  private synchronized static void loadDeployAddin(DeployAddin deployAddin){
    if (deployAddin == null)
    return;
    // If the list still exists, schedule the add-in for loading.
    if (_scheduledAddins != null){
    _scheduledAddins.add(deployAddin);
      } 
    else { // load the add-in right away, if 'processLoad' has been called
    try {
      deployAddin.startup();
        } 
    catch (Exception e) {
      e.printStackTrace();
      loadFailureError(deployAddin.getClass().getName(), e.getMessage());
        }
      }
    }



 /**
   * This method is the "worker" method to create the {@code DeployAddin} instance 
   * and load it.
   */
  private static void loadDeployAddinImpl(ClassLoader classLoader, String className) throws Exception {
    Class  cls = Class.forName(className, true, classLoader);
    loadDeployAddinImpl(cls);
  }

 /**
   * This method is the "worker" method to create the {@code DeployAddin} instance 
   * and load it.
   */
  private static void loadDeployAddinImpl(Class classToLoad) throws Exception {
    if (classToLoad != null) {
      // The class must be a DeployAddin with an accessible no-argument constructor. A null class
      // is skipped.
      final DeployAddin deployAddin = (DeployAddin)classToLoad.newInstance();
      deployAddin.startup();
    }
  }

 /**
  * Error! class could not be loaded. Use the console to dump out 
  * information.
  */
  private static void loadFailureError(String  className, String reason)
  {
      System.err.println(DtArb.format(11,className, reason));
    }

  

  private static DeployDesignTime getDeployDesignTime(Element element)
  {
    Object data = element.getData();
    if ( data == null) {
    return null;
    }
    Class dataClass = data.getClass();
    // Deferred registrations have to reach _dtRegistry before the lookup, otherwise an add-in not
    // yet started would look unregistered.
    processLoad();
    return getDeployDesignTime(dataClass);
  }

  private static DeployDesignTime getDeployDesignTime(Context context)
  {  
    if (context == null) {
      return null;
    }
    Element element = context.getElement();
    if ( element == null) {  
      return null;
    }
    return getDeployDesignTime(element);
  }

  /**
   * Walks up the superclass chain, so a design time registered for a base class also serves its
   * subclasses, and an exact registration wins over an inherited one. Returns null once the chain
   * runs out with no match.
   */
  private static DeployDesignTime getDeployDesignTime(Class clazz)
  {
    DeployDesignTime dt = _dtRegistry.get(clazz);
    if ( dt == null) {
      Class superClass = clazz.getSuperclass();
      if (superClass != null) {
        return getDeployDesignTime(superClass);
      }
    }
    return dt;
  }

  /** 
   *  Initializes the Log Page used by Deployment.
   *  The initialization is done lazily.  The DeploymentLogPage is not actually instantiated
   *  until it needs to be displayed.
   */ 
  private static void maybeInitLogPage() 
  {
    if (logPage == null) {
        logPage = new DeployLogPage();
    }
  }
   
  
  private static DependableFactory hashDependableFactory_ = new HashDependableFactory();

   public static DependableFactory getDependableFactory() 
   {return hashDependableFactory_;}
  /**
   * Register a dependable factory, for cases where the dependable's Domain's
   * owners are needed.
   */
   public static void registerDependableFactory(DependableRecognizer recognizer)
   {
    hashDependableFactory_.registerFactory(recognizer);
    }

   /**
    * Remove the dependable factory
    */
   public static void removeDependableFactory(DependableRecognizer recognizer)
   {
    hashDependableFactory_.removeFactory(recognizer);
    }

   /**
    * This Controller uses this singleton to handle events.
    */
  private static class Dt implements Controller, ContextMenuListener, NodeInfoLoader, MenuListener
  {
    /**
     * constructor
     */
    Dt()
    {
      XMLRecognizer.treatExtensionAsXML(DEPLOY_PROFILE_EXT, this);
      XMLRecognizer.treatExtensionAsXML(STORED_PROC_EXPORT_EXT, this);
    }

    /**
     * Retrieve the deployment action. 
     * This method is INTERNAL ONLY.
     */
    private IdeAction getIdeAction(String command, Context context)
    {
      DeployDesignTime ddt = getDeployDesignTime(context);
      return  (ddt != null ? ddt.findOrCreateIdeAction(command) : null);
    }

    /**
     * Handle the event with this controller.
     */
    public boolean handleEvent(IdeAction action, Context context)
    {
      Element element = getDeployElement(action,context);
      if (element == null) {
        return false;
      }

      DeployDesignTime ddt = getDeployDesignTime(element);
      if (ddt != null) {
        return ddt.handleEvent(action, context);
      }
      
      // This is reached only when ddt is null, so the check always reports here.
      Assert.check(ddt != null,"Cannot handle deploy events for objects of class " + element.getClass());
      return false;
    }
  
    /**
     * Update the status of the action based on the context.
     */
    public boolean update(IdeAction action, Context context)
    {
      DeployDesignTime ddt = getDeployDesignTime(context);
      return (ddt != null ? ddt.update(action, context) : false);
    }


    /** 
     * Retrieve the element located by this Action.
     * This method is INTERNAL ONLY.
     */
    private Element getDeployElement(IdeAction action, Context context)
    {
      Element element;
      if (context == null) {
        Assert.printStackTrace(false,"Context is null");
          return null;
      }
      // The context was not specific enough to determine which custom
      // action to dispatch to.  The profileName was set when the Action
      // was created.  Try to retrieve it.
      Profile profile = DeployUtil.getProfile(context);
      // The context did not name a profile, so the profile name stored on the action is used to
      // look it up in the action's container. The result is put into the context so later handlers
      // find it there.
      if (profile == null) {

          DataContainer dataContainer = DeployUtil.getContainer(action, context);
          String profileName          = DeployUtil.getProfileName(action);
          Assert.check(profileName != null, "ProfileName is not set on the Deployment Action.");

          if (dataContainer != null && profileName != null) {
            profile = DeployUtil.getProfile(dataContainer, profileName);
            if (profile != null) {
                DeployUtil.setProfile(context, profile);
            }
            }
       }
      // If no profile can be found, the plain context element is deployed instead.
      element = (profile != null ? profile : context.getElement());
      
        if (element == null) {
        Assert.printStackTrace(false,"Nothing to deploy");
            return null;
         }
      return element;
    }


    /**
     * Notified when a context menu is about to be shown.
     *
     * @param popup The context menu.
     */
    public void menuWillShow(ContextMenu popup)
    {  
      Context context = popup.getContext();
      
      if (DeployDesignTime.isInSupportedNavigator(popup)) {
        DeployDesignTime ddt = getDeployDesignTime(context);
        if (ddt != null) {
        ddt.menuWillShow(popup);
      }
      }

      // If the node is a project or workspace, show the "Deploy" menu
      // in the BUILD_CTXT_MENU section
      if (context.getNode() != null) {

        DataContainer dc = getContainerFromContext(context);
         if (dc != null) {

           JMenu deployMenu = popup.createSubMenu(DtArb.getString(136),DtArb.getInteger(137));
           // A separate Context is passed, so the setProfile calls made while building submenus do
           // not write into the popup's own context.
           buildDeploymentMenu(new Context( popup.getContext()), deployMenu, dc);
           popup.add(deployMenu, MenuConstants.SECTION_BUILD_CTXT_MENU);
         } // if
      } // if
    } // menuWillShow


   /**
    *   Builds the deployment menu for the container in question, with a
    *   sub-menu for each of its deploy profiles.
    */

    public void buildDeploymentMenu(Context menuContext, JMenu deployMenu, DataContainer dc)
    {
      DeploymentProfiles deploymentProfiles = DeploymentProfiles.getInstance(dc);
       Profile[]          profiles           = deploymentProfiles.toSortedArray();
       String             profileName;

      // Profiles are added in the sorted order. A profile whose exact class has no profile design
      // time gets no submenu.
      for (Profile profile : profiles)
      {
           profileName = profile.getShortLabel();
           JMenu profileSubmenu = Ide.getMenubar().createSubMenu(profileName, DtArb.getInteger(22));
        profileSubmenu.addMenuListener(this);

          DeployProfileDt profileDt = getProfileDesignTime(profile.getClass());
          if (profileDt != null) {
          // menuContext is reused, so it holds each profile in turn while that profile's submenu
          // is built, and keeps the last one afterwards.
          DeployUtil.setProfile(menuContext, profile);
            profileDt.addDeploymentSubmenu(menuContext, profileSubmenu);
              deployMenu.add(profileSubmenu);
          } 
         }
      // getItemCount counts everything in deployMenu, so the disabled placeholder appears only
      // when the menu is still empty.
      if (deployMenu.getItemCount() == 0) {
        JMenuItem noDeploy = new JMenuItem(DtArb.getString(15));
        noDeploy.setEnabled(false);
        deployMenu.add(noDeploy);
      }
    }

    /**
     * Notified when a context menu is about to be removed.
     *
     * @param popup The context menu.
     */
    public void menuWillHide(ContextMenu popup)
    {}


    // ---------------------------------------------------------------------
    // Default Actions

    public boolean handleDefaultAction(Context context)
    {
      if (DeployDesignTime.isInSupportedNavigator(context)) {
        DeployDesignTime ddt = getDeployDesignTime(context);
        return (ddt != null ? ddt.handleDefaultAction(context) : false);
      }
      return false;
    }

    //----------------------------------------------------------------------
    // REGISTER XML NODE INFOS
    public void loadNodeInfos() // Interface method
    {
      processLoad();
    }

    //----------------------------------------------------------------------
    // MenuListener Event Handlers
   @Override
   public void menuSelected(MenuEvent e) {
      Object object = e.getSource();
      if (object instanceof JMenu) {
        JMenu profileSubmenu = (JMenu) object;
        // Improved accessibility: announce the selected sub-menu's name.
        profileSubmenu.getAccessibleContext().firePropertyChange("AccessibleName","",profileSubmenu.getText());
      }  
   }
   
   @Override
   public void menuDeselected(MenuEvent e) {
   }
   
   @Override
   public void menuCanceled(MenuEvent e) {
   }
   
   /**
    * Returns null unless the node's data is a Project or a Workspace.
    */
   private static DataContainer getContainerFromContext(Context context) {
   DataContainer dc = null;
     Node node = context.getNode();
     if (node != null) {
     Object nodeData = node.getData();
       if (nodeData != null && 
           (nodeData instanceof Project || 
            nodeData instanceof Workspace)) 
       {
           dc = (DataContainer)nodeData;
       }
     }
     return dc;
   }

  } 


   //----------------------------------------------------------------------- //
   // DependableFactory extension class that creates a Dependable for HASs.
  private static class HashDependableFactory extends DependableFactory
  {
  // DependableFactory override
   public Dependable findOrCreate(Element source, Folder owner) 
                                  throws IllegalAccessException, InstantiationException 
   {
      Dependable dependable = super.findOrCreate(source, owner); 
      // A dependable that is not an AbstractHashDependable is removed from the factory's cache
      // before rejecting it, so a later findOrCreate does not hand back the cached instance.
      if (dependable != null && !(dependable instanceof AbstractHashDependable)) {
      uncache(dependable);
      throw new InstantiationException("Dependable should derive from AbstractHashDependable");
      }
     return dependable;
   }
 }



 }
