/*
 * Checks that DeployUtil collects jars through dependencies between profiles. Profile app depends
 * only on profile base, and base depends on a jar node, so app's direct jar list is empty while
 * its full list holds that one jar. The IDE is booted once per class so that NodeFactory and
 * Deployment can create nodes and profiles.
 */
package oracle.jdeveloper.deploy;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;
import oracle.jdevimpl.jar.JarNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeployUtilTest
{
  // loaded by name from the manifests
  static final Class[] LOADED = { oracle.ideimpl.CoreIdeAddin.class, DeploymentManagerImpl.class,
                                  DeploymentAddin.class };

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** The jars a profile depends on include those of the profiles it depends on. */
  @Test
  public void allJarDependablesFollowProfileDependencies() throws Exception
  {
    File dir = folder.getRoot();
    File jarFile = new File(dir, "x.jar");
    // An empty file is enough here, because the test only needs NodeFactory to map the .jar URL to
    // a JarNode, which the next assertion checks.
    Files.write(jarFile.toPath(), new byte[0]);
    URL jarURL = URLFactory.newFileURL(jarFile);
    Project project = (Project) NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(new File(dir, "p.jpr")));
    project.save();
    Node jar = NodeFactory.findOrCreate(jarURL);
    assertTrue(jar instanceof JarNode);

    Profile base = Deployment.createDeploymentProfile(project, "base", ArchiveProfile.class);
    Profile app = Deployment.createDeploymentProfile(project, "app", ArchiveProfile.class);
    DeploymentProfiles.getInstance(project).add(base);
    DeploymentProfiles.getInstance(project).add(app);
    // The dependable factory wraps both the jar node and the base profile, so the same
    // addDependency call links a profile either to a jar or to another profile.
    base.addDependency(Deployment.getDependableFactory().findOrCreate(jar, project));
    app.addDependency(Deployment.getDependableFactory().findOrCreate(base, project));

    // The direct list holds jars only, and app's one dependency is a profile, so the count is 0.
    // The next call follows base and finds the jar.
    assertEquals(0, DeployUtil.getJarDependables(app).length);
    NodeDependable[] all = DeployUtil.getAllJarDependables(app);
    assertEquals(1, all.length);
    assertTrue(URLFileSystem.equals(jarURL, all[0].getNodeURL()));
  }
}
