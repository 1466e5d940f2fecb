package oracle.ideimpl.migration;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.ide.extension.Extension;
import javax.ide.util.MetaClass;
import javax.ide.util.Version;
import javax.swing.SwingUtilities;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ide.ProductInformation;
import oracle.ide.config.Preferences;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.MigrationManager;
import oracle.ide.migration.Migrator;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.XMLMigrator;
import oracle.ide.model.IdeSystemMigrator;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.controls.SplashScreen;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.SwingUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/***
 * IDE implementation of the MigrationManager.
 */
public class MigrationManagerImpl extends MigrationManager {
	/**
	 * The minimum accepted JDeveloper version from which migration is offered.
	 */
	private final String MINIMUM_JDEVELOPER_SUPPORTED_VERSION = "10.1.29999";
	private final String MINIMUM_OTHER_SUPPORTED_VERSION = "0";
	
	private final String SYSTEM_DIR_PREFIX = "system";
	private final String ORACLE_JDEVELOPER_DIR_PREFIX = "oracle.jdeveloper."; 
	
    /**
     * Gets the IDE system migrator instance.
     * The migrator will be created if necessary.
     *
     * @return An instance of the IDE system migrator.
     */
    public synchronized static MigrationManager getInstance() {
        // Synchronized, so only one instance is ever created.
        if (_instance == null)
            _instance = new MigrationManagerImpl();
        return _instance;
    }

    /**
     * Gets a list of migrators associated with a specified extension.
     *
     * @return A list of migrators associated with a specified extension.
     */
    private List<Migrator> getMigrators(Extension descriptor) {
        // Calling getMigrators() first makes sure the per-extension map is filled. The lookup
        // returns null for an extension without migrators.
        return getMigrators() != null ? _migratorsPerExtensionMap.get(descriptor) :
        				null;
    }

    /**
     * Gets a list of migrators.
     * Instances of migrators will be created as necessary.
     *
     * @return A list of migrators registered for the the IDE.
     */
    public synchronized List<Migrator> getMigrators() {
        if (_migrators == null) {
        	// Hook migrators are registered while _migrators is still null, so registerMigrator
        	// does not build them there. They are built once, by the loop below.
        	registerHookMigrators();
            // _migrators is assigned before the loop, so the nested getMigrators(desc) call at
            // line 109 returns at once instead of rebuilding.
            _migrators = new ArrayList<Migrator>();
            for (Map.Entry<MigrationClassInfo, Extension>
            	entry: _registrations.entrySet()) {
                Migrator migrator = buildMigrator(entry.getKey());
                if (migrator != null) {
                	Extension desc = entry.getValue();
                    List<Migrator> list = getMigrators(desc);
                    if (list == null) {
                        list = new ArrayList<Migrator>();
                        _migratorsPerExtensionMap.put(desc, list);
                    }
                    list.add(migrator);
                    _migrators.add(migrator);
                }
            }
        }
        return _migrators;
    }

    private void registerHookMigrators() {
    	ExtensionRegistry reg = ExtensionRegistry.getExtensionRegistry();
    	
    	MigratorsHook migHook =
    			(MigratorsHook)reg.getHook(MigratorsHook.ELEMENT);
    	
    	if (migHook != null) {
			for (Map.Entry<Extension, Collection<MigrationClassInfo>>
				entry: migHook.getMigratorClassesByExtension().entrySet()) {
				Extension ext = entry.getKey();
				
				for (MigrationClassInfo migratorClassInfo: entry.getValue()) {
					registerMigrator(migratorClassInfo, ext);
				}
			}
    	}
    }

    /**
     * Builds a Migrator instance
     * @param migrationClassInfo Contains the class name for the migrator
     * @return An instance of the Migrator or null if the class name could not be loaded
     */
    private Migrator buildMigrator(MigrationClassInfo migrationClassInfo) {
    	Migrator migrator = null;
        try {
            MetaClass metaClass = migrationClassInfo.getMetaClass();
            // A migrator needs a public no-argument constructor. Any failure to load or create it
            // yields null with a warning.
            Class clazz = Class.forName(metaClass.getClassName(), true,
            								metaClass.getClassLoader());
            migrator = (Migrator)clazz.newInstance();
        } catch (Exception e) {
        	Assert.println("WARNING: Failed trying to load migrator: " +
        					migrationClassInfo.getClassName());
        }
        return migrator;
    }

    /**
     * Gets a migrator of the given type.
     * If necessary, instances of migrators will be created.
     *
     * @param cls The migrator type.
     * @return The migrator.
     */
    public Migrator getMigrator(Class cls) {
        // The class must match exactly, so a subclass is not found. The first match wins.
        for (Migrator migrator : getMigrators()) {
            if (cls ==  migrator.getClass())
                return migrator;
        }
        return null;
    }

    /**
     * Will check if  <systemdir>\palette.xml file exists and check the path for certain JSPs.
     * If a path to one of the JSPs exists then the ORACLE_HOME is calculated by stepping up in
     * the path the specified number of steps to get to the actual ORACLE_HOME directory.
     * 
     */
    public File getOracleHomeDirectory(File systemDir) {
    	
    	try {
    		String path = Ide.getInstallDirectory(systemDir);
    		if (path != null && ModelUtil.hasLength(path)) {
    			File jDevBinDir = new File(path);
    			// Takes the grandparent of the install directory. For example, "/opt/ide/jdev/bin"
    			// gives "/opt/ide".
    			return jDevBinDir.getParentFile().getParentFile();
    		}
    	} catch(Exception e) {
    		// Ignore
    	}

    	/*
         * If no BC4J/UIX tag library location is found in palette.xml,
         * other jsplibraries are checked as well
         */
    	BufferedInputStream in = null;
        try {
            File paletteXmlFile = new File(systemDir, "palette.xml");
            // Without palette.xml there is nothing to inspect, so the result is null.
            if (!paletteXmlFile.exists())
                return null;
            in = new BufferedInputStream(new FileInputStream(paletteXmlFile));

            DOMParser domParser = new DOMParser();
            domParser.parse(in);
            XMLDocument doc = domParser.getDocument();
            final XMLElement rootElem = doc.getDocumentElement();
            NSResolver xmlns = new NSResolver() {
                private final String uri = rootElem.getNamespaceURI();
                public String resolveNamespacePrefix(String prefix) {
                    return "a".equals(prefix) ?  uri : null; }};

            // The "a" prefix is bound to the root element's namespace, so these paths match
            // whatever namespace palette.xml declares.
            NodeList bc4jTaglibs =
                rootElem.selectNodes("a:jsplibrary[a:prefix='jbo' or a:prefix='bc4juix' or a:prefix='uix']/a:location/text()",
                                     xmlns);

            // Tag library locations of the first set sit three levels below the home. The second
            // set sits four levels below.
            File oracleHome = findOracleHome(bc4jTaglibs, 3);
            if (oracleHome != null)
                return oracleHome;

            NodeList ojspTaglibs =
                rootElem.selectNodes("a:jsplibrary[a:prefix='email' or a:prefix='fileaccess' or a:prefix='JESI' or a:prefix='jwcache' or a:prefix='database' or a:prefix='util' or a:prefix='XML' or a:prefix='EJB']/a:location/text()",
                                    xmlns);
            return findOracleHome(ojspTaglibs, 4);

        }catch(Exception e) {
        	e.printStackTrace();
        }finally {
        	try {
        		if (in != null){
        			in.close();
        		}
        	}catch(Exception e) {
        		e.printStackTrace();
        	}
        }
        return null;
    }

    /**
     * @param nodes The node list containing file path nodes.
     * @param levelsUp The number of levels up to reach the home of one of the nodes in the
     * node list given.
     * @return The oracle home directory.
     * 
     */
    private static File findOracleHome(NodeList nodes, int levelsUp) {
        int n = nodes.getLength();
        for (int i = 0; i < n; i++) {
            Node node = nodes.item(i);
            String dirStr = node.getNodeValue();
            if (ModelUtil.hasLength(dirStr)) {
                File dir = new File(dirStr);
                // Walks up levelsUp parents. For example, "/a/b/c/d/lib/x.tld" with 3 levels gives
                // "/a/b/c". If the path runs out of parents, dir ends as null and the next node is
                // tried.
                for (int j =0; j < levelsUp; j++,dir=dir.getParentFile()) {
                    if (dir == null) break;
                }
                if (dir != null)
                    return dir;
            }
        }
		return null;
	}

	/**
     * Registers a migrator for an extension.
     * <br> <em> This method is not intended to be used by extensions</em>
     *
     * @param className The migrator's class name.
     * @param desc The migrator's extension.
     */
    public void registerMigrator(String className, Extension desc) {
        // The migrator class is resolved with this class's class loader.
        String expandedClassName = className;
        registerMigrator(new MigrationClassInfo(className,
                new MetaClass(getClass().getClassLoader(),
                expandedClassName)),  desc);
    }

    private synchronized void registerMigrator(MigrationClassInfo migrationClassInfo,
                                Extension desc) {
        if (migrationClassInfo == null || desc == null)
            return;
        // Keep only the first registration of a migrator class
        if (!_registrations.containsKey(migrationClassInfo))
            _registrations.put(migrationClassInfo, desc);

        // Once the list has been built, a later registration is instantiated at once and added to
        // both the flat list and the per-extension list.
        if (_migrators != null) {
            Migrator migrator = buildMigrator(migrationClassInfo);
            if (migrator != null) {
                _migrators.add(migrator);
                List<Migrator> list = getMigrators(desc);
                if ( list == null ) {
                    list = new ArrayList<Migrator>();
                    _migratorsPerExtensionMap.put(desc, list);
                }
                list.add(migrator);
            }
        }
    }

    /**
   	 * Migrate the IDE.
   	 * Typically called by the IDE startup class.
	 * This is an internal method and should not be called by applications.
   	 * 
   	 * @param userDirectoryCreated - Specifies whether the user directory was created.
   	 * @param systemDirectoryCreated - Specifies whether the system directory was created.
     * @return A String containing error messages (if any).
     */
	public String migrate(boolean userDirectoryCreated,  boolean systemDirectoryCreated) {
		IdeArgs args = Ide.getIdeArgs();
		boolean migrateFlag = args.isMigrate();
		boolean noMigrateFlag = System.getProperty("nomigrate", null) != null;
		boolean noNagFlag = args.hasArg("-nonag");
		boolean headless =  !args.getCreateUI();
				
		migrationFile = new File(Ide.getSystemDirectory(), IS_MIGRATIONDIALOG_FILE);
		URL currentSystemDirectory = URLFactory.newDirURL(Ide.getSystemDirectory());
		
		// What is the current version?
		Version currentVersion = versionFromFolderName(currentSystemDirectory);
		
		// Older installations from which we can migrate
		SortedMap<Version, String> previousInstallations =
				getPreviousInstallations(currentVersion);
		
		// Default source installation (null if there are no previous installations).
		// This may be overridden later by the user's selection
		File sourceInstallation = null;
		if (!previousInstallations.isEmpty()) {
			sourceInstallation =
				new File(previousInstallations.get(previousInstallations.firstKey()));
		}

		// Migration is offered only with a UI, without -nonag, and without the nomigrate system
		// property. The property only has to be set; any value counts.
		if ((noMigrateFlag == false) && (noNagFlag == false) && (headless == false)){
		    // With no migrators at all, the method returns before the saved dialog choice is
		    // touched.
		    if (migratorsAvailable() == false)
		        return null;
		    
			if (migrateFlag) {
				// Deleting the saved choice makes the dialog show again on later starts too.
				deleteMigrationFile();  // If we are called with -migrate flag delete the migrationFile
			}
			
			if (migrateFlag == false) {
			    // Not called with -migrate flag
			    
				if (userDirectoryCreated) 
					return null;
				
				if (previousInstallations.isEmpty() && (systemDirectoryCreated == false)) {
					return null; // nothing to migrate from
				}
				
				// Without a newly installed extension, none would be selected by executeMigration,
				// so nothing would be migrated.
				boolean isNewExtensionInstalled = newExtensionInstalled();
				
				// First check if any extensions were newly installed - no point in migrating if
				// not
				if (isNewExtensionInstalled == false)
				    return null;
				
				boolean migrationFromPreviousInstallationAvailable =
					newExtensionExisted(previousInstallations);

		        if (migrationFromPreviousInstallationAvailable == false) 
		        	return null;
				
		        if (!userSuppressedDialog()) {
		        	// Ask the user
					File userSelectedSourceInstallation =
					        getUserSelectionSourceInstallation(previousInstallations, currentVersion, false);
					
					if (userSelectedSourceInstallation == null) {
						// User cancelled the dialog
						return null;
					}
					
					sourceInstallation = userSelectedSourceInstallation;
					
		        } else {
		        	// The dialog was suppressed earlier; reuse the decision that was
		        	// saved at that time
		        	if (!userOKedInThePast())
		        		return null;
		        	
					// The dialog is suppressed here, so the default source is used.
					// previousInstallations is ordered by ascending Version, so firstKey() is the
					// lowest version found.
					return executeMigration(sourceInstallation, false);
		       }
			}
			else {
				// User explicitly asked for migrating --> we let him decide from where
				File userSelectedSourceInstallation = 
					getUserSelectionSourceInstallation(previousInstallations, currentVersion, true);
	
				if (userSelectedSourceInstallation == null) {
					// User cancelled the dialog
					return null;
				}
	
				sourceInstallation = userSelectedSourceInstallation;
		
			}
			
			// executeMigration always receives false here, so even with -migrate only newly
			// installed extensions are migrated.
			return executeMigration(sourceInstallation, false);
		}
		
		return null;
	}

	//Show the Splash Screen
  private void showSplashScreen()
  {
    if(!SplashScreen.isDismissed())
    {
      SwingUtilities.invokeLater(new java.lang.Runnable()
        {
            public void run()
            {
              // keep-hidden is cleared before showing, and set after hiding, so the splash stays
              // down while the dialog is open.
              SplashScreen.setKeepHidden(false);
              SplashScreen.setVisible(true); 
            }
        });
    }
  }
  
  //Hide the SplashScreen
  private void hideSplashScreen() {    
    if (!SplashScreen.isDismissed())
    {
      SwingUtilities.invokeLater(new java.lang.Runnable()
        {
            public void run()
            {
              SplashScreen.setVisible(false);
              SplashScreen.setKeepHidden(true);
            }
        });
    }    
  }


	/**
	 * Tries to parse a version string (e.g. 10.1.29ER1) from the
	 * leaf folder name given. Two styles are accepted:
	 * 1. The unversion named "system" folder if it has a subdirectory in the form
	 * "oracle.jdeveloper.10.1.29ER1"
	 * 2. The the folder name (or leaf name) contains the version, e.g. "system10.1.29ER1"
	 */
	public Version versionFromFolderName(URL dir) {
	    Version version = null;
		String folderName = URLFileSystem.getFileName(dir);
		// "system10.1.3" yields "10.1.3". A folder named exactly "system" falls to the subfolder
		// branch instead.
		if (folderName.startsWith(SYSTEM_DIR_PREFIX) &&
				folderName.length() > SYSTEM_DIR_PREFIX.length()) {
			String versionNumber =
					folderName.substring(SYSTEM_DIR_PREFIX.length());
			
			// A suffix that is not a valid version means the folder has no version.
			if (!Version.isValid(versionNumber)) {
				return null;
			}

			try {
			    version = new Version(versionNumber);
			}
			catch (NumberFormatException nfe) {
			}
		} else if (folderName.equalsIgnoreCase(SYSTEM_DIR_PREFIX)) {
			// see if any of the subfolder names has a version
			URL[] subdirs = URLFileSystem.list(dir);
			// If several subfolders carry a version, the last one listed wins.
			for (URL subdir: subdirs) {
				String subdirName = URLFileSystem.getFileName(subdir);
				if (subdirName.startsWith(ORACLE_JDEVELOPER_DIR_PREFIX)) {
					String versionNumber =
						subdirName.substring(ORACLE_JDEVELOPER_DIR_PREFIX.length());
					try {
					    version = new Version(versionNumber);
					} catch (NumberFormatException nfe) {
						// ignore
					}
				}
			}
		}
		return version;
	}

    /**
     * Executes the actual changes needed to match the system direct
     * of the current installation with that of a previous installation.
     * 
     * For each extension to migrate, the matching system directory of the
     * previous installation is looked up and the extension's migrators are
     * run on it.
     */
	private String executeMigration(File sourceInstallation, boolean migrateFlag) {
    	StringBuilder errorBuffer = new StringBuilder();

      	// Will find all the new extension folders that need to be migrated
     	ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
     	Collection allExtensions = extReg.getExtensions();
     	// Collect those extensions that have been newly installed
     	Collection<Extension> extensionsToMigrate = new ArrayList<Extension>();
    	Iterator i = allExtensions.iterator();
		for (; i.hasNext(); ) {
			Extension extension = (Extension)i.next();
			
			// The migrate flag selects all extensions
			if (migrateFlag || extReg.isNewlyInstalled(extension.getID())){
			    extensionsToMigrate.add(extension);
			}
		}

	  try {
	      String productID = ProductInformation.getProductID();
		  // Check if the old installation source dir is the same folder as the target
		  boolean isSameSystemDirectoryAsBefore =
		        new File(Ide.getSystemDirectory()).equals(sourceInstallation);
		  for (Extension extension: extensionsToMigrate ) {
		    // now for each from-to dir, perform the following:
                    URL sourceInstallationURL =
                    	findNewestSystemDir(URLFactory.newFileURL(sourceInstallation),
                                            extension,
						isSameSystemDirectoryAsBefore);

                    File src =
                          new File(URLFileSystem.getPlatformPathName(sourceInstallationURL));
            
                    URL url = extReg.getSystemDirectory(extension.getID());
		    File dest = new File(URLFileSystem.getPlatformPathName(url));
			
		    // src and dest are never null here. Only the equality check can skip the extension.
		    if (src == null || dest == null ||
		            src.equals(dest)) {
			    // Nothing to migrate from
			    continue;
			}
			
			List<Migrator> list = getMigrators(extension);
			Iterator<Migrator> iter = (list != null) ? list.iterator() : null;
			if (iter != null) {
				while (iter.hasNext()) {
				  Migrator migrator = iter.next();
				  
		                  // Select each category the migrator can migrate
		                  int[] categories = migrator.getMigrationCategories();
					
		                  // Every category is selected or cleared according to canMigrate before
		                  // migrate runs.
		                  for (int index=0; index < categories.length; index++) {
					int category = categories[index];
					
				    	boolean canMigrate =
					  migrator.canMigrate(category, src);
					
				    	migrator.setSelected(category, canMigrate);
				  }
		      
		          String[] errors = null;
		          try
		          {
		            errors =
		              migrator.migrate(src, dest);
		          }
		          catch (ThreadDeath td)
		          {
			    // ThreadDeath is rethrown so the thread really stops. Any other failure is
			    // reported, and the remaining migrators still run.
			    throw td;
		          } catch (Throwable t) {
		            FeedbackManager.reportException(t);      
		          }
					
                          // Each error goes on its own line, and a blank line follows each
                          // migrator's errors.
                          if (errors != null && errors.length > 0) {
                                for (int j= 0; j < errors.length; j++) {
                                   errorBuffer.append(errors[j]);
                                   errorBuffer.append("\n");
                                }
                                errorBuffer.append("\n");
                          } 

				}
			 }
			
			// Migrate the product preferences.
			if(productID.equals(extension.getID())) {
				// The product preferences file is only for the default product
				File productPrefsSrc =
					new File(src, "product-preferences.xml");
				HashStructureIO io = new HashStructureIO("http://xmlns.oracle.com/ide/hash", "ide:preferences");
				try {		
					Preferences prefs =
						Preferences.getPreferences();													
					io.open(URLFactory.newFileURL(productPrefsSrc),
						prefs.getProperties());
					prefs.save();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			
			// Copy the extension's preferences.xml from the source installation, if readable
			File preferencesFileSrc = new File(src, "preferences.xml");
			// Only a regular, readable file is copied. A failed copy is printed and does not stop
			// the loop.
			if (preferencesFileSrc.isFile() && preferencesFileSrc.canRead()) {
				File preferencesFileDest = new File(dest, "preferences.xml");
				try {
					URLFileSystem.copy(URLFactory.newFileURL(preferencesFileSrc),
						URLFactory.newFileURL(preferencesFileDest));
				}catch (IOException ioe) {
					ioe.printStackTrace();
				}
			    
		        }
		    }
            // Set only when the loop completes without a Throwable. finishMigration depends on
            // this flag.
            migrationInitiated = true;
		
	  } catch (Throwable e) {
	      // Any failure becomes a stack trace in the returned text. An empty string means no
	      // errors.
	      StringWriter sw = new StringWriter();
	      PrintWriter pw = new PrintWriter(sw);
	      e.printStackTrace(pw);
	      pw.flush();
              errorBuffer.append(sw.toString());
	  }
	  
	  return errorBuffer.toString();
		}    		
	
	/**
	 * Prompts the user to choose the source installation
	 * @param migrateFlag whether migration was explicitly requested
	 * @return the selected source installation, or null if the user cancelled
	 */
	private File getUserSelectionSourceInstallation(
			SortedMap<Version, String> previousInstallations, Version currentVersion,
			boolean migrateFlag) {
		
		MigrationDialog dlg =
			new MigrationDialog(SwingUtils.getToplevelWindow(), previousInstallations,
					migrateFlag, currentVersion, this);
		
		// The splash is hidden while the dialog is shown and restored afterwards.
		hideSplashScreen();
		boolean userOKedMigration=false;
		
		 userOKedMigration = dlg.runDialog();
        
		 showSplashScreen();
		         
		// A ticked box stores the decision even on cancel, in which case false is stored, and the
		// dialog is not shown again.
		if (dlg.userChoiceCheckBoxIsSelelected()) {
			// Remember the decision and suppress the dialog from now on
		    saveUserSuppressedDialog(false, userOKedMigration);
		}
		
		if (!userOKedMigration) {
			dlg.dispose();
			return null;
		}

		File sourceInstallation = dlg.sourceSelected();
		
		dlg.dispose(); 
		
		return sourceInstallation;
		
	}

	private boolean migratorsAvailable() {
		List<Migrator> migrators = getMigrators();
		if ((migrators == null) || migrators.isEmpty()) { 
			return false;
		}
		return true;
	}

	private boolean newExtensionExisted(
			SortedMap previousInstallations) {
		// Migration from a previous installation is always offered
		return true;
	}


	private boolean newExtensionInstalled() {
		ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
		Collection allExtensions = extReg.getExtensions();
    	Iterator i = allExtensions.iterator();
		for (; i.hasNext(); ) {
			Extension extension = (Extension)i.next();
			if (extReg.isNewlyInstalled(extension.getID())){
				return true;
			}
		}
		return false;
	}


	/**
	 * Scans what is assumed to be the parent folder ("settings") and and checks
	 * all its sub-folders for component versions that fall before currentVersion
	 * and after the minimum we allow backward migrating for
	 */
    private SortedMap<Version, String> getPreviousInstallations(Version currentVersion) {
    	
		// Without a product short name there is nothing to migrate from
		if (ProductInformation.getProductInformation().getShortName() == null) {
			return new TreeMap<Version, String>(); // will be empty
		}
		
		// JDeveloper products have a minimum version to migrate from,
		// other products accept any version
		String product = ProductInformation.getProductInformation().getShortName();
		Version MIN_VERSION_FOR_MIGRATION;
		// Short names starting with "JDev" use the higher minimum. All others accept any version.
		if (product.startsWith("JDev")) {
			MIN_VERSION_FOR_MIGRATION = new Version(MINIMUM_JDEVELOPER_SUPPORTED_VERSION);
		}else{
			MIN_VERSION_FOR_MIGRATION = new Version(MINIMUM_OTHER_SUPPORTED_VERSION);
		}
	    
	    URL currentSystemDirectory = URLFactory.newDirURL(Ide.getSystemDirectory());
		URL userDirectory = URLFactory.newDirURL(Ide.getUserSettingsDirectory());
		URL[] subFolders = URLFileSystem.list(userDirectory);
		
		/*
		 * Holds the candidate versions that can be migrated from: those below
		 * currentVersion and at or above the minimum version for the product.
		 */
		TreeMap<Version, String> previousInstallations = new TreeMap<Version, String>();
		if (subFolders != null) {
			for (URL dir: subFolders) {
				if (URLFileSystem.isDirectory(dir)) {
					// The current system directory is never offered as a source.
					if (!URLFileSystem.equals(dir, currentSystemDirectory)) {
						Version candiateVersionToMigrateFrom = versionFromFolderName(dir);
						if (candiateVersionToMigrateFrom != null) {
							// Candidates must be strictly older than the current version and at
							// least the product's minimum.
							if ((candiateVersionToMigrateFrom.compareTo(currentVersion) < 0) &&
								(candiateVersionToMigrateFrom.compareTo(MIN_VERSION_FOR_MIGRATION) >= 0)) {
									  // Two folders with an equal version map to one key, and the
									  // later one listed replaces the earlier.
									  previousInstallations.put(candiateVersionToMigrateFrom,
											  URLFileSystem.getPlatformPathName(dir));
							}
						}
					}
				}
			} //for
			
		} //if
		return previousInstallations;
	}

	@Override
	public void migrate() {
		boolean userDirectoryCreated = false;
		boolean systemDirectoryCreated = false;
		migrate(userDirectoryCreated,systemDirectoryCreated);
	}

    /**
     * Finish the migration.
     * Runs the workspace migration if the IDE system migrator was selected
     * and waits until it is done.
     * This is an internal method and should not be called by applications.
     */
    public void finishMigration() {
        try {

            synchronized (this) {
                XMLMigrator migrator =
                    (migrationInitiated) ?
                        (XMLMigrator)getMigrator(IdeSystemMigrator.class) :
                                                       null;

                // Workspace migration runs only if executeMigration finished its loop and category
                // 0 of the system migrator is still selected.
                if (migrator != null && migrator.isSelected(0)) {
                    // This thread waits on this monitor until WorkspacesMigrator sets
                    // migrationDone on the event dispatch thread. wait() releases the lock so the
                    // runnable can enter its synchronized block. Calling finishMigration on the
                    // event dispatch thread would block it, so the runnable could never run.
                    SwingUtilities.invokeLater(new WorkspacesMigrator(this));
                    // An interrupt only restarts the wait. Any other Throwable ends the wait
                    // early, and ThreadDeath is rethrown.
                    while (!migrationDone)
                        try {
                            wait();
                        } catch (InterruptedException e) {
                        } catch(Throwable t) {
                            if (t instanceof ThreadDeath)
                                throw (ThreadDeath)t;
                            break;
                        }
                }
            }
        } finally {
           // This object is no longer needed--dereference it.
           setMigrationManager(null);
        }
    }

    /**
     * Expand encoded extension ids of the form o.name to oracle.name.
     */
    private static String expandExtensionId(String name) {
      // "o.name" becomes "oracle.name". "o." alone is returned unchanged.
      if (name != null && name.startsWith("o.") && name.length() > "o.".length()) {
        return "oracle." + name.substring("o.".length());
      }
      return name;
    }

	/**
     * Compare the start of a text with a specified prefix.
     */
    private static boolean hasPrefix(String text, String prefix) {
      // The text must be strictly longer than the prefix, so text equal to the prefix gives false.
      return text.startsWith(prefix) && text.length() > prefix.length();
    }

	/**
     * Chop off the prefix from a text.
     */
    private static String removePrefix(String text, String prefix) {
      return text.substring(prefix.length());
    }

	/**
     * Check if the first version is newer than the second version.
     */
    private static boolean isNewerThan(Version one, Version two) {
       return one.compareTo(two) > 0;
    }
    
	/**
     * Check if the first version is older than the second version.
     */
    private static boolean isOlderThan(Version one, Version two) {
       return one.compareTo(two) < 0;
    }

	/**
     * Convert a string to a version or null if string not a version.
     */
    private static Version versionOrNull(String version) {
        // Only NumberFormatException is treated as "not a version".
        try {
            return new Version(version);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

	/**
     * Find the newest system directory in a root directory ("system").
     */
    static URL findNewestSystemDir(URL root, Extension extension, boolean isSameSystemDirectoryAsBefore) {
        URL[] subdirs = URLFileSystem.list(root);
        if (subdirs == null)
            return root;
        String extensionId = extension.getID();

        // The version of the extension being migrated
        Version extensionVersion = extension.getVersion();
        
        Version productVersion = null;
        String rootName = URLFileSystem.getFileName(root);
        if (hasPrefix(rootName, "system"))
            productVersion = versionOrNull(removePrefix(rootName, "system"));

        Version latestVersion = null;
        URL latestUrl = null;
        
        for (URL dir: subdirs) {
            if (URLFileSystem.isDirectory(dir)) {
                String name = expandExtensionId(URLFileSystem.getFileName(dir));
                Version candidateVersion = null;
                // A folder named exactly like the extension ID takes the version from the root's
                // name. For example, root "system11.1" gives 11.1. A folder "<id>.<version>" takes
                // its own suffix.
                if (productVersion != null && name.equals(extensionId))
                    candidateVersion = productVersion;
                else if (hasPrefix(name, extensionId + "."))
                    candidateVersion = versionOrNull(removePrefix(name, extensionId + "."));
                if (candidateVersion != null) {
			// An exact version match is taken at once, unless source and target are the same
			// system directory. In that case the folder holds the current files themselves.
			if ((isSameSystemDirectoryAsBefore == false) && candidateVersion.equals(extensionVersion)) {
			    	// so we found one that has the same version
			    	latestVersion = candidateVersion;
					latestUrl = dir;
					
					// A folder with the extension's own version is used directly
					break;
			} else if (isOlderThan(candidateVersion, extensionVersion) &&
					   (latestVersion == null ||
					    isNewerThan(candidateVersion, latestVersion))) {
					// Keep the newest version older than the extension
					latestVersion = candidateVersion;
					latestUrl = dir;
                }
                }
            }
        }
        // If no folder qualifies, the root itself is used as the source.
        if (latestUrl == null)
            return root;
        return latestUrl;
    }
	
	private static final class WorkspacesMigrator implements Runnable {

        WorkspacesMigrator(MigrationManagerImpl manager) {
            _manager = manager;
        }

        public void run() {
            // The body holds the manager's monitor, which finishMigration releases while waiting.
            synchronized(_manager) {
                try {
                    // See if there is a Workspaces folder to migrate
                    Workspaces workspacesToMigrate = null;
                    for (Iterator iter = Ide.getSystem().getChildren();
                                                   iter != null && iter.hasNext(); ) {
                       Object o = iter.next();
                       if (o instanceof Workspaces) {
                           workspacesToMigrate = (Workspaces)o;
                           break;
                       }
                    }
                    // Early returns still run the finally block, so the waiter is woken, but the
                    // project save below is skipped.
                    if (workspacesToMigrate == null)
                       return;
        	// Get the workspaces
                ArrayList list = new ArrayList();
                    for (Iterator iter = workspacesToMigrate.getChildren();
                                                  iter != null && iter.hasNext(); ) {
                        Object wo = iter.next();
                        if (wo instanceof Workspace) {
                            list.add(wo);
                        }
                    }

                    if (list.size() == 0)
                        return;

                    // Get the node migrator that can handle them and tell it to run
                    NodeMigrator nodeMigrator =
                        NodeMigrator.getNodeMigrator(NodeMigrator.getLookupKey(
                        (oracle.ide.model.Node)list.get(0)));

                    if (nodeMigrator != null) {
                        oracle.ide.model.Node[] workspaceNodes =
                                    (oracle.ide.model.Node[])list.toArray(new oracle.ide.model.Node[list.size()]);
                        MigrationInfo[] minfos =
                                                 nodeMigrator.getMigrationInfos(workspaceNodes);
                        // Workspaces are migrated only when the check reports MIGRATION_PENDING.
                        if (nodeMigrator.checkVersions(minfos) ==
                                                                    MigrationInfo.MIGRATION_PENDING) {
                            MigrationInfo[] resultInfo =
                                                              nodeMigrator.migrate(minfos);
                            ArrayList nodes = null;
                            for (int i = 0; i < resultInfo.length; i++) {
                                // Workspaces that did not reach MIGRATION_DONE are removed, and a
                                // single event reports all removals.
                                if (resultInfo[i].getMigrationStatus() !=
                                                                                            MigrationInfo.MIGRATION_DONE) {

                                  // Remove workspaces that were not migrated
                                    oracle.ide.model.Node toRemove =
                                                                                                resultInfo[i].getNode();
                                    workspacesToMigrate.remove(toRemove);
                                    if (nodes == null)
                                        nodes = new ArrayList();
                                    nodes.add(toRemove);
                                }
                            }
                            if (nodes != null && nodes.size() > 0)
                                UpdateMessage.fireChildrenRemoved(workspacesToMigrate,
                                                                  nodes);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Notify anyone waiting on migration to complete
                    _manager.migrationDone = true;
                    _manager.notifyAll();
                }
                try {
                    // The save runs after waiters are notified, still inside the synchronized
                    // block.
                    Ide.getDefaultProject().save();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        MigrationManagerImpl _manager;
    }

	/**
	 * Return if the user has saved the desire not to be nagged for a migration
	 * in the future.
	 * @return true if the file .ismigration exists,  false otherwise
	 */
    private boolean userSuppressedDialog() {
		// The file's existence alone means the dialog is suppressed. Its content holds the
		// decision.
		return migrationFile.exists();
	}
    
	
	/**
	 * Saves whether the migration dialog should be shown in the future.
	 * When the dialog is suppressed, the ".ismigration" file is written and
	 * stores whether the user agreed to the migration.
	 * @param showMigrationDialog true if the dialog should be shown again
	 * @param okToMigrate true if the user actually said "OK" to the migration
	 */
	private void saveUserSuppressedDialog(boolean showMigrationDialog, boolean okToMigrate) {
		if (showMigrationDialog) {
			// Show the dialog from now on - so delete our saved file
			deleteMigrationFile();
		} else {
			// Suppress the dialog from now on and remember the decision
			
			if (migrationFile.exists())
				deleteMigrationFile();
		
			try {
				// The file holds a single boolean, read back by userOKedInThePast.
				DataOutputStream ds = new DataOutputStream(new FileOutputStream(migrationFile));
				try {
					ds.writeBoolean(okToMigrate);
				} finally {
					ds.close();
				}
			} catch  (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
    	
	/**
	 * Return the migration decision the user saved when suppressing the dialog.
	 * @return true if the user agreed to the migration, false otherwise.
	 */
    private boolean userOKedInThePast() {
    	if (migrationFile.exists()) {
    		try {
    			// A missing or unreadable file counts as "not agreed".
    			DataInputStream is = new DataInputStream(new FileInputStream(migrationFile));
    			try {
    				return is.readBoolean();
    			} finally {
    				is.close();
    			}
    		}catch (IOException ex) {
    			ex.printStackTrace();
    		}
		return false;
    	}
    	return false;
    }
		
  private boolean deleteMigrationFile(){
		if (migrationFile.exists())
			return migrationFile.delete();
		return false;
	}

  /**
   * The key is the migrator class and the value is the first extension that registered it. HashMap
   * order means migrators are built in no fixed order.
   */
  private Map<MigrationClassInfo, Extension> _registrations = new HashMap<MigrationClassInfo, Extension>();
  
  private List<Migrator> _migrators;
  private HashMap<Extension, List<Migrator>> _migratorsPerExtensionMap =
          new HashMap<Extension, List<Migrator>>();

  private boolean migrationInitiated = false; 
  private boolean migrationDone;

    private static MigrationManager _instance;

    private final String IS_MIGRATIONDIALOG_FILE = ".ismigration";
    private final boolean DEFAULT_VALUE_USER_CANCELLED = false;
    /**
     * Assigned in migrate(boolean, boolean). The helpers that use it must run after that.
     */
    private File migrationFile;

    static
    {
      // These class names are added once, when this class is loaded.
      Object2Dom.obsoleteClassNames.add("oracle.jdeveloper.ceditor.template.TemplateOptions");
      Object2Dom.obsoleteClassNames.add("oracle.jdevimpl.runner.profile.ProfilerSettings");
      Object2Dom.obsoleteClassNames.add("oracle.jdevimpl.cm.dt.config.ConnectionOptions");
    }
}
