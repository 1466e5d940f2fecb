/*
 * Deploys archive profiles of a saved temporary project whose content is the src folder (a.txt,
 * pkg/B.java) plus readme.txt, and checks the jars that result. A Handler, added before each test
 * and removed after it, copies every message of the deployment logger into log. jarsWritten reads
 * from that log which jars were written and in what order, taking each message ending in ".jar" as
 * a path. The tests cover deployment order with the dependency's jar packed into the dependent
 * one, a cycle warning, and a jar placed inside its own content folder.
 */
package oracle.jdevimpl.deploy.jar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.jar.JarFile;

import oracle.ide.Context;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.common.DefaultProfileDependable;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArchiveDeployerTest
{
  // loaded by name from the manifest and by reflection
  static final Class[] LOADED = { oracle.ideimpl.CoreIdeAddin.class, DeploymentManagerImpl.class, DeploymentAddin.class,
                                  DefaultProfileDependable.class };

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The deployment logger is shared, so the handler must be removed after each test; otherwise
   * earlier tests' handlers would keep appending to their own lists.
   */
  private final Logger logger = Deployment.getLogger();
  /**
   * Synchronized because the handler may be called on whichever thread logs during deployment.
   */
  private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
  private final Handler handler = new Handler()
    {
      // Only the raw message is kept, not a formatted record; the cycle check and jarsWritten
      // match against that raw text.
      public void publish(LogRecord record)
      {
        log.add(record.getMessage());
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    };
  private Project project;

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Before
  public void makeProject() throws Exception
  {
    logger.addHandler(handler);
    File dir = folder.newFolder("Project1");
    write(new File(dir, "src/a.txt"), "a");
    write(new File(dir, "src/pkg/B.java"), "class B {}");
    write(new File(dir, "readme.txt"), "read me");
    project = (Project) NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(new File(dir, "Project1.jpr")));
    ContentSet content = ProjectContent.getInstance(project).getContentSet(ProjectContent.PROJECT_CONTENT_KEY);
    // src is added as a content root, so its files are packed relative to it: a.txt becomes the
    // entry "a.txt", as the self-jar test expects.
    content.addRoot(URLFactory.newDirURL(new File(dir, "src")));
    // readme.txt is added as a single file rather than through a root.
    content.add(URLFactory.newFileURL(new File(dir, "readme.txt")));
    project.save();
  }

  @After
  public void removeHandler()
  {
    // Paired with addHandler in makeProject.
    logger.removeHandler(handler);
  }

  /** A profile that depends on another deploys after it and holds its jar. */
  @Test
  public void dependencyIsDeployedFirst() throws Exception
  {
    ArchiveProfile lib = newProfile("lib");
    ArchiveProfile app = newProfile("app");
    // app depends on lib, so deploying app must deploy lib first.
    app.addDependency(Deployment.getDependableFactory().findOrCreate(lib, project));
    deploy(app);

    assertEquals(java.util.Arrays.asList("lib", "app"), jarsWritten());
    try (JarFile jf = new JarFile(URLFileSystem.getPlatformPathName(app.getJarURL())))
    {
      // lib's jar is read from disk and compared byte for byte with the "lib.jar" entry in app's
      // jar; readFully throws if the entry is shorter.
      byte[] libJar = Files.readAllBytes(new File(URLFileSystem.getPlatformPathName(lib.getJarURL())).toPath());
      byte[] inApp = new byte[libJar.length];
      new java.io.DataInputStream(jf.getInputStream(jf.getEntry("lib.jar"))).readFully(inApp);
      assertArrayEquals(libJar, inApp);
    }
  }

  /** A cycle between profiles is reported and each profile is still deployed once. */
  @Test
  public void cycleIsReported() throws Exception
  {
    ArchiveProfile lib = newProfile("lib");
    ArchiveProfile app = newProfile("app");
    app.addDependency(Deployment.getDependableFactory().findOrCreate(lib, project));
    // This second dependency closes the cycle app -> lib -> app.
    lib.addDependency(Deployment.getDependableFactory().findOrCreate(app, project));
    deploy(app);

    boolean reported = false;
    // |= keeps reported true once any line starts with the warning text.
    for (String line : log)
      reported |= line.startsWith("Warning: Cyclic dependency");
    // The whole log is the failure message, so a missing warning shows what was logged instead.
    assertTrue(log.toString(), reported);
    // Despite the cycle, each jar is written exactly once, lib before app.
    assertEquals(java.util.Arrays.asList("lib", "app"), jarsWritten());
  }

  /** A jar inside the folder it packs, deployed over an old copy, holds no entry for itself. */
  @Test
  public void jarInsideItsContentIsNotPackedIntoItself() throws Exception
  {
    // An old file already sits at the jar's path inside src, so it is part of the content being
    // packed.
    File jar = new File(folder.getRoot(), "Project1/src/self.jar");
    write(jar, "old build");
    ArchiveProfile self = newProfile("self");
    // Points the profile's jar URL into the src folder it packs.
    self.getHashStructure().putURL("jarURL", URLFactory.newFileURL(jar));
    deploy(self);

    try (JarFile jf = new JarFile(jar))
    {
      assertTrue(jf.getEntry("a.txt") != null);
      assertNull(jf.getEntry("self.jar"));
    }
  }

  /**
   * Creates the profile and adds it to the project's profiles, so it is part of the project when
   * deployed.
   */
  private ArchiveProfile newProfile(String name)
  {
    ArchiveProfile profile = Deployment.createDeploymentProfile(project, name, ArchiveProfile.class);
    DeploymentProfiles.getInstance(project).add(profile);
    return profile;
  }

  private void deploy(ArchiveProfile profile) throws Exception
  {
    // The context carries the project, and setProfile adds the profile that the deployment
    // sequence then runs on.
    Context context = new Context(null, null, project, project);
    DeployUtil.setProfile(context, profile);
    DeploymentManager.deploy(DeploymentConstants.DEPLOYMENT_SEQUENCE, context);
  }

  /** The profiles whose jar was written, in order (from the log lines naming the jars). */
  private List<String> jarsWritten()
  {
    // For a message ending in "/out/lib.jar", the text after the last separator minus its last
    // four characters gives "lib".
    List<String> names = new ArrayList<String>();
    for (String line : log)
      if (line.endsWith(".jar"))
        names.add(line.substring(line.lastIndexOf(File.separatorChar) + 1, line.length() - 4));
    return names;
  }

  private static void write(File f, String text) throws IOException
  {
    // Creates missing folders such as src/pkg before writing.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }
}
