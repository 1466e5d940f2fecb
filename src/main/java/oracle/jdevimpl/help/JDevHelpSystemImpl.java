package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.help.Help;
import oracle.help.common.IndirectTarget;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.java.util.ImageLoader;
import oracle.help.library.Library;
import oracle.help.library.LibraryException;
import oracle.help.navigator.favoritesNavigator.DefaultFavoritesModel;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.config.DTCache;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.BrowseSymbolResolver;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.help.Helpable;
import oracle.ide.layout.ViewId;
import oracle.ide.log.LogManager;
import oracle.ide.net.JarIndex;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.util.Assert;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.MultiMap;
import oracle.ide.util.ResourceUtils;
import oracle.ide.util.SwingWorker;
import oracle.ide.view.View;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ghost.GhostPalette;
import oracle.javatools.ui.ghost.UIConstants;

/**
 * HelpSystem implementation that gathers helpsets from the help hook and from direct registration,
 * orders them by relative position, and loads them into a JDevLibrary on first use. Most public
 * entry points initialize lazily and show an error when initialization fails.
 */
public final class JDevHelpSystemImpl extends HelpSystem {

    public static final String LANGUAGE_HELP_BOOK_NAME = "...language-help...";

    // This list contains HelpJarInfo objects that represent registered helpsets.
    private List<HelpJarInfo> _addinHelpSetList = new ArrayList<HelpJarInfo>();

    // errors that occur during the help loading process
    private ArrayList _loadErrors = new ArrayList();

    // JDeveloper help library
    private JDevLibrary _library;

    // Owner of the currently active modal dialog, if any
    private Dialog _modalOwner;

    // true if the help system has been initialized successfully
    private boolean _initialized;

    // Last called print string for DocWriter print statements
    private static String _lastPrintString;

    // The currently shown modal help dialog, if any
    private ModalHelpContentDialog _modalDialog;

    // Map to store old topic names corresponding to new topic names
    private HashMap _topicSubstitutes;

    // Reference to a favoritesNavigator model
    private FavoritesModel _favoritesModel;

    // A list containing URLs of tip of the day entries
    private List _tipOfDayList = new ArrayList();

    // True if hooks have been processed to get the zips for tip of the day
    private boolean _hooksProcessedForTipJars;
    // True if hooks have been processed to get the zips for  help sets
    private boolean _hooksProcessedForHelpSetJars;

    // Specifies which navigators are supported
    private int[] _supportedNavigators;
    
    // we will use this list to store all browse symbol resolvers 
    private static List _browseSymbolResolverList = new ArrayList();
    
    // the following field is used to remember edition directory for tips.  It will
    // be set to one of "java_doc", "j2ee_doc", or "studio_doc".  It is used to remember
    // value from call to call in case the extensions that we check are enabled or
    // disabled during this IDE "session".
    private static String _editionDirectory;
    
    // the following field is used to store all the class names registered by addins
    private static List<String> _callbackWizardHandlerList = new ArrayList<String>();
    
    // Manages mapping from a book name to a list of BookContributors
    private MultiMap<String, BookContributor> _bookMap;

    final private boolean DEBUG = false;
    
    //  indicate how to display the error
    private static final int INITIALIZATION_ERROR = 0;
    private static final int DISPLAY_ERROR = 1;

    private static final String LAYOUT_FILE = "Help.windows";
    private static final String FAVORITES_FILE = "HelpBookmarks.xml";
    private static final String HELPSYSTEM_LAST_TIP_JAR = "JDevHelpSystemImpl.last-tip-jar";
    private static final String HELPSYSTEM_LAST_TIP = "JDevHelpSystemImpl.last-tip";
    private static final String HELPSYSTEM_SHOW_TIP_OF_DAY = "JDevHelpSystemImpl.show-tip";    

    /**
     * Returns the JDevLibrary object for this addin.
     * If the initialization failed return null
     */
    public Library getLibrary() {
        if (_initialize())
            return _library;
        else
            return null;
    }

    public void loadHelpWindows() {
        // Load the help windows stored in the layout file of the system directory

        DefaultStructuredPropertyAccess dspa = null;

        dspa = getLayout();
        if (dspa == null)
            return;
        
        Iterator iterator = dspa.getChildNodes();
        while (iterator.hasNext()) {
            DefaultStructuredPropertyAccess childNode =
                (DefaultStructuredPropertyAccess)iterator.next();

            String nodeName = childNode.getName();    
        
            // Only "HelpWindow" nodes are restored. Other nodes are ignored.
            if (nodeName.equals("HelpWindow")) {
                // the HelpContentWindow has it's own loadLayout
                HelpContentWindow.loadLayout(childNode);
            }
        }

    }
    
    /**
     * Returns null when the layout file is missing or cannot be read, because every exception is
     * swallowed.
     */
    DefaultStructuredPropertyAccess getLayout() {
        DefaultStructuredPropertyAccess dspa = null;
        ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
        URL url = er.getSystemDirectory(HelpSystemAddin.getExtensionID());
        File file = new File(url.getPath(), LAYOUT_FILE);
        try {
            dspa = DefaultStructuredPropertyAccess.loadFromXML(file);
        } catch (Exception e) {
            // Ignore if the file is not found
        }
        return dspa;
    }

    
    /**
     * Returns a List of Strings that describe any problems that occur during the
     * help loading process.
     */
    public List getErrors() {
        return _loadErrors;
    }

    /**
     * Opens a help window or an Editor window to display the Java help content
     * for the language element specified by symbolName.
     */
    public final void showLanguageHelp(Context context, String symbolName) {
        showLanguageHelpNonOHJ(context, symbolName);
    }

    // JDeveloper-specific method.  Allows addins to get a reference to the
    // FavoritesModel
    final FavoritesModel getFavoritesModel() {
        
        // Built once together with the library. It stays null, and creation is retried, while the
        // library cannot be created.
        if (_favoritesModel == null) {
            // Need to construct the FavoritesModel
            // This will be kept around once it has been created
            if (_library == null)
                _initialize();

            if (_library != null) {
                _favoritesModel =
                    new DefaultFavoritesModel(_getHelpbookmarksFile(), _library);
            }
        }
        return _favoritesModel;
    }    

    private URL _getHelpbookmarksFile() {
        ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
        URL url = er.getSystemDirectory(HelpSystemAddin.getExtensionID());
        return URLFactory.newURL(url,FAVORITES_FILE);
    }    

    final void supportsNavigators(int[] supportedNavigators) {
        _supportedNavigators = supportedNavigators;
    }

    /**
     * supportsNavigators must be called first, because the array is null until then.
     */
    final boolean isNavigatorSupported(int navigator) {
        for (int i=0; i< _supportedNavigators.length; i++) {
            if( _supportedNavigators[i] == navigator)
                return true;
        }
        return false;
    }

    Topic getTopicForString(String topicID) {
        // call getTopicForString() with displayError true
        return getTopicForString(topicID, true);
    }

    /**
     * Uses _library directly, so callers must have initialized it. A null or unmapped ID returns
     * null, and an error is shown only when displayError is true.
     */
    Topic getTopicForString(String topicID, boolean displayError) {
        Topic topic = null;

        // Ensure topicId is not null
        if (topicID != null){
            // converts topicID to a URL
            URL topicURL = _library.mapIDToURL(topicID);        

            if (topicURL != null) {
                SimpleURLTarget theTarget = new SimpleURLTarget(null,topicURL.toString());
                topic = new SimpleTopic(null,theTarget);
            }else{
                // If there is no URL, Display Error
                if(displayError){
                    _showHelpError(DISPLAY_ERROR, HelpArb.format(55,topicID));
                    Assert.println("Cannot Display Topic:: no URL found for helpID=" + topicID);
                }
            }
        }else{
            if(displayError){
                _showHelpError(DISPLAY_ERROR, HelpArb.getString(15));

                Assert.println("Cannot Display Topic:: Topic ID parameter was null");
            }
        }
        return topic;
    }

    // This is the non-OHJ implementation of the showLanguageHelp method that opens an editor containing
    // Java language help
    static final void showLanguageHelpNonOHJ(final Context context,
                                             final String symbolName) {
        SwingWorker swingWorker =
            new SwingWorker() {
                URL url = null;

                @Override
                public Object construct() {

                    try {
                        if (symbolName != null) {
                            //
                            // obtain an instance of the symbol resolver
                            //
                            String resolverClassname = null;
                            // The hook fills the resolver list only while it is empty. A resolver
                            // registered directly before this point keeps the hook's resolvers
                            // out.
                            _processManifestForBrowseSymbolResolvers();
                            int listlen = _browseSymbolResolverList.size();
                            // Resolvers are tried in registration order and the first non-null URL
                            // wins. An exception from any resolver ends the whole search, because
                            // the catch is outside the loop.
                            for (int i=0; i<listlen; i++) {
                                resolverClassname = (String)_browseSymbolResolverList.get(i);
                                Class resolverClass = Class.forName(resolverClassname);
                                BrowseSymbolResolver resolver =
                                    (BrowseSymbolResolver)resolverClass.newInstance();
                                
                                //
                                // get the URL associated with the symbol.
                                // 
                                Class[] params = new Class[2];
                                params[0] = Context.class;
                                params[1] = String.class;
                                // getDeclaredMethod finds only methods declared by the resolver's
                                // own class, so resolveBrowseSymbol must be declared there, not
                                // inherited.
                                Method method =
                                    resolverClass.getDeclaredMethod("resolveBrowseSymbol", params);
                                url = (URL)method.invoke(resolver,
                                                         new Object[]{context, symbolName});

                                // look for the first URL
                                if (url != null)
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        Assert.printStackTrace(ex);
                    }
                    // return the first URL found
                    return url;
                }

                @Override
                public void finished() {
                    // A null symbol shows the Javadoc error and then also reaches the null-URL
                    // return below.
                    if (symbolName == null) {
                        Assert.println("SymbolName for showLanguageHelp was (null)!");
                        // tell the user we can not find the URL associated with this symbol
                        HelpSystemAddin.showJavadocException(2, "");
                    }
                    if (url == null) {
                        // couldn't get the URL so can't display help.
                        Assert.println("Unable to get URL for [" + symbolName + "]");
                        return;
                    }
                    SimpleURLTarget theTarget =
                        new SimpleURLTarget(null, url.toString());
                    SimpleTopic theTopic = new SimpleTopic(null, theTarget);


                    // Open a HelpTopicEditor on the topic
                    Context topicContext = HelpUtils.createContext(theTopic);
                    HelpUtils.createHelpTopicEditor(topicContext, theTopic);

                    // Make sure the HelpCenterWindow is made visible
                    HelpCenterWindow hcw = HelpCenterWindow.getInstance();
                    hcw.setVisible(true);
                    HelpCenterWindow.getGUI().requestFocus();
                }
            };
        swingWorker.start();
    }


    /**
     * Checks whether help content for the specified helpTopic exists.
     * Returns true if help content exists; returns false otherwise.
     */
    public final boolean doesTopicExist(String helpTopic) {
        if(!_initialize()){
            _showHelpError(INITIALIZATION_ERROR, null);
            return false;
        }
        // talk to the library directly here
              URL helpURL = _library.mapIDToURL(helpTopic);
        return (helpURL != null);
    }


    /**
     * Opens a topic window to display the help content specified by
     * the given URL.
     */
    public final Editor showHelp(URL url) {
        if ( url == null )
            throw new NullPointerException("url is null.");

        HelpTopicDocument doc = new HelpTopicDocument(url);
        String shortLabel = URLFileSystem.getFileName(url);
        doc.setShortLabel(shortLabel);
        Context context = Context.newIdeContext(doc);
        Editor editor =
            EditorManager.getEditorManager().openEditorInFrame(HelpTopicEditor.class,
                                                               context);
        return editor;
    }
    
    /**
     * Opens a help window to display help content relevant to the
     * specified component.
     */
    @Override
    public final void showHelp(final JComponent comp) {

        // Boolean.valueOf is true only for "true" in any case, and an unset property gives false.
        // With the property set, no help is shown and only the component's help ID is logged.
        final boolean skipHelp = Boolean.valueOf(System.getProperty("jdev.skip.help"));
        if (skipHelp) {
            // do not let the help get created, but rather write the help id
            // to the log for reference
            LogManager.getIdeLogWindow().getPage().log("Help ID: " +
                                                       oracle.bali.ewt.help.HelpUtils.getHelpID(comp) + "\n");
            return;
        }
        
       if( ! _initialize() ) {
           _showHelpError(INITIALIZATION_ERROR, null);
           return;
       }
 
       Runnable r = new Runnable() {
            public void run() {
                try{

                    String topicID = null;

                    if (comp != null){
                        /*
                        1. The component itself is helpable
                        2. A parent of the component is helpable
                        3. No component in the hierarchy is helpable
                        */
                        Component helpableComponent = comp;
                        // Finds the nearest Helpable, starting with comp itself.
                        while (helpableComponent != null &&
                               !(helpableComponent instanceof Helpable)) {
                            helpableComponent = helpableComponent.getParent();
                        }

                        if (comp == helpableComponent) {
                            // 1.       
                            HelpInfo helpInfo = ((Helpable)helpableComponent).getHelpInfo();
                            topicID = helpInfo != null ? helpInfo.getHelpTopicID() : null;
                        } else if (helpableComponent == null) {
                            // 3.
                            topicID = oracle.bali.ewt.help.HelpUtils.getHelpID(comp);
                        } else {
                            // 2.
                            String topicIDA = oracle.bali.ewt.help.HelpUtils.getHelpID(comp);
                            String topicIDB = oracle.bali.ewt.help.HelpUtils.getHelpID(helpableComponent);
    
                            if (topicIDA != null && !topicIDA.equals(topicIDB)) {
                                topicID = topicIDA;
                            }
                            
                            // Otherwise the help info of the helpable parent is used
                            if (topicID == null) {
                                HelpInfo helpInfo = ((Helpable)helpableComponent).getHelpInfo();
                                topicID = helpInfo != null ? helpInfo.getHelpTopicID() : null;
                            }
                            
                        }
                        
                        // Traversable is checked only on comp itself, and only when no topic ID
                        // has been found.
                        if (topicID == null && comp instanceof Traversable) {
                            topicID = ((Traversable)comp).getHelpID();
                        }                                                                               
                    }

                    if(comp != null && (topicID == null)){
                      
                      // As a second chance, takes the first Helpable in the parent chain whose
                      // HelpInfo has a non-null topic ID. This can lie above the nearest Helpable.
                      for (Component component = comp; component != null; component = component.getParent()) {
                          if (component instanceof Helpable) { 
                              HelpInfo helpInfo = ((Helpable)component).getHelpInfo();
                              if (helpInfo != null) {
                                  topicID = helpInfo.getHelpTopicID();
                                  if (topicID != null)
                                      break;
                              }
                          }
                      }
                    } 
                    
                    if (topicID == null) {
                        // Display Error message
                        _showHelpError(DISPLAY_ERROR, HelpArb.getString(15));

                        Assert.println("JDevHelpSystemImpl.goTo() Help locate topic for component" + comp.toString());
                    }
                    else{
                        _showTopic(topicID);
                    }
                }
                catch(TopicDisplayException tdEx){
                    Assert.println(tdEx.toString());
                    // Display Error message
                    showErrorMessage( WindowUtils.getActiveWindow(), HelpArb.getString(15), null);
                }
                catch(Exception ex){
                    Assert.println(ex.toString());
                }
            }
       };

       Window activeWindow = WindowUtils.getActiveWindow();

       // With no active window the lookup is deferred to the event queue. Otherwise it runs on the
       // calling thread.
       if (activeWindow == null )
           EventQueue.invokeLater(r);
       else
           r.run();

    }

    @Override
    public final void showHelp(Context ctx) {

         if( ! _initialize() ) {
            _showHelpError(INITIALIZATION_ERROR, null);
            return;
        }

        final Context fCtx = ctx;
       Runnable r = new Runnable() {
            public void run() {
                HelpInfo hi = _findHelpInfoFromContext(fCtx);
                showHelp(hi);
            }
         };
         // The view lookup and display run later on the event thread.
         SwingUtilities.invokeLater(r);
    }

    public final void showHelp(final HelpInfo helpInfo) {

        if (helpInfo != null) {

            // Help type 1 is routed to language help, which does not use the library, so it skips
            // initialization.
            if( helpInfo.getHelpType() != 1 ) {
                if( ! _initialize() ) {
                    _showHelpError(INITIALIZATION_ERROR, null);
                    return;
                }
            }
        }

        final HelpInfo fHelpInfo = helpInfo;
        Runnable r = new Runnable() {
            public void run() {
                if(fHelpInfo != null && fHelpInfo.getHelpType() == 1) {
                    Assert.println("Showing Language Help on [" +
                                   fHelpInfo.getHelpTopicID() + "]");
                    showLanguageHelp(fHelpInfo.getContext(),
                                     fHelpInfo.getHelpTopicID());
                } else {
                    // A null HelpInfo shows the default help topic.
                    goTo(fHelpInfo != null? fHelpInfo.getHelpTopicID(): HelpInfo.getDefaultHelpInfo().getHelpTopicID());
                }
            }
        };

        SwingUtilities.invokeLater(r);

    }
           

    /**
     * Associates the specified Help ID string with the given component. If the
     * user presses the shortcut key (typically F1) while the cursor is over the
     * component, the help content specified by the topic ID is opened.
     * If a topic substitution has been made for the Help ID, the new Help ID
     * is stored.
     */
    @Override
    public final void registerTopic(JComponent component, String topicID) {
        // Substitution applies at registration time and only one level deep. Substitutes
        // registered later do not change IDs already set on components.
        if (_topicSubstitutes != null){
            String subst = (String)_topicSubstitutes.get(topicID);
            if (subst != null)
               topicID = subst;
        }
        oracle.bali.ewt.help.HelpUtils.setHelpID(component, topicID);


    }

    /**
     * Registers the specified application main window to receive help
     * on topics.
     */
    public final void registerClientWindow(Window aWindow) {
        Help.registerClientWindow(aWindow);
    }

    /**
     * Unregisters the specified client window.
     */
    public final void unregisterClientWindow(Window aWindow) {
        Help.unregisterClientWindow(aWindow);
    }

    public void registerHelpSetURL(URL url){
        registerHelpSetURL(url, null, -1);
    }

    public void registerHelpSetURL(URL url, String relativeTo, int relativePosition){
        // the helpset is named after the part of the url before ".jar!"
        String origStr = url.toExternalForm();
        // String.split takes a regex, so the "." matches any character. Example:
        // "jar:file:/h/doc.jar!/hs.xml" gives the name "jar:file:/h/doc". A URL without the
        // pattern gives its whole external form as the name.
        String[] splits = origStr.split(".jar!");

        // Registered with action 0, no book map and relative location -1.
        registerHelpSetURL(splits[0], 0, url, relativeTo, relativePosition, null);
    }

    public void registerBrowseSymbolResolver(String resolverClass){
        synchronized(_browseSymbolResolverList){
             _browseSymbolResolverList.add(resolverClass);
        }
    }

    @Override
    public void registerTipOfDayURL(URL url) {
        // For each registered TipOfDayURL, langauge-specific URL will be added if available.

        synchronized(_tipOfDayList){
            URL actualURL = url;

            // replace any instance of "$edition" in the URL path with the _actual_ installed edition directory
            String origPath = url.getPath();
            if (origPath.indexOf("$edition") != -1) {
                String editionDir = getEditionDirectory();
                String newPath = origPath.replace("$edition", editionDir);
                actualURL = URLFactory.replacePathPart(actualURL, newPath);
            }

            Locale locale = StaticLocaleContext.getLocale();
            String lang = locale.getLanguage();
            // If the language is not English, add the first existing language specific URL.
            URL langURL = null;
            // For a non-English locale, only the first existing language-specific URL is kept. The
            // base URL is not added as a fallback, and nothing is added when no candidate exists.
            if (!lang.equalsIgnoreCase("en")){
                List<URL> urls = HelpSystemAddin.buildLanguageSpecificURLs(actualURL, false);
                if (urls != null){
                    Iterator urlIterator = urls.iterator();
                    while(urlIterator.hasNext()){
                         langURL = (URL) urlIterator.next();
                         if (URLFileSystem.exists(langURL)){
                             _tipOfDayList.add(langURL);
                             break;
                         }
                    }
                }
            }
            else
            {
                // For English, the URL is added only if it exists.
                if( URLFileSystem.exists(actualURL))
                    _tipOfDayList.add(actualURL);
            }

        }// end synchronized

    }


    // Manages mapping from a book name to a list of BookContributors
    public MultiMap<String, BookContributor> getBookMap() {
        return _bookMap;
    }

    /**
     * Returns a flag indicating if the tip of day book is installed.
     */
    @Override
    public boolean hasTipOfDayEntries(){
        // The hook fills _tipOfDayList on the first call only.
        _processManifestForTipJars();
        return  _tipOfDayList.size() > 0 ;
    }

    /**
     * Returns the next html entry in the tip of day book
     */

    private Topic getTipOfTheDay(URL currentURL) {

        Topic topic;
        int numTipJars = _tipOfDayList.size();
        if (numTipJars == 0)
            return null;
        topic = null;

        // Rotates through the jars first and the tips second. Both counters are kept in the
        // DTCache, so the rotation carries across sessions. Example with two jars, starting from
        // the defaults (-1, 0): successive calls pick jar 0 tip 0, then jar 1 tip 0, then jar 0
        // tip 1.
        DTCache dtCache = Ide.getDTCache();
        int lastJarNum = dtCache.getInteger(HELPSYSTEM_LAST_TIP_JAR,-1);
        int tipNum = dtCache.getInteger(HELPSYSTEM_LAST_TIP,0);
        lastJarNum++;
        // This also resets a stored jar index that is larger than the current number of registered
        // jars.
        if( lastJarNum >= _tipOfDayList.size() ) {
            lastJarNum = 0;
            tipNum++;
        }
        // The counters are saved before the jar is read, so a failed read still moves the rotation
        // on.
        dtCache.putInteger(HELPSYSTEM_LAST_TIP_JAR,lastJarNum);
        dtCache.putInteger(HELPSYSTEM_LAST_TIP,tipNum);

        // Language specific tip jars are already in the _tipOfDayList.
        URL tipJarURL = ((URL) _tipOfDayList.get(lastJarNum));

        try{
            JarIndex jarIndex = JarUtil.getJarIndex(tipJarURL);
            String[] entries = jarIndex.getEntries();
            List list = new ArrayList();
            for( int i=0; i<entries.length; i++ ) {
                // Only entries ending in "html" count as tips, in the order the jar index lists
                // them.
                if( entries[i].endsWith("html") )
                    list.add(entries[i]);
            }
            int tipsAvail = list.size();
            if( tipsAvail == 0 ) {
                Assert.println("No .html entries found in tip jar:  " + tipJarURL);
                return null;
            }

            // Wraps the tip counter for this jar. Example: tipNum 7 with 5 entries selects index
            // 2. The stored counter itself is not reduced.
            if( tipNum >= tipsAvail ) {
                tipNum %= tipsAvail;
            }

            String selectedEntry = (String)list.get(tipNum);
            URL entryURL = URLFactory.newJarURL(tipJarURL,selectedEntry);

            // If the url from the topic is the same as the current url then recursively call this method for another tip,
            // unless there is only a single tip available.
            if (currentURL != null){
                // Paths are compared with the edition directory names removed, so the same tip
                // under a different edition counts as a repeat. Each recursive call advances the
                // saved counters again. Recursion is skipped when only one tip exists in total.
                String currentPath = currentURL.getPath();
                currentPath = replaceEditionString(currentPath);
                String selectedPath = entryURL.getPath();
                selectedPath = replaceEditionString(selectedPath);
                if (currentPath.equals(selectedPath) && (numTipJars > 1 || tipsAvail > 1))
                    return getTipOfTheDay(currentURL);
            }
            HelpTopicDocument helpDocument =
                new HelpTopicDocument(entryURL);
            topic = helpDocument.getTopic();


        } catch( IOException ex ) {
            // Any IO failure while reading the jar means no tip is shown.
            return null;
        }
        return topic;
    }
    
    /**
     * Returns a new path string with java|j2ee|studio_doc stripped from it.
     */
    private String replaceEditionString(String path){
        // Removes every occurrence of each name, wherever it appears in the path.
        String newPath = path;
        newPath  = newPath.replace("java_doc", "");
        newPath  = newPath.replace("j2ee_doc", "");
        newPath  = newPath.replace("studio_doc", "");
        return newPath;    
    }
    
    /**
     * Returns the preference for "show tip of day at startup"
     * The preference will be true, unless specified otherwise.
     */
    public static boolean getShowTipOfDayPreference(){
        DTCache dtCache = Ide.getDTCache();
        return  dtCache.getBoolean(HELPSYSTEM_SHOW_TIP_OF_DAY,true);
    }


    @Override
    public void showTipOfTheDay() {

        // Setting suppressTipOfDay to "true" skips the tip entirely.
        boolean suppressTip = Boolean.valueOf(System.getProperty("suppressTipOfDay"));

        if (suppressTip){
            return;
        }

        Topic topic = getTipOfTheDay(null);
        if( topic != null ) {
            TipOfDayDialog dialog = new TipOfDayDialog();
            dialog.getHelpContentPanel().displayTopic(topic);
        }

    }

    class TipOfDayDialog {
        private HelpContentPanel _helpContentPanel;
        private JPanel _panel;
        private JCheckBox _cBox;
        /**
         * The palette is built on the main window's content pane, so the main window must exist
         * when a dialog is created.
         */
        private GhostPalette _ghostPalette = new GhostPalette((JComponent)Ide.getMainWindow().getContentPane());


        public TipOfDayDialog(){

            _panel = new JPanel(new BorderLayout(0,5));
            _helpContentPanel = new HelpContentPanel(this,false);
            _panel.add(_helpContentPanel.getGUI());
            HelpSystem.getHelpSystem().registerTopic(_panel,"ide_aonlinehelp_html");

            _cBox = new JCheckBox();
            _cBox.setSelected(getShowTipOfDayPreference());


            ResourceUtils.resButton(_cBox,HelpArb.getString(90));

            _cBox.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e){
                      DTCache dtCache = Ide.getDTCache();
                      dtCache.putBoolean(HELPSYSTEM_SHOW_TIP_OF_DAY, _cBox.isSelected());
                }
            });

            JButton nextTipBtn = new JButton(OracleIcons.getIcon("navigateForward.png"));

            nextTipBtn.setMargin(new Insets(1,1,0,0));
            nextTipBtn.setToolTipText(StringUtils.stripMnemonic(HelpArb.getString(91)));
            nextTipBtn.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e){
                    // Passing the current URL makes getTipOfTheDay skip a tip equal to the one on
                    // display.
                    Topic tipTopic = getTipOfTheDay(getHelpContentPanel().getTopicPanel().getCurrentURL());
                    if (tipTopic != null){
                        getHelpContentPanel().displayTopic(tipTopic);
                    }
                }
            });

            JPanel bottomPanel = new JPanel(new BorderLayout(5,5));
            bottomPanel.add(_cBox, BorderLayout.BEFORE_LINE_BEGINS);
            bottomPanel.add(nextTipBtn, BorderLayout.AFTER_LINE_ENDS);
            _panel.add(bottomPanel, BorderLayout.SOUTH);

            _panel.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));

            // Add the panel to the ghost palette and show the ghost palette.
            _ghostPalette.add(_panel);
            _ghostPalette.setSize(450,400);

            _ghostPalette.setHideOnLoseFocus(false);
            _ghostPalette.setLook(UIConstants.Look.DARK);
            _ghostPalette.setMinimumSize(new Dimension(450,400));
            _ghostPalette.setResizable(true);
            _ghostPalette.setTitle(HelpArb.getString(89));

            // Add ancestor listener to garauntee that the help content panel is disposed.
            _ghostPalette.addAncestorListener(
                new AncestorListener(){
                    public void ancestorAdded(AncestorEvent event){

                    }
                    public void ancestorRemoved(AncestorEvent event){
                        if (_helpContentPanel != null){
                            _helpContentPanel.dispose();
                            _helpContentPanel = null;
                        }
                        _ghostPalette.removeAncestorListener(this);
                    }
                    public void ancestorMoved(AncestorEvent event){
                    }
                });
            _ghostPalette.show(Ide.getMainWindow().getLayeredPane(),true,false);

        }

        public HelpContentPanel getHelpContentPanel(){
            return _helpContentPanel;
        }

        public JCheckBox getCheckBox(){
            return _cBox;
        }
    }


    /**
     * Register a helpset to the list
     * @param name  The name to use for the helpset
     * @param helpAction  ADD, CHANGE (replace a current one), or REMOVE
     * @param controlFileURL  The helpset URL (required for ADD and CHANGE)
     * @param relativeToName  The name of another registered helpset that the action works against (optional for ADD and CHANGE)
     * @param relativeLocation  Specify location relative to the relativeToName helpset, either BEFORE or AFTER (optional for ADD and CHANGE)
     * @param bookMap  Map of helpsets to be registered for contextual help
     */
    @Override
    public void registerHelpSetURL(String name, int helpAction, URL controlFileURL,
                                   String relativeToName, int relativeLocation,
                                   Map<String,String> bookMap) {

        // A null name is ignored without any error.
        if( name == null )
            return;

        synchronized( _addinHelpSetList ) {

            int locationInList = _findLocationInList(name, _addinHelpSetList);
            
            // if locationInList is > -1, then this book is in the list already, so remove it
            if ((helpAction == 1) && (locationInList > -1)) {
                _addinHelpSetList.remove(locationInList);
            } else if (locationInList == -1) {
                _addinHelpSetList.add(new HelpJarInfo(
                                          name, controlFileURL, relativeToName, relativeLocation, bookMap));
            } else {
                // overwrite the contents of the value with new info
                HelpJarInfo helpJarInfo = _addinHelpSetList.get(locationInList);
                helpJarInfo.update(controlFileURL, relativeToName, relativeLocation, bookMap);
            }
        }

    }



    protected void showTopic(Topic topic) {
        if (topic != null){
            // Java language topics are shown as language help, web page like topics
            // are opened in the external browser.
            if (topic instanceof MultipleTypeTopic) {
                MultipleTypeTopic mTopic = (MultipleTypeTopic)topic;
                // Topic type 4 goes to language help. Types 3, 9 and 10 open in the external
                // browser and never reach an editor.
                if (mTopic.getTopicType() == 4) {
                    showLanguageHelpNonOHJ(Context.newIdeContext(),
                                           mTopic.getLanguageString());
                    return;
                } else if (mTopic.getTopicType() == 3 || mTopic.getTopicType() == 9 || mTopic.getTopicType() == 10) {
                    try {
                        URL externalURL = mTopic.getTarget().getURL();
                        BrowserRunner.getBrowserRunner().runBrowserOnURL(externalURL, null, null);
                    } catch (MalformedURLException mue) {
                        Assert.println("HelpWindow.HelpNavigatorListener.topicActivated() caught MalformedURLException");
                    }
                    return;
                }
            }

            Context context = HelpUtils.createContext(topic);

            HelpTopicEditor helpTopicEditor = null;
            if (context != null){
                helpTopicEditor = HelpUtils.createHelpTopicEditor(context, topic);
            }
            
            // if the editor is null, then the topic was not opened as there was a problem
            // display the error message and bail out
            if (helpTopicEditor == null){
                // A null editor means the topic was not opened. The error message names the topic
                // ID, the target name or the target text.
                String err = null;
                Target target = topic.getTarget();
                if (target != null){
                    if (target instanceof DynamicLinkTarget){
                        err = ((DynamicLinkTarget)target).getTopicId();
                    }
                    else if (target instanceof IndirectTarget){
                        err = ((IndirectTarget)target).getTargetName();
                    }
                    else {
                        err = target.toString();
                    }
                }
                Assert.println("Failed opening Editor on " + err);
                showErrorMessage(Ide.getMainWindow(),
                                 HelpArb.format(22, err),
                                 HelpArb.getString(21));
            }
            else{
                // The wait cursor is reset in the finally block even when displayTopic throws.
                try{
                    // Set the cursor to waiting
                    HelpCenterWindow.getInstance().getWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    helpTopicEditor.displayTopic(topic);

                    if (helpTopicEditor.getParent() instanceof HelpCenterWindow){
                        HelpCenterWindow hcw = (HelpCenterWindow)helpTopicEditor.getParent();
                        hcw.setVisible(true);
                        
                        final Window window = hcw.getWindow();
                        final HelpContentPanel hcp = helpTopicEditor.getHelpContentPanel();
                        final Component findBtn = hcp.getFindButton(); 
                        JPanel hcwGUI = (JPanel)HelpCenterWindow.getGUI();
                        final FocusTraversalPolicy policy = hcwGUI.getFocusTraversalPolicy();
                        
                        // Set focus on the component after the Find Button                        
                        // Using invoke Later to ensure that the Find Button has time to show and be enabled.
                        Runnable focusPocus = new Runnable(){
                              public void run(){
                                  Component focusComp = policy.getComponentAfter(window, findBtn);
                                  if(focusComp != null)
                                      focusComp.requestFocus();
                              }
                        };
                        // Deferred so the Find button is shown and enabled before the focus policy
                        // looks past it.
                        SwingUtilities.invokeLater(focusPocus);
                    }

                }finally{
                    // Restore the cursor to its default
                    HelpCenterWindow.getInstance().getWindow().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

            }

            // Logs only in docWriter mode.
            printTopicForDebugging(topic,null, null);
           
        }
    }

    public void showCueCard(String cueCardId) {
        HelpUtils.showCueCard(cueCardId);
    }
    
    public void invokeWizard(String helpWizardInvokeString, Context context){
       HelpUtils.invokeWizard(helpWizardInvokeString, context);
    }

    public Boolean checkWizard(String helpWizardInvokeString, Context context) {
       return HelpUtils.checkWizardAvailable(helpWizardInvokeString, context);
    }
    
    public void invokeAction(String actionString, Context context){
        HelpUtils.invokeAction(actionString, context);
    }

    @Override
    public final void goTo(final String topicID) {

        if( ! _initialize() ) {
            _showHelpError(INITIALIZATION_ERROR, null);
            return;
        }

        // Initialization runs on the calling thread. The topic is shown later on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try{
                    if (topicID == null){
                        // Display Error message
                        _showHelpError(DISPLAY_ERROR, HelpArb.getString(15));

                        Assert.println("JDevHelpSystemImpl.goTo() Help topic is null");
                    }
                    else{
                        Assert.startTiming(getClass().getName() + ".goTo", null, false);
                        _showTopic(topicID);
                        Assert.endTiming(getClass().getName() + ".goTo", "Time to show topic: ", null, false);
                    }
                }
                catch(TopicDisplayException tdEx){
                    Assert.println(tdEx.toString());
                    // Display Error message
                    showErrorMessage( WindowUtils.getActiveWindow(), HelpArb.getString(15), null);
                }
                catch(Exception ex){
                    Assert.printStackTrace(ex);
                }
            }
        });
    }

    @Override
    public void clearHelpSystem() {
        _dispose();
    }

    /**
     * _dispose drops all substitutes, so they must be registered again after clearHelpSystem.
     */
    public void registerTopicSubstitute(String oldTopicId, String newTopicId) {
        if (_topicSubstitutes == null)
            _topicSubstitutes = new HashMap();

        _topicSubstitutes.put(oldTopicId, newTopicId);
    }

    /**
     * Method to find out whether we are in doc mode or not
     */
    final static boolean isDocWriter(){
       return Boolean.valueOf(System.getProperty("docWriter"));
    }

    /**
     * Prints the topic or helpId and associated URL, if not null.
     */
    public static void printTopicForDebugging(Topic topic, String helpID, URL helpURL){
        if (isDocWriter()){
            String helpIdString = null;
            if(helpID != null){
                helpIdString = "HelpId=" + helpID;
            }
            String helpUrlString = null;
            if (helpURL != null){
                helpUrlString = "HelpURL=" + helpURL.toString();;
            }

            // build the help id and URL strings from the topic
            if (topic != null && helpIdString == null){
                URL topicURL = null;
                    try{
                        topicURL = topic.getTarget().getURL();

                        if(topic != null && topic.hasTarget()){
                            Target target = topic.getTarget();
                            if (target instanceof IndirectTarget){
                                IndirectTarget itarget = (IndirectTarget)target;                                
                                helpIdString = "HelpID=" + itarget.getTargetName();
                            }
                        }
                        if(helpUrlString == null){
                            helpUrlString = "HelpURL=" + (topicURL == null ?
                                                             "unable to map topic to url" :
                                                                     topicURL.toString());
                        }

                    }catch(MalformedURLException ex){
                        helpUrlString = "HelpURL= caught MalformedURLException";
                    }
            }

            StringBuffer printString = new StringBuffer();
            if( helpIdString != null ) {
                printString.append(helpIdString).append(" ");
            }
            if( helpUrlString != null ) {
                printString.append(helpUrlString);
            }
            printString.append("\n");
            // only log the string when it differs from the last one
            String pString = printString.toString();
            // A line is logged only when it differs from the previous one, so repeated requests
            // for the same topic log once. _lastPrintString is static and shared by all instances.
            if (!pString.equals(_lastPrintString)){
                LogManager.getIdeLogWindow().getPage().log(pString);
                _lastPrintString = pString;
            }
        }
    }//end printTopicForDebugging

    // returns true if the initialization succeeds, false otherwise
    private synchronized boolean _initialize() {
        // A failed _init leaves _initialized false, so every later call runs the full
        // initialization again. _init locks the same monitor, which is reentrant.
        if(_initialized)
            return true;
        else
            _init();

        return _initialized;
    }

    private static void _processManifestForBrowseSymbolResolvers() {
        if (_browseSymbolResolverList.size() == 0){
            ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
            HelpHook hook = (HelpHook)extReg.getHook(HelpHook.ELEMENT);
            if (hook != null){
                hook.registerBrowseSymbolResolvers(_browseSymbolResolverList);
            }
        }
    }

    // fills the static list of callback wizard handler class names once and returns it
    static List<String> processManifestForCallbackWizardHandlers() {
        if (_callbackWizardHandlerList.size() == 0){
            ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
            HelpHook hook = (HelpHook)extReg.getHook(HelpHook.ELEMENT);
            if (hook != null){
                hook.registerCallbackWizardHandlers(_callbackWizardHandlerList);
            }
        }
        return _callbackWizardHandlerList;
    }

    private void _processManifestForTipJars() {

        if( ! _hooksProcessedForTipJars ) {
            ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
            HelpHook hook = (HelpHook)extReg.getHook(HelpHook.ELEMENT);
            if( hook != null ) {
                // fills the _tipOfDayList
                hook.registerHelpTipJars( this );
            }
            _hooksProcessedForTipJars = true;
        }

    }

    // Called by the _init() method
    private void _processManifestForHelpSetJars(){

        // If the _addinHelpSetList already contains items place them in a temp list
        List<HelpJarInfo> origList = null;
        // Helpsets registered directly before initialization are set aside so the hook's helpsets
        // come first. They are appended afterwards, and then everything is reordered by relative
        // position.
        if (_addinHelpSetList.size() > 0){
            origList = _addinHelpSetList;
            _addinHelpSetList = new ArrayList<HelpJarInfo>();
        }


        // The hook is consulted once per instance. A later _init after _dispose sees only helpsets
        // registered since the last load, because _loadHelpSystem empties the list.
        if(! _hooksProcessedForHelpSetJars){
            ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
            HelpHook hook = (HelpHook)extReg.getHook(HelpHook.ELEMENT);
            if( hook != null ) {
                // fills the _addinHelpSetList
                hook.registerHelpSetJars( this );
            }
            _hooksProcessedForHelpSetJars = true;
        }
        // Combine the two lists
        if (origList != null)
            _addinHelpSetList.addAll(origList);


        // If docReview is turned on (true), then convert the URLs to the web hosted URLs
        boolean docReview = isDocReview();
        if (docReview)
            convertURLsToDocReview();

        // Order the helpsets by their relative position information
        List<HelpJarInfo> sortedHelpJarList = _sortData();
        
        _addinHelpSetList = sortedHelpJarList;
        
        // The bookMap is filled in only once
        if (_bookMap == null){
            _bookMap = new MultiMap<String, BookContributor>();
            _fillBookMap(_addinHelpSetList);
        }
    }

    // intialization of the help system
    private synchronized void _init() {

        // Helpsets must be collected before the books are loaded, because _loadHelpSystem reads
        // _addinHelpSetList.
        _processManifestForHelpSetJars();

        _library = new JDevLibrary();
        ImageLoader.setDefaultImageLoader(new JDevImageLoader());

        if (!_loadHelpSystem()){
            _dispose();
            _initialized = false; // _dispose() sets _initialized to false
            return;
        }
        _initialized = true;
    }

    private HelpInfo _findHelpInfoFromContext(Context ctx) {
        if( ctx == null )
            return HelpInfo.getDefaultHelpInfo();

        HelpInfo hi = _findHelpInfoFromView(ctx.getView());
        // The context is set on the returned HelpInfo itself, including the default one.
        if( hi != null ){
            hi.setContext(ctx);
        }

        return hi;
    }

    private HelpInfo _findHelpInfoFromView(View v){
        Assert.println("_findHelpInfoFromView: " + (v != null ? v.getClass().toString() : "null"));

        HelpInfo helpInfo = null;
        if (v == null)
            return HelpInfo.getDefaultHelpInfo();

        // A view's own HelpInfo wins. Otherwise the owner chain is searched, and the default
        // HelpInfo is returned at the top of the chain.
        if ((helpInfo = v.getHelpInfo()) != null)
            return helpInfo;

        if (_isViewOwnerValidAndNotSelf(v))
            return _findHelpInfoFromView(v.owner());

        return HelpInfo.getDefaultHelpInfo();
    }

    private boolean _isViewOwnerValidAndNotSelf(View v){
        // An owner that is the view itself would recurse forever, so this stops that one-step
        // loop.
        return ((v != null) && (v.owner() != null) && (v.owner() != v));
    }

    private void _showTopic(String topicID) {

        printTopicForDebugging(null, topicID, null);

        // getTopicForString shows its own error for an unmapped ID, so nothing more is done here.
        Topic topic = getTopicForString(topicID);
        if(topic != null){

            // Pass topic to showTopic, which now takes responsibility for the displaying
            // of the topic and handling of any exceptions
            showTopic(topic);
        }
    }

   /**
    * Adds one contributor per title, in sorted helpset order, and only for helpsets whose control
    * file exists.
    */
   private final void _fillBookMap(List<HelpJarInfo> sortedHelpJarList) {
       for (HelpJarInfo hjInfo : sortedHelpJarList){
           Map<String, String> map = hjInfo.getBookMap();
           if (map != null){
               Iterator titleIterator = map.keySet().iterator();
               while (titleIterator.hasNext()){
                   URL controlFileURL = hjInfo.getControlFileURL();
                   if ((controlFileURL != null) && URLFileSystem.exists(controlFileURL)){
                       // The iterator advances in both branches, so the loop ends. A missing
                       // control file skips all of its titles.
                       String title = (String)titleIterator.next();
                       String label = map.get(title);
                       BookContributor bookContributor = new BookContributor(controlFileURL, label);
                       _bookMap.add(title, bookContributor);
                   }
                   else
                       titleIterator.next();
               }
           }
       }
   }


    /**
     * Inserts "_" and the locale language just before ".jar!". Example: ".../help.jar!/hs.xml"
     * with language "de" becomes ".../help_de.jar!/hs.xml". English, or a path without ".jar!",
     * gives null.
     */
    private URL getLanguageSpecificURL(URL controlFileURL){

        String controlFilePath = null;
        StringBuffer languagePath = null;
        String language = StaticLocaleContext.getLocale().getLanguage();

        if (!language.equals("en") && controlFileURL.getPath().indexOf(".jar!") != -1) { // its not English, which is the default, safe to do other stuff
            controlFilePath = controlFileURL.getPath();
            languagePath = new StringBuffer();

            int dotJarPos = controlFilePath.indexOf(".jar!");
            languagePath.append(controlFilePath.substring(0, dotJarPos));
            languagePath.append("_");
            languagePath.append(language);
            languagePath.append(controlFilePath.substring(dotJarPos));

            return URLFactory.replacePathPart(controlFileURL, languagePath.toString());
        }
        return null;
    }

    private final boolean _loadHelpSystem() {

        Assert.startTiming(getClass().getName() + "._loadHelpSystem", null, false);

        // Errors from an earlier load are dropped, so getErrors reflects the latest load only.
        _loadErrors.clear();

        // Attempt to load each of the helpsets in _addinHelpSetList
        for( HelpJarInfo helpJarInfo : _addinHelpSetList ) {

            URL controlFile = helpJarInfo.getControlFileURL();

            URL languageSpecificControlFile = getLanguageSpecificURL(controlFile);
            // When the language-specific control file exists, it replaces the base one. Only one
            // of the two is loaded per helpset.
            if (languageSpecificControlFile != null && URLFileSystem.exists(languageSpecificControlFile)) {
                _loadHelpFromURL(languageSpecificControlFile);
            }
            else if( controlFile != null && URLFileSystem.exists(controlFile) )
                _loadHelpFromURL(controlFile);
        }

        _addinHelpSetList.clear();

        // Check to ensure we have successfully loaded at least one book
        if (_library == null){
            return false;
        }
        try{
            // The Javadoc book is added to every library. A failure to add it is only logged.
            _library.addBook(new JavadocBook());
        }catch (LibraryException le){
            Assert.println("Failed loading the JavadocBook");
        }

        // Zero books means neither a helpset nor the Javadoc book could be added, so
        // initialization fails.
        if (_library.getBookCount() == 0){
            // Failed to load
            return false;
        }
        else {
            Assert.endTiming(getClass().getName() + "._loadHelpSystem", "Time to load all local helpbooks: ", null, false);
            return true;
        }
    }

    /**
     * Orders helpsets in repeated passes over _addinHelpSetList. An entry with no relative name is
     * appended. An entry whose relative name is already placed goes before it (location 0) or
     * right after it (any other location). An entry whose relative name is in neither list is
     * appended. An entry whose target is still unplaced waits for a later pass. Example: with [A,
     * B] placed, C after A gives [A, C, B]. _addinHelpSetList is consumed and is empty on return.
     */
    private List<HelpJarInfo> _sortData() {

        List<HelpJarInfo> orderedList = new ArrayList<HelpJarInfo>(_addinHelpSetList.size());
        List<HelpJarInfo> removeList = new ArrayList<HelpJarInfo>();

        while(_addinHelpSetList.size() > 0) {

            for( HelpJarInfo info : _addinHelpSetList ) {

                // if the relativeToName is null then we can add the item to the end of list
                if( info.getRelativeToName() == null) {
                    orderedList.add(info);
                    removeList.add(info);
                } else {
                    // Check the main ordered list for the relative to id
                    int pos = _getPos(orderedList, info.getRelativeToName());
                    if( pos != -1 ) {

                        if( info.getRelativeLocation() == 0 ) {
                            orderedList.add(Math.max(pos,0),info);
                            removeList.add(info);
                        } else {
                            // If pos < NumOrderedItems-1 then add the current item after
                            // the pos+1 index
                            if( pos < orderedList.size()-1 ) {
                                orderedList.add(pos+1,info);
                            } else
                                orderedList.add(info);
                            removeList.add(info);
                        }
                    } else {
                        // The target is still waiting in the unsorted list, so this entry stays
                        // out of removeList and is retried on the next pass.
                        pos = _getPos(_addinHelpSetList, info.getRelativeToName());
                        if( pos == -1 ) {
                            // the item to be inserted relative to does not exist
                            // in either sorted or unsorted list, so just add the
                            // current item to the list
                            orderedList.add(info);
                            removeList.add(info);
                        }
                        // otherwise the item is added in a later pass
                    }
                }

            }
            // Entries are removed only after the for-each pass, because removing them during the
            // iteration would break it.
            _addinHelpSetList.removeAll(removeList);
            removeList.clear();

        }

        return orderedList;
    }

    private int _getPos(List<HelpJarInfo> list, String name) {
        int pos = -1;
        for( int i=0; i<list.size(); i++ ) {
            HelpJarInfo info = list.get(i);
            // Relative names are matched case-sensitively here, unlike in _findLocationInList, so
            // a relative name must match the exact case of the helpset name.
            if( info.getName().equals(name) ) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Names are matched ignoring case, so registering "Foo" after "foo" updates or removes the
     * existing entry instead of adding a second one. findName must not be null.
     */
    private int _findLocationInList(String findName, List list){

        int numBooks = list.size();

        findName = findName.toLowerCase();
        HelpJarInfo listHelpJarInfo;
        for (int i = 0; i < numBooks; i++) {
            listHelpJarInfo = (HelpJarInfo)list.get(i);
            if (findName.equals(listHelpJarInfo.getName().toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads a help book from the specified URL. Appends
     * any error messages to _loadErrors array.
     */
    private final void _loadHelpFromURL(URL helpUrl) {

        if( helpUrl == null )
            return;

        // A failing helpset is recorded in _loadErrors as a formatted message and does not stop
        // the others from loading.
        try {
            _library.addBook(new JDevHelpSet(helpUrl));
        } catch (Exception ex) {
            _loadErrors.add(HelpArb.format(17,helpUrl.toString()));
        }
    }

    /**
     * Shows a help error dialog to the user. To determine modality, first calls
     * _checkModalMode(), so that the _modalOwner is recomputed and then
     * determines whether we are in a modal state.
     * The title of the error dialog is automatically set and it is displayed
     * using the most appropriate owner
     */
    private final void _showHelpError(int errorType, String errorMsg) {
        // In modal mode the error dialog is owned by the modal owner. An initialization error
        // always uses the generic message instead of errorMsg.
        if (_checkModalMode()) {

            String errMsg = errorMsg;
            if (errorType == INITIALIZATION_ERROR)
                errMsg = HelpArb.getString(57);

            showErrorMessage(_modalOwner, errMsg, HelpArb.getString(56));
            return;
        }
        else{
            HelpWindow hWindow = (HelpWindow)DockStation.getDockStation().getDockable(new ViewId("HelpSystemAddin","HelpWindow"));

            // Outside modal mode, an initialization error switches the docked help window to
            // its error display and shows it instead of a dialog, when that window exists.
            if (hWindow != null && errorType == INITIALIZATION_ERROR){
                // Switch the navigator of the help window
                hWindow.switchNavigator(HelpWindow.ERROR_DISPLAY);
                // Make the help window visible
                hWindow.show();
            }
            else{
                showErrorMessage( Ide.getMainWindow(),
                                  errorType == INITIALIZATION_ERROR ? HelpArb.getString(57) : errorMsg,
                                  HelpArb.getString(56));
            }
        }
    }

    private final void _dispose() {
        // Clearing _library and _initialized makes the next call that needs the library initialize
        // again.
        _library = null;

        // Dispose of the HelpWindow in the dock station
        HelpWindow helpWindow = (HelpWindow)
    DockStation.getDockStation().getDockable(HelpWindow.getHelpWindowViewId());
        if( helpWindow != null) {
            helpWindow.dispose();
        }

        _topicSubstitutes = null;
        _initialized = false;
    }

    /**
     * Returns true if docReview is turned on; false otherwise. 
     */
    final static boolean isDocReview(){
        boolean docReview = Boolean.valueOf(System.getProperty("docReview"));
        return docReview;
    }


    /**
     * Returns URL converted to the web hosted format by replacing the first "ohj"
     * with "hosted".  Returns the URL unchanged if it does not contain "ohj".
     */
    final static URL convertURLToDocReview(URL helpURL){
        URL url = helpURL;
        String urlStr = helpURL.toString();

        // Replaces the first "ohj" anywhere in the URL string, including the host. Example:
        // "file:/d/ohj/a.jar" becomes "file:/d/hosted/a.jar".
        if (urlStr.indexOf("ohj") != -1){
            urlStr = urlStr.replaceFirst("ohj", "hosted");
            url = URLFactory.newURL(urlStr);
        }

        return url;
    }

    /**
     * Converts all the registered help set URL's to the web hosted format.
     */
    private final void convertURLsToDocReview(){

        Iterator addinHelpIterator = _addinHelpSetList.iterator();
        while (addinHelpIterator.hasNext()) {
            HelpJarInfo helpJarInfo = (HelpJarInfo)addinHelpIterator.next();

            Map<String,String> bookMap = helpJarInfo.getBookMap();
            URL controlFileURL = helpJarInfo.getControlFileURL();
            controlFileURL = convertURLToDocReview(controlFileURL);
            // Passing null and -1 keeps each helpset's relative name and location.
            helpJarInfo.update(controlFileURL, null, -1, bookMap);
        }
    }

    /**
     * Called when a Help window modal dialog is not currently showing.
     */
    protected void clearModalDialog(){
        _modalDialog = null;
    }

    /**
     * Called when a Help window modal dialog is shown.
     */
    protected void setModalDialog(ModalHelpContentDialog dialog){
        _modalDialog = dialog;
    }


    // Returns the edition directory, computed once and then cached
    static String getEditionDirectory() {
        // Computed once and cached in a static field, so extensions enabled or disabled later do
        // not change the result.
        if (_editionDirectory == null) {
            ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
            
            // the studio edition takes precedence over the j2ee edition
            Extension extension = registry.findExtension("oracle.studio.help");
            if (extension != null) {
                _editionDirectory = ensureDirectory("studio_doc");
            } else {
                extension = registry.findExtension("oracle.j2ee.help");
                if (extension != null) {
                    _editionDirectory = ensureDirectory("j2ee_doc");
                } else {
                    _editionDirectory = ensureDirectory("java_doc");
                }
            }
        }
        return _editionDirectory;
    }
    
    /**
     * Checks the expected directory directly under the product home first, then "doc/studio_doc",
     * then "doc/j2ee_doc". "java_doc" is returned without any check. The home directory string is
     * joined without a separator, so these paths resolve only if it ends with one.
     */
    private static String ensureDirectory(String expectedEdition) {

        String testDir = Ide.getProductHomeDirectory();
        // first see if the expected edition directory exists
        if (URLFileSystem.exists(URLFactory.newDirURL(testDir + expectedEdition))) {
            return expectedEdition;
        } else if (URLFileSystem.exists(URLFactory.newDirURL(testDir + "doc/studio_doc"))) {
            return "studio_doc";
        } else if (URLFileSystem.exists(URLFactory.newDirURL(testDir + "doc/j2ee_doc"))) {
            return "j2ee_doc";            
        } else {
            return "java_doc";
        }
    }

    // local method used in routines to determine if in modal state
    private Dialog _getActiveModalOwnerDialog(){

        Window aWindow = WindowUtils.getActiveWindow();
        Dialog theDialog;
        Dialog modalOwner = null;

        // Walk up the window hierarchy to see if there
        // are any modal dialogs
        while (aWindow != null){
            if (aWindow instanceof Dialog){
                theDialog = (Dialog)aWindow;
                if (theDialog.isModal()){
                    modalOwner = theDialog;
                    break;
                }
            }
            aWindow = (Window)aWindow.getParent();
        }
        return modalOwner;
    } // end _getActiveModalOwnerDialog


    /*-----------------------------------------------------------------------------
        Checks to see if we are in modal state
       ---------------------------------------------------------------------------*/
    private boolean _checkModalMode(){

        // If a dialog in the window hierarchy of the active window is modal
        // then we are in modal mode, otherwise we are not
        Dialog newModalOwner = _getActiveModalOwnerDialog();

        boolean modalMode = false;
        boolean aParentIsModal = false;

        if (newModalOwner != null) {
            aParentIsModal = true;
        }


        // modalMode always starts false, so the result is true exactly when a modal dialog was
        // found.
        if (aParentIsModal && !modalMode) {
            modalMode = true;
        } else if (modalMode && !aParentIsModal) {
            modalMode = false;
        }

        // _modalOwner is refreshed on every check and is null outside modal mode.
        _modalOwner = newModalOwner;
        return modalMode;
    } // end checkModalMode


    /**
     * Run this display of the error dialog on the event dispatching thread
     * @param parent
     * @param message
     * @param title
     */
    static void showErrorMessage( final Component parent, final String message, final String title){
        Runnable r = new Runnable(){
            public void run() {
                JOptionPane.showMessageDialog(parent,
                                              message,
                                              title,
                                              JOptionPane.ERROR_MESSAGE);
            }
        };
        // Off the event thread the dialog is queued, so the caller returns before the dialog
        // appears.
        if (SwingUtilities.isEventDispatchThread()){
            r.run();
        }
        else{
            SwingUtilities.invokeLater(r);
        }
    }
    
    /**
     * One registered helpset: its name, control file, optional relative placement and book map.
     */
    private static class HelpJarInfo {
        private String _name;
        private URL _controlFileURL;
        private String _relativeToName;
        private int _relativeLocation;
        private Map<String,String> _bookMap;


        public HelpJarInfo(String name,
                           URL controlFileURL,
                           String relativeToName,
                           int relativeLocation,
                           Map<String,String> bookMap) {
            _name = name;
            _controlFileURL = controlFileURL;
            _relativeToName = relativeToName;
            _relativeLocation = relativeLocation;
            _bookMap = bookMap;
        }

        public String getName() {
            return _name;
        }


        /**
         * The "$edition" replacement is written back into the field, so it runs at most once and
         * later calls return the resolved URL. _controlFileURL must not be null here.
         */
        public URL getControlFileURL() {
 
            // replace any instance of "$edition" in the URL path with the _actual_ installed edition directory
            if (_controlFileURL.toString().indexOf("$edition") > -1) {
                String editionDir = JDevHelpSystemImpl.getEditionDirectory();
                String origPath = _controlFileURL.getPath();
                String newPath = origPath.replace("$edition", editionDir);
                _controlFileURL = URLFactory.replacePathPart(_controlFileURL, newPath);
            }           
            
            return _controlFileURL;
        }

        public String getRelativeToName() {
            return _relativeToName;
        }

        public int getRelativeLocation() {
            return _relativeLocation;
        }

        public Map<String,String> getBookMap() {
            return _bookMap;
        }

        /**
         * A null or -1 argument keeps the current value, but the book map is always replaced, even
         * by null.
         */
        public void update(URL controlFileURL, String relativeToName,
                           int relativeLocation, Map<String,String> bookMap) {

            if( controlFileURL != null )
                _controlFileURL = controlFileURL;

            if( relativeToName != null )
                _relativeToName = relativeToName;

            if( relativeLocation != -1 )
                _relativeLocation = relativeLocation;

            _bookMap = bookMap;

        }

    }

    public URL resolveTopicId(String topicId) {
        // getLibrary initializes on demand, and the result is null when initialization fails.
        Library library = getLibrary();
        if (library != null) {
            return library.mapIDToURL(topicId);
        }
        else {
            return null;
        }
    }

    // A helpset contributing to a book, with its label
    public final class BookContributor {
        private URL _url;
        private String _label;

        public BookContributor(URL url, String label) {
            _url = url;
            _label = label;
        }

        public URL getURL() {
            return _url;
        }

        public String getLabel() {
            return _label;
        }
    }
}
