package oracle.ide.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.boot.IdeInvoker;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.test.internal.TipURLFileSystemHelper;
import oracle.ide.test.internal.TipURLStreamHandlerFactory;
import oracle.ide.util.Assert;
import oracle.javatools.util.UnexpectedExceptionError;

public class IdeFixture implements IdeInvoker
   {
   private static IdeFixture fixture;

   private boolean  started;
   private boolean runner;
   private Set<String> legacyTests = new HashSet<String>();

   private Throwable startException;

   /** id of this piece of the IDE */
   private String productId;
   /**
    * Initialized to null; defaults to the directory named by the "ide.home" property if set,
    * then, if the system property "BUILT" isn't set, to "jdeveloper/jdev" beneath the top of the
    * class path entry ending in "built/ideimpl/junit-classes", otherwise to "jdeveloper/jdev"
    * beneath the "BUILT" directory.
    * Never unset within a test.
    */
   private URL installationDirectory;
   /** the user directory may not be shared by concurrent tests */
   private URL userDirectory;
   /**
    * Initialized to null; defaults to directory containing system property named "unit.tests.tmp.dir" if set
    * or subdirectory named "mywork/unit-tests" beneath installation directory if not set.
    * Never unset during a test, but reset between tests.
    * Can be set to a temp directory specifically for a given test by setting directly before test start.
    */
   private URL workDirectoryPendingSet;
   private URL workDirectory;
   /**
    * Initialized to null; defaults, if a system property named "fixture.data.dir" or
    * "unit.tests.ref.dir" is set, to a path based on its value beneath the installation directory.
    * Never unset within a test.
    */
   private URL dataDirectory;

   // Test attributes
   private Map<String, String> shroudedExtensions = new HashMap<String, String>();
   private Map<String, String> unshroudedExtensions = new HashMap<String, String>();
   private Class testClass;
   private URL testClassDirectory;
   private String testName;
   /**
    * Keys are paths relative to the work directory plus short-name aliases, and values are Nodes.
    * start() closes and clears them between tests.
    */
   private Map nodes = new HashMap();
   private boolean verbose;//console output

   /**
    * Subclasses supply another product id.
    */
   protected IdeFixture(String productId)
      {
      super();
      this.productId = productId;
      output("created fixture for product " + productId);
      }

   public static IdeFixture getIdeFixture()
      {
      // The fixture is created lazily on first call and shared by every test in the VM.
      if (fixture == null)
         fixture = new IdeFixture("oracle.ide");
      return fixture;
      }

   /**
    * For bootstrapping the IDE.
    */
   public void start()
      {
      // do nothing by default
      }

   /**
    * Start or restart the fixture for the given test.
    * Identical to <code>start(testClass, testName, false)</code>.
    * @param testClass
    * @param testName
    */
   public void start(Class testClass, String testName)
      {
      start(testClass, testName, false);
      }

   /**
    * Start or restart the fixture for the given test.
    * <p> The IDE is started on the first call only; later calls close the nodes created by
    * the previous test. The work directory is reset and its contents are deleted.
    */
   public void start(Class testClass, String testName, boolean runner)
      {
      if (testClass == null)
         throw new IllegalArgumentException("testClass null");
      if (testName == null)
         throw new IllegalArgumentException("testName null");

      this.testClass = testClass;
      // The class directory is cached per test class, so it is reset here in case the class
      // changed.
      this.testClassDirectory = null;
      this.testName = testName;

      // Test classes that do not use the runner are collected only so the mode-mismatch message
      // can name them.
      if (!runner)
         legacyTests.add(testClass.getName());

      // Only the first call starts the IDE and fixes the runner mode. Every later call checks
      // these and cleans up after the previous test.
      if (!started)
      {
      started = true;
      this.runner = runner;
      try
         {
         startIde();
         }
      catch (Throwable e)
         {
         // The failure is remembered, so every later start fails at once with the same cause
         // instead of trying to start again.
         startException = e;
         throw new StartFailedException(startException, true);
         }
      }
      else
         {
         if (startException != null)
            throw new StartFailedException(startException, false);

         // The mode given on the first start is binding for the whole VM. The message lists every
         // test class that has called start without the runner flag.
         if (runner != this.runner)
            throw new IllegalStateException(
                "All IDE fixture tests in module must use JDevRunner if any do. " +
                "The following tests still use JDevFixture#start(): " +
                legacyTests);

         // if idefixture was set active, deactivate it before deleting all nodes
         setActive(null, null);

         // ensure that remaining in-memory nodes are closed
         Workspaces workspaces = Ide.getWorkspaces();

         Iterator i = nodes.values().iterator();

         while (i.hasNext())
            {
            Node node = (Node) i.next();
            // Close failures are ignored so that one bad node does not stop the rest from being
            // closed and uncached.
            try
               {
               node.close();
               }
            catch (IOException e)
               {
               }
            if (node instanceof Workspace)
               {
               workspaces.remove(node);
               UpdateMessage.fireChildRemoved(workspaces, node);
               }
            NodeFactory.uncache(node.getURL());
            }
         nodes.clear();
         }

      // The directory is cleared before anything below calls getWorkDirectory(). That makes it
      // recompute the directory for the new test name, or take up a directory set beforehand with
      // setWorkDirectory().
      workDirectory = null;
      Workspaces workspaces = Ide.getWorkspaces();
      if (workspaces != null)
         {
         Iterator i = workspaces.getChildren();
         while (i.hasNext())
            {
            Object child = i.next();
            if (child instanceof Workspace)
               {
               Workspace workspace = (Workspace) child;
               URL url = workspace.getURL();
               // At this point getWorkDirectory() already names the new test's directory. Only
               // workspaces still registered beneath it are dropped, before its contents are
               // deleted.
               if (URLFileSystem.isBaseURLFor(getWorkDirectory(), url))
                  {
                  workspaces.remove(workspace);
                  UpdateMessage.fireChildRemoved(workspaces, workspace);
                  NodeFactory.uncache(workspace.getURL());
                  }
               }
            }
         }
      if (isVerbose())
         output("Deleting contents of " + URLFileSystem.getPlatformPathName(getWorkDirectory()));
      deleteChildren(getWorkDirectory());

         // assure flush of model updates; may be an invokeLater lying around!
         try {
         SwingUtilities.invokeAndWait(new Runnable() { public void run() { } } );
         } catch (InterruptedException e) {
         throw new UnexpectedExceptionError(e);
         } catch (InvocationTargetException e) {
         throw new UnexpectedExceptionError(e);
         }

      output("started test " + testName + " in " + testClass.getName());
     output("work directory " + URLFileSystem.getPlatformPathName(getWorkDirectory()));
      output("test data directory " + URLFileSystem.getPlatformPathName(getTestDataDirectory()));
      }

   protected void startIde()
      {
      // The "tip" protocol has to be registered before any tip URL is created, as done by
      // resolveUrl() and unlockArchiveUrl().
      URLFileSystem.addURLStreamHandlerFactory(new TipURLStreamHandlerFactory());
      URLFileSystem.registerHelper("tip", new TipURLFileSystemHelper());

      ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();

      List<String> extensions =
          new ArrayList<String>(registry.getDisabledExtensions());
      if (!extensions.isEmpty())
         {
         Collections.sort(extensions);
         
         System.out.println("FIXTURE: disabled extensions:");
         for (String id : extensions)
            {
            StringBuilder builder = new StringBuilder(" ");
            builder.append(id);
            builder.append(": ");
            // Ids shorter than 24 characters are padded so the reasons line up. A 10-character id
            // gets 14 spaces, and longer ids get none.
            int i = 24 - id.length();
            while (i-- > 0)
               builder.append(' ');
            builder.append(registry.getNotLoadedReason(id));
            System.out.println(builder.toString());
            }
      }
   }

   // Accessors
   //-----------------------------------------------------------------------------
   public boolean isStarted()
      {
      return started;
      }

   public boolean isVerbose()
      {
      return verbose;
      }

   public void setVerbose(boolean verbose)
      {
      this.verbose = verbose;
      }

   /**
    * @return product id
    */
   public String getProductId()
      {
      return productId;
      }

   /**
    * Returns the installation directory if it has already been set or a default in the following preferred order:
    * (1) directory named by the property "ide.home"
    * (2) if the "BUILT" property is not set, "jdeveloper/jdev" beneath the top of the class path entry
    *     ending in "built/ideimpl/junit-classes"
    * (3) "jdeveloper/jdev" beneath the directory named by the "BUILT" property
    *
    * @return installationDirectory
    * @throws IllegalArgumentException if no directory can be found
    */
   public URL getInstallationDirectory()
       {
       if (installationDirectory == null)
          {
          String ideHome = System.getProperty("ide.home");
          String built = System.getProperty("BUILT");

          if (ideHome != null)
             {
             installationDirectory = URLFactory.newDirURL(ideHome);
             }
          else if (built == null)
             {
             String classPath = System.getProperty("java.class.path");
             StringTokenizer tokens = new StringTokenizer(classPath, File.pathSeparator);

             // The suffix uses the platform separator so it matches class path entries as the
             // platform writes them. For example, "/x/built/ideimpl/junit-classes" gives the top
             // "/x/", and the fixed subpath is then appended to it.
             final String FIXTURE_SUFFIX =
                 "/built/ideimpl/junit-classes".replace('/', File.separatorChar);

             while (tokens.hasMoreTokens())
                {
                String path = tokens.nextToken();
                if (path.endsWith(FIXTURE_SUFFIX))
                   {
                   URL oracleDir =
                       URLFactory.newDirURL(path.substring(0,
                                                           path.length() -
                                                           FIXTURE_SUFFIX.length()));
                    installationDirectory = URLFactory.newDirURL(oracleDir, "jdeveloper/jdev");
                    break;
                   }
                }
             }
          else
             {
             installationDirectory = URLFactory.newDirURL(built+"/jdeveloper/jdev");
             }
         }

      // The lookup result is cached only when it succeeds. If no property is set and no class path
      // entry matches, every call throws.
      if (installationDirectory == null)
         throw new IllegalArgumentException("Failed to find the home directory");

      return installationDirectory;
      }

   /**
    * Sets the installation directory.
    * Leads to IllegalStateException if the IDE is running.  This mustn't vary between tests.
    * @param installationDirectory directory containing the product's installation
    */
   public void setInstallationDirectory(URL installationDirectory)
      {
      if (Ide.isRunning())
         throw new IllegalStateException("IDE running");
      this.installationDirectory = installationDirectory;
      }

   /**
    * @return userDirectory
    */
   public URL getUserDirectory()
      {
      if (userDirectory == null)
         {
         userDirectory = URLFactory.newDirURL(getInstallationDirectory(), "unit-tests");
         URLFileSystem.mkdirs(userDirectory);
         }
      return userDirectory;
      }

   /**
    * Doesn't create the directory if it doesn't exist.
    * Leads to IllegalStateException if the IDE is running.  This mustn't vary between tests.
    * @param userDirectory may not be shared by concurrent tests
    */
   public void setUserDirectory(URL userDirectory)
      {
      if (Ide.isRunning())
         throw new IllegalStateException("IDE running");
      this.userDirectory = userDirectory;
      }

   /**
    * @return workDirectory
    */
   public URL getWorkDirectory()
      {
      if (workDirectory == null)
         {
         if (workDirectoryPendingSet != null)
            {
            // A pending directory is used exactly as given and is consumed once. Only the default
            // directory gets the "<class>_<test>" suffix, for example "com.a.FooTest_testBar".
            // Building that default needs start() to have set the test class and name.
            workDirectory = workDirectoryPendingSet;
            workDirectoryPendingSet = null;
            }
         else
            {
            String tmp = System.getProperty("unit.tests.tmp.dir");
            if (tmp != null)
               {
               workDirectory = URLFactory.newDirURL(tmp);
               }
            else
               {
               workDirectory = URLFactory.newDirURL(getInstallationDirectory(), "mywork/unit-tests");
        }
            workDirectory = URLFactory.newDirURL(workDirectory,
                                                 getTestClass().getName() + '_' + getTestName());
         }
         }
      return workDirectory;
      }

   /**
    * If set before a test, will assign the specified work directory to the test.
    * If not called before a test,
    * then the default name given in startup is used and its contents deleted.
    *
    * @param workDirectory may not be shared by concurrent tests
    */
   public void setWorkDirectory(URL workDirectory)
      {
      // This takes effect only when getWorkDirectory() next recomputes the directory, which
      // start() triggers. It therefore has to be called before start for the test it is meant for.
      workDirectoryPendingSet = workDirectory;
      }

   /**
    * Gets the data directory.
    *
    * @return the data directory, or null if neither "fixture.data.dir" nor "unit.tests.ref.dir" is set
    */
   public URL getDataDirectory()
      {
      if (dataDirectory == null)
         {
         String path = System.getProperty("fixture.data.dir");
         if (path == null)
            {
            path = System.getProperty("unit.tests.ref.dir");
            }
         // Nothing is cached when neither property is set, so later calls read the properties
         // again.
         if (path == null)
            {
            return null;
            }
         // The property value is resolved against the installation directory.
         dataDirectory = URLFactory.newDirURL( getInstallationDirectory(), path);
         }
      return dataDirectory;
      }

   public void setDataDirectory(URL dataDirectory)
      {
      this.dataDirectory = dataDirectory;
      }

   /**
    * Maps a shrouded file extension to its unshrouded form, as registered with
    * {@link #addShroudedExtension(String, String)}. A leading '.' is added if missing.
    *
    * @param shroudedExtension Unshrouded if mapped.
    */
   public String unshroudExtension(String shroudedExtension)
      {
      // An empty extension is returned unchanged. A null argument throws NullPointerException at
      // charAt. An unmapped extension comes back in dotted form, so "java" gives ".java".
      if ("".equals(shroudedExtension))
         return shroudedExtension;
      if (shroudedExtension.charAt(0) != '.')
         shroudedExtension = '.' + shroudedExtension;

      String extension = shroudedExtensions.get(shroudedExtension);
      if (extension == null)
         extension = shroudedExtension;
      return extension;
      }

   /**
    * This is the inverse mapping of {@link #unshroudExtension(String shroudedExtension)}.
    * @param unshroudedExtension  Shrouded if mapped.
    */
   public String shroudExtension(String unshroudedExtension)
      {
      if ("".equals(unshroudedExtension))
         return unshroudedExtension;

      if (unshroudedExtension.charAt(0) != '.')
         unshroudedExtension = '.' + unshroudedExtension;

      String extension = unshroudedExtensions.get(unshroudedExtension);
      if (extension == null)
         extension = unshroudedExtension;
      return extension;
      }

   public void addShroudedExtension(String shroudedExtension, String unshroudedExtension)
      {
      // Both arguments must be non-empty. Both maps are updated so that the mapping works in
      // either direction.
      if (shroudedExtension.charAt(0) != '.')
         shroudedExtension = '.' + shroudedExtension;
      if (unshroudedExtension.charAt(0) != '.')
         unshroudedExtension = '.' + unshroudedExtension;

      shroudedExtensions.put(shroudedExtension, unshroudedExtension);
      unshroudedExtensions.put(unshroudedExtension, shroudedExtension);
      }

   public void removeShroudedExtension(String shroudedExtension)
      {
      if (shroudedExtension.charAt(0) != '.')
         shroudedExtension = '.' + shroudedExtension;

      // For an extension that is not mapped, this removes a null key, which leaves the reverse map
      // unchanged.
      String unshroudedExtension = shroudedExtensions.remove(shroudedExtension);
      unshroudedExtensions.remove(unshroudedExtension);
      }

   public Class getTestClass()
      {
      return testClass;
      }

   public URL getTestClassDirectory()
      {
      if (testClassDirectory == null)
         {
         String className = getTestClass().getName();
         int slash = className.lastIndexOf('.');
         if (slash >= 0)
            className = className.substring(slash + 1);
         String path = className + ".class";
         URL file = testClass.getResource(path);
         testClassDirectory = URLFileSystem.getParent(file);
         }
      return testClassDirectory;
      }

   public String getTestName()
      {
      return testName;
      }

   /**
    * @return localTestDataDirectory directory representation of the test class's data directory
    */
   public URL getLocalTestDataDirectory()
      {
      String className = getTestClass().getName();
      int dot = className.lastIndexOf('.');
      if (dot > 0)
         className = className.substring(dot + 1);
      // For test class com.a.FooTest and test testBar, this gives <class
      // dir>/data-files/FooTest_testBar.
      return URLFactory.newURL(getTestClassDirectory(), "data-files/"+ className + "_" + getTestName());
      }

   /**
    * Gets a directory to containing test data for the current test
    * @return testDataDirectory
    */
   public URL getTestDataDirectory()
      {
      URL base = getDataDirectory();
      if (base == null)
          return null;

      // For com.a.FooTest and testBar, this gives <data dir>/com/a/FooTest/testBar.
      String path = getTestClass().getName().replace('.', '/') + '/' + getTestName();
      return URLFactory.newDirURL(base, path);
      }

   public Node getNode(URL url)
      {
      // The URL is turned into a path relative to the work directory, so it matches the keys given
      // to addNode.
      String path = URLFileSystem.toRelativeSpec(url, getWorkDirectory(), true);
      return (Node) nodes.get(path);
      }

   public Node getNode(String path)
      {
      return (Node) nodes.get(path);
      }

   protected void addNode(String path, Node node)
      {
      // Adding the same node at a path again is allowed. A different node at an already-used path
      // throws.
      if (nodes.containsKey(path) && nodes.get(path) != node)
         {
         throw new IllegalArgumentException("multiple nodes at path " + path);
         }

      nodes.put(path, node);

      // if the path is qualified with one or more folders, add a node lookup
      // by stripping the folders and using the short name.
      int slash = path.lastIndexOf('/');
      // The short-name alias is added only if that name is free, so the first node added under a
      // name keeps it. A path whose only slash is at the front gets no alias.
      if (slash > 0)
         {
         String name = path.substring(slash + 1);
         if (!nodes.containsKey(name))
            nodes.put(name, node);
         }
      }

   /**
    * Convenience method identical to <code>createWorkspace(null)</code>.
    *
    * @return workspace
    * @see #createWorkspace(String)
    */
   public Workspace createWorkspace()
      {
      return createWorkspace(null);
      }

   /**
    * Creates and saves a workspace and adds it to the IDE's workspaces.
    *
    * @param path path for the workspace relative to the work
    * directory, or <code>null</code> for <code>workspace.jws</code>
    * @return workspace
    */
   public Workspace createWorkspace(String path)
      {
      if (path == null)
         path = "workspace.jws";

      if (getNode(path) != null)
         throw new IllegalArgumentException("node " + getNode(path) + " at " + path + " already created");

      URL file = URLFactory.newURL(getWorkDirectory(), path);
      URLFileSystem.mkdirs(URLFileSystem.getParent(file));

         try
         {
         if (isVerbose())
            output("Creating workspace " + URLFileSystem.getPlatformPathName(file));
         // Here addNode runs before the save. A duplicate path, or any other failure, comes out as
         // UnexpectedExceptionError because all exceptions are wrapped.
         Workspace workspace = (Workspace) NodeFactory.findOrCreate(Workspace.class, file);
         addNode(path, workspace);

         workspace.save();

            Workspaces workspaces = Ide.getWorkspaces();
            // The workspace is added to the IDE's list only after it has been saved. Because it is
            // tracked in nodes, the next start removes it again.
            workspaces.add(workspace);
            UpdateMessage.fireChildAdded(workspaces, workspace);

         return workspace;
         }
         catch (Exception e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   /**
    * Adds a project to a workspace.  If the workspace is
    * <code>null</code>, a new default workspace created with a
    * <code>null</code> path is used.
    *
    * @param project
    * @param workspace
    */
   public void addProjectToWorkspace(Project project, Workspace workspace)
      {
      if (workspace == null)
         workspace = createWorkspace(null);

      workspace.add(project);
      UpdateMessage.fireChildAdded(workspace, project);
      }

   /**
    * Calls createProjectNoSave and then saves.
    * @param path
    * @return newly created project
    */
   public Project createProject(String path)
      {
      if (path == null)
         path = "project.jpr";

      // The project is not added to any workspace; use addProjectToWorkspace for that.
      Project project = createProjectNoSave(path);
         try
         {
         project.save();
         return project;
         }
         catch (IOException e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   protected Project createProjectNoSave(String path)
      {
      if (path == null)
         path = "project.jpr";

      if (getNode(path) != null)
         throw new IllegalArgumentException("node " + getNode(path) + " at " + path + " already created");

      URL file = URLFactory.newURL(getWorkDirectory(), path);
      URL directory = URLFileSystem.getParent(file);
      if (isVerbose())
         output("Creating directory " + URLFileSystem.getPlatformPathName(directory));
      URLFileSystem.mkdirs(directory);

         try
         {
         output("Creating project " + URLFileSystem.getPlatformPathName(file));
         Project project = createProject(file);
         addNode(path, project);
         return project;
         }
         catch (Exception e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   protected Project createProject(URL file)
      throws IllegalAccessException, InstantiationException, IOException
      {
      // Subclasses may override this to create another kind of project.
      return (Project) NodeFactory.findOrCreate(Project.class, file);
      }

   public URL createDirectory(String path)
      {
      // The directory is not registered as a node.
      URL url = URLFactory.newURL(getWorkDirectory(), path);
      URLFileSystem.mkdirs(url);
      return url;
      }

   /**
    * Returns a URL for data based on the given contents path, looked up relative to
    * the test class directory (unless the path is empty), then
    * {@link #getLocalTestDataDirectory()}, {@link #getTestDataDirectory()} and
    * {@link #getDataDirectory()}. A directory that doesn't exist may be replaced by
    * a ".zip", ".jar" or ".tip" archive of the same name.
    *
    * @param path path relative to the given base directory
    * @return url of the path
    *
    * @throws AssertionError if data file cannot be found.
    */
   public URL getDataUrl(String path)
      {
      List<URL> tried = new ArrayList<URL>();
      URL resource = null;

      // An empty path would only yield the test class directory itself, so that place is skipped
      // for it. The lookup order is the class directory, the per-test local data, the per-test
      // data directory, then the shared data directory. The first existing match wins.
      if (!"".equals(path))
         {
         resource = getDataUrl(getTestClassDirectory(), path, tried);
         if(resource != null)
            return resource;
         }
      resource = getDataUrl(getLocalTestDataDirectory(), path, tried);
      if(resource != null)
         return resource;
      resource = getDataUrl(getTestDataDirectory(), path, tried);
      if(resource != null)
         return resource;
      resource = getDataUrl(getDataDirectory(), path, tried);
      if(resource != null)
         return resource;

      StringBuilder buffer = new StringBuilder();
      buffer.append("data path \"");
      buffer.append(path);
      buffer.append("\" not found; tried:");
      for (URL url : tried)
         {
         buffer.append('\n');
         buffer.append(URLFileSystem.getPlatformPathName(url));
         }

      Assert.fail(buffer.toString());
      return null;
      }

   private URL getDataUrl(URL root, String path, List<URL> tried)
      {
      if (root == null)
         return null;

      URL resolvedRoot = resolveUrl(root);
      if(resolvedRoot != null)
         {
         URL url = URLFactory.newURL(resolvedRoot, path);
         if (URLFileSystem.exists(url)) {
         return url;
         }

         // the data file may be stored with a shrouded extension
         String unshroudedExtension = URLFileSystem.getSuffix(url);
         String shroudedExtension = shroudExtension(unshroudedExtension);
         if (!shroudedExtension.equals(unshroudedExtension)) {
            URL shroudedUrl = URLFileSystem.convertSuffix(url, unshroudedExtension, shroudedExtension);
            if (URLFileSystem.exists(shroudedUrl)) {
               return shroudedUrl;
            }
            }
         // The list of tried locations records the unshrouded URL, or the bare root when the root
         // could not be resolved. It is used only in the failure message.
         tried.add(url);
         }
      else
         {
         tried.add(root);
         }

      return null;
      }

   /**
    * Returns the directory if it exists. Otherwise returns the root of a ".zip", ".jar"
    * or ".tip" archive of the same name if one exists, or null.
    *
    * @param directory
    * @return resolved directory or null
    */
   protected URL resolveUrl(URL directory)
      {
      // An existing directory is returned as it is. A missing one is tried as "<name>.zip", then
      // ".jar", then ".tip", so a missing "data" can be read from "data.zip".
      if (directory != null && !URLFileSystem.exists(directory)) {
      URL zip = URLFileSystem.convertSuffix(directory, "", ".zip");
      if(URLFileSystem.exists(zip)) {
         return URLFactory.newJarURL(zip, "");        
         }
      URL jar = URLFileSystem.convertSuffix(directory, "", ".jar");
      if(URLFileSystem.exists(jar)) {
         return URLFactory.newJarURL(jar, "");        
         }
      URL tip = URLFileSystem.convertSuffix(directory, "", ".tip");
      if(URLFileSystem.exists(tip)) {
         // Tip URLs depend on the "tip" handler that startIde() registers.
         return TipURLFileSystemHelper.newTipUrl(tip, "");
         }
      return null;
      }

      return directory;
      }

   /**
    * Returns a reader for data relative to the test class and name.
    *
    * @param path of the relative contents
    * @return contents reader
    * @throws IOException
    * @see #getDataUrl(String)
    */
   public Reader getDataReader(String path)
      throws IOException
      {
      // The reader uses the platform default charset, and the caller must close it.
      return new InputStreamReader(URLFileSystem.openInputStream(getDataUrl(path)));
      }

   /**
    * Returns a String for data relative to the test class and name.
    *
    * @param path of the relative contents
    * @return
    * @see #getDataUrl(String)
    */
   public String getDataText(String path)
      {
      try
         {
         URL url = getDataUrl(path);
         if (url == null)
            throw new IllegalArgumentException("contents \"" + path + "\" not found relative to " + testClass.getName());
         // The length only sizes the writer's first buffer. Reading continues until end of stream.
         int length = (int) URLFileSystem.getLength(url);
         Reader reader = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(url)));
         StringWriter writer = new StringWriter(length);
         char[] buffer = new char[4096];
         while (true)
            {
            int size = reader.read(buffer);
            if (size < 0)
               break;
            writer.write(buffer, 0, size);
            }
         return writer.toString();
         }
      catch (IOException e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   /**
    * Creates an empty file and registers it as a node.
    *
    * @param path relative to the work directory
    * @return file
    */
   public Node createFile(String path)
      {
      if (getNode(path) != null)
         throw new IllegalArgumentException("node " + getNode(path) + " at " + path + " already created");

      URL file = URLFactory.newURL(getWorkDirectory(), path);
      URLFileSystem.mkdirs(URLFileSystem.getParent(file));
      try
         {
         if (isVerbose())
            output("Creating file " + URLFileSystem.getPlatformPathName(file));
         Node node = NodeFactory.findOrCreate(file);
         addNode(path, node);
         return node;
         }
      catch (Exception e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   /**
    * Creates a file with the given contents and registers
    * it as a node.
    *
    * @param path path relative to the work directory
    * @param contents to write into the file
    * @return file
    */
   public Node createFile(String path, String contents)
      {
      // There is no prior getNode check here. The file is written first, and addNode rejects the
      // path only if it already maps to a different node.
      URL file = URLFactory.newURL(getWorkDirectory(), path);
      URLFileSystem.mkdirs(URLFileSystem.getParent(file));
         try
         {
         if (isVerbose())
            output("Creating file " + URLFileSystem.getPlatformPathName(file));
         // The writer uses the platform default charset.
         Writer writer = new OutputStreamWriter(URLFileSystem.openOutputStream(file));
         writer.write(contents);
         writer.close();
         Node node = NodeFactory.findOrCreate(file);
         addNode(path, node);
         return node;
         }
      catch (Exception e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   /**
    * Creates a file by copying the specified contents path from the
    * test data directory and registers it as a node.
    *
    * @param path path relative to the work directory
    * @param contentsPath data contents path
    * @return file
    * @see #getDataUrl(String)
    */
   public Node createFileRelative(String path, String contentsPath)
      {
      return createFile(path, getDataUrl(contentsPath));
      }

   /**
    * Creates a file by copying the specified contents URL.
    *
    * @param path path for the created file.
    * @param contentsURL to copy
    * @return file
    */
   public Node createFile(String path, URL contentsURL)
      {
      URL file = URLFactory.newURL(getWorkDirectory(), path);
      URLFileSystem.mkdirs(URLFileSystem.getParent(file));
      try
         {
         if (isVerbose())
            output("Copying " + URLFileSystem.getPlatformPathName(contentsURL) + " to " +
               URLFileSystem.getPlatformPathName(file));
         URLFileSystem.copy(contentsURL, file);
         Node node = NodeFactory.findOrCreate(file);
         addNode(path, node);
         return node;
         }
      catch (Exception e)
         {
         throw new UnexpectedExceptionError(e);
         }
      }

   /**
    * Creates files by copying the contents of the given URL and registers them as nodes.
    * File extensions registered as shrouded are unshrouded in the copies.
    * A ".jar", ".zip" or ".tip" file URL is read as an archive.
    *
    * @param path path for the folder holding the files.
    * @param contentsURL to copy
    * @return root of the created files
    */
   public URL createFiles(String path, URL contentsURL)
      {
      if (contentsURL == null)
         throw new IllegalArgumentException("contentsURL null");

      URL root = URLFactory.newURL(getWorkDirectory(), path);
      // The index {""} registers each copied file relative to the root, for example "a/Foo.java".
      copyFiles(contentsURL, root, new String[]{""}, null);

      return root;
      }

   /**
    * Creates files by copying the specified contents path from the
    * test data directory and registers them as nodes.
    *
    * @param path path for the folder holding the files.
    * @param contentsPath data contents path
    * @return root of the created files
    * @see #getDataUrl(String)
    * @see #createFiles(String, URL)
    */
   public URL createFilesRelative(String path, String contentsPath)
      {
      return createFiles(path, getDataUrl(contentsPath));
      }

   /**
    * Copies files and creates nodes.
    *
    * @param source
    * @param target
    * @param indexes relative paths, one for each lookup path under which
    *                to register each copied file.
    * @param roots if non-null, receives the URL of each top-level directory copied.
    */
   protected void copyFiles(URL source, URL target, String[] indexes, URLPath roots)
      {
      if (isVerbose())
         output("Creating directory " + URLFileSystem.getPlatformPathName(target));

      // The target is created before the source is listed, so an empty source still leaves an
      // empty target directory.
      URLFileSystem.mkdirs(target);

      // read archive files as directories
      source = unlockArchiveUrl(source);

      URL[] urls = URLFileSystem.list(source);
      for (int i = 0; i < urls.length; i++)
         {
         URL sourceChild = urls[i];
         String childName = URLFileSystem.getFileName(sourceChild);
         if (URLFileSystem.isDirectory(sourceChild))
            {
            String[] childIndexes = new String[indexes.length];
            for (int j = 0; j < indexes.length; j++)
               {
               String index = indexes[j];
               // Each index is the lookup prefix for the current directory. An empty string marks
               // the copy root, so a child directory's prefix becomes just its name. For example,
               // with {""} a directory "a" gives "a", and its subdirectory "b" then gives "a/b".
               if (index.equals(""))
                  {
                  // handle transition from sentinel value marking the root directory
                  childIndexes[j] = childName;
                  }
               else if (index.endsWith(".."))
                  {
                  // handle case which signifies that the current prefix is final
                  if (index.equals(".."))
                     childIndexes[j] = "";
                  else
                     childIndexes[j] = index.substring(0, index.length() - 3);
                  }
               else
                  {
                  childIndexes[j] = index + "/" + childName;
                  }
               }

            URL targetChild = URLFactory.newDirURL(target, childName);
            // Both branches recurse with null roots, so roots only ever receives the top-level
            // directories of this copy, never nested ones.
            if (roots != null)
               {
               copyFiles(sourceChild, targetChild, childIndexes, null);
               roots.add(targetChild);
               }
            else
               {
               copyFiles(sourceChild, targetChild, childIndexes, null);
               }
            }
         else
            {
            try
               {
               // the copy gets the unshrouded extension
               int dot2 = childName.lastIndexOf('.');
               if (dot2 > childName.lastIndexOf('/'))
                  {
                  String extension = unshroudExtension(childName.substring(dot2));
                  childName = childName.substring(0, dot2) + extension;
                  }
               
               URL targetChild = URLFactory.newURL(target, childName);
                  if (isVerbose())
                     output("Copying " + URLFileSystem.getPlatformPathName(sourceChild) + " to " +
                        URLFileSystem.getPlatformPathName(targetChild));
                  URLFileSystem.copy(sourceChild, targetChild);
                  Node node = NodeFactory.findOrCreate(targetChild);
                  for (int j = 0; j < indexes.length; j++)
                     {
                     String path = indexes[j];
                     // Files at an empty prefix are registered by bare name, files at a prefix
                     // ending in ".." are not registered at all, and all others go under prefix +
                     // "/" + name. With {""}, "a/Foo.java" is registered as "a/Foo.java", and
                     // addNode also adds "Foo.java" if that name is still free.
                     if (path.equals(""))
                        {
                        addNode(childName, node);
                        }
                     else if (!path.endsWith(".."))
                        {
                        addNode(path + "/" + childName, node);
                        }
                     }
                  }
               catch (IOException e)
                  {
                  throw new UnexpectedExceptionError(e);
                  }
               catch (IllegalAccessException e)
                  {
                  throw new UnexpectedExceptionError(e);
                  }
               catch (InstantiationException e)
                  {
                  throw new UnexpectedExceptionError(e);
                  }
            }
         }
      }

   protected URL unlockArchiveUrl(URL url)
      {
      if ("file".equals(url.getProtocol()))
         {
         String suffix = URLFileSystem.getSuffix(url);
         if (".jar".equals(suffix) || ".zip".equals(suffix))
            url = URLFactory.newJarURL(url, "");
         else if (".tip".equals(suffix))
            url = URLFactory.newURL("tip", url.toString() + "!/");
         }
      return url;
      }

    /**
     * Creates a new empty context whose workspace and project are
     * those returned by <code>Ide.getActiveWorkspace()</code> and
     * <code>Ide.getActiveProject()</code>.
     *
     * @return context
     */
    public Context createContext()
    {
      return new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
    }

    /**
     * Creates a new context for the given workspace, project and node,
     * with the given elements selected.
     *
     * @param workspace
     * @param project
     * @param node
     * @param selection must not be empty
     * @return context
     */
    public Context createContext(Workspace workspace, Project project, Node node, Element[] selection)
    {
        // These asserts are checked only when assertions are enabled.
        assert selection != null && selection.length > 0;
        Context context = new Context(null, workspace, project, node);
        context.setSelection(selection);
        return context;
    }

    /**
     * Creates a new context for the given workspace, project and node.
     *
     * @param workspace
     * @param project
     * @param node must not be null
     * @return context
     */
    public Context createContext(Workspace workspace, Project project, Node node)
    {
        assert node != null;
        return new Context(null, workspace, project, node);
    }

    /**
     * Sets the currently active workspace and project.
     * @param workspace may be null
     * @param project
     */
   public void setActive(Workspace workspace, Project project)
      {
      // The project is set on the workspace before the workspace becomes active. A null workspace
      // clears the active workspace.
      if (workspace != null)
         workspace.setActiveProject(project);

      Ide.setActiveWorkspace(workspace);
      Ide.setActiveProject(project);
      }

   /**
    * Only the contents are deleted. The directory itself is kept.
    */
   public static void deleteChildren(URL url)
      {
      URL[] urls = URLFileSystem.list(url);
      if (urls != null)
         {
         for (int i = 0; i < urls.length; i++)
            delete(urls[i]);
         }
      }

   /**
    * Deletes the specified URL recursively.
    */
   public static void delete(URL url)
      {
      // Children are deleted first so a directory is empty when it is deleted itself.
      URL[] urls = URLFileSystem.list(url);
      if (urls != null)
         {
         for (int i = 0; i < urls.length; i++)
            delete(urls[i]);
         }
      URLFileSystem.delete(url);
      }

   /**
    * Asserts that the tree at the given path relative to the work directory
    * matches the tree at the expected URL. A ".jar", ".zip" or ".tip" file URL
    * is read as an archive.
    *
    * @param expectedURL
    * @param actualPath
    * @see #assertEquals(URL, URL)
    */
   public void assertEquals(URL expectedURL, String actualPath)
      {
      if (expectedURL == null)
         throw new IllegalArgumentException("expectedURL null");

      URL actualURL = URLFactory.newURL(getWorkDirectory(), actualPath);
      // Only the expected side is read as an archive. The actual side is always a path under the
      // work directory.
      assertEquals(unlockArchiveUrl(expectedURL), actualURL);
      }

   public void assertEqualsFromResource(String expectedPath, String actualPath)
      {
      assertEquals(getDataUrl(expectedPath), actualPath);
      }

   /**
    * Asserts that every file and directory beneath the expected root
    * exists, as the same kind, beneath the actual root.
    *
    * @throws AssertionError if the hierarchy is unequal.
    * @param expectedRootURL
    * @param actualRootURL
    */
   public void assertEquals(URL expectedRootURL, URL actualRootURL)
      {
      if (expectedRootURL == null)
         throw new IllegalArgumentException("expectedURL null");
      if (actualRootURL == null)
         throw new IllegalArgumentException("actualURL null");

      // scan both hierarchies into maps keyed by relative path, then compare
      Map expectedMap = new LinkedHashMap();
      // Only the expected tree is unshrouded, so its keys match the names that copyFiles gives the
      // copies.
      scan("", expectedRootURL, expectedMap, true);
      Map actualMap = new LinkedHashMap();
      scan("", actualRootURL, actualMap, false);

      compare(expectedMap, actualMap);
      }

   // Private Implementation
   //-----------------------------------------------------------------------------

      private void scan(String path, URL url, Map map, boolean unshroud)
         {
         URL[] children = URLFileSystem.list(url);
      for (int i = 0; i < children.length; i++)
         {
         URL child = children[i];
         URL adjustedChild = child;
         if (unshroud)
            {
            String shrouded = URLFileSystem.getSuffix(child);
            if (shrouded.length() > 0)
               adjustedChild =
                   URLFileSystem.convertSuffix(child, shrouded, unshroudExtension(shrouded));
            }
         
         String childName = URLFileSystem.getFileName(adjustedChild);
         String childPath = path.equals("") ? childName : path + "/" + childName;

         // The key uses the unshrouded name but the value keeps the real child URL, so the stored
         // file can still be opened.
         map.put(childPath, child);

         if (URLFileSystem.isDirectory(child))
            {
            scan(childPath, child, map, unshroud);
            }
            }
         }

   private void compare(Map expectedMap, Map actualMap)
      {
      Iterator i = expectedMap.entrySet().iterator();
      while (i.hasNext())
         {
         Map.Entry entry = (Map.Entry) i.next();
         String path = (String) entry.getKey();
         URL expectedURL = (URL) entry.getValue();
         // Matched entries are removed from actualMap. Entries that exist only in the actual tree
         // are not reported.
         URL actualURL = (URL) actualMap.remove(path);
         if (URLFileSystem.isDirectory(expectedURL))
            {
            Assert.check(actualURL != null);
            Assert.check(URLFileSystem.isDirectory(actualURL));
            }
         else
            {
            Assert.check(actualURL != null);
            Assert.check(!URLFileSystem.isDirectory(actualURL));
            try {
               BufferedReader expected = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(expectedURL)));
               BufferedReader actual = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(actualURL)));
               for (String e = expected.readLine(), a = actual.readLine(); e != null || a != null; e = expected.readLine(), a = actual.readLine())
                  Assert.check(e != null && e.equals(a), "content differs: " + path);

            expected.close();
            actual.close();
               } catch (IOException e) { throw new UnexpectedExceptionError(e); }            
            }
         }
      }

   protected void output(String message)
      {
      System.out.println("FIXTURE: " + message);
      }

   protected void errors(String message)
      {
      System.err.println("FIXTURE ERROR: " + message);
      }

   /**
    * This is an Error, so it is not caught by code that catches Exception.
    */
   private class StartFailedException
      extends Error
      {
      public StartFailedException(Throwable cause, boolean firstTime)
         {
         super(firstTime ? "IDE fixture startup failed" : "IDE fixture startup failed when attempted for previous test",
               cause);
         }
      }
   }
