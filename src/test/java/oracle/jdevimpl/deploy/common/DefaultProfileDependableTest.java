/*
 * Boots the IDE once per class, then before each test builds and saves a project Project1 in a
 * temporary folder, holding the file x.txt and two archive profiles, where "app" depends on
 * profile "lib" and on the file's node. Each test calls reload, which closes the project and drops
 * both URLs from the node cache so the project is read back from disk as a new object. It then
 * checks what the dependencies of "app" resolve to: the same profile and file owned by the
 * reloaded project, or, once "lib" has been removed and saved, a dependable that reports itself
 * missing.
 */
package oracle.jdevimpl.deploy.common;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DefaultProfileDependableTest
{
  // loaded by name from the manifest and by reflection
  static final Class[] LOADED = { oracle.ideimpl.CoreIdeAddin.class, DeploymentManagerImpl.class, DeploymentAddin.class,
                                  DataContainerNodeDependable.class };

  /**
   * A fresh folder per test, deleted afterwards, so every test starts from newly written project
   * files.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Both URLs are kept so that reload can find the project and uncache the project and file nodes.
   */
  private URL projectURL;
  private URL fileURL;

  /**
   * Runs once, before any test uses the node factory or the deployment classes.
   */
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** A project whose profile "app" depends on its profile "lib" and on its file x.txt; saved. */
  @Before
  public void makeProject() throws Exception
  {
    File dir = folder.newFolder("Project1");
    File file = new File(dir, "x.txt");
    Files.write(file.toPath(), "x".getBytes());
    projectURL = URLFactory.newFileURL(new File(dir, "Project1.jpr"));
    fileURL = URLFactory.newFileURL(file);
    // Passing Project.class makes the node for the .jpr URL a Project even though the file is only
    // written by save.
    Project project = (Project) NodeFactory.findOrCreate(Project.class, projectURL);
    Node node = NodeFactory.findOrCreate(fileURL);
    // Adding the node to the project content makes the project its owner, which getSourceOwner is
    // checked against after the reload.
    ProjectContent.getInstance(project).add(new Node[] { node }, ProjectContent.PROJECT_CONTENT_KEY);
    Profile lib = Deployment.createDeploymentProfile(project, "lib", ArchiveProfile.class);
    Profile app = Deployment.createDeploymentProfile(project, "app", ArchiveProfile.class);
    // Both profiles are added to the project's profile list, so getProfileByName can find them by
    // name after the reload.
    DeploymentProfiles.getInstance(project).add(lib);
    DeploymentProfiles.getInstance(project).add(app);
    app.addDependency(Deployment.getDependableFactory().findOrCreate(lib, project));
    app.addDependency(Deployment.getDependableFactory().findOrCreate(node, project));
    // Saving writes the profiles and the two dependencies, which are all that the reload can bring
    // back.
    project.save();
  }

  private Project reload() throws Exception
  {
    Project old = (Project) NodeFactory.find(projectURL);
    old.close();
    // The file node is uncached too, so the node dependable must resolve to a newly created node
    // rather than the old cached one.
    NodeFactory.uncache(projectURL);
    NodeFactory.uncache(fileURL);
    Project project = (Project) NodeFactory.findOrCreate(projectURL);
    // Proves the cache really was cleared and the project was read from disk.
    assertNotSame(old, project);
    return project;
  }

  /** The profile and file dependables saved with the project are found again after a reload. */
  @Test
  public void dependablesAreFoundAfterReload() throws Exception
  {
    Project project = reload();
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(project);
    Profile app = profiles.getProfileByName("app");

    // getDependables keeps only the dependencies of the given type, so each query returns one item
    // here: app has one profile dependency and one node dependency.
    ProfileDependable[] onProfiles = DeployUtil.getDependables(app, ProfileDependable.class);
    assertEquals(1, onProfiles.length);
    assertTrue(onProfiles[0].doesExist());
    // Identity with the reloaded project's "lib" shows the dependable resolved against the new
    // project, not the profile from before.
    assertSame(profiles.getProfileByName("lib"), onProfiles[0].getProfile());
    assertSame(project, onProfiles[0].getDataContainer());

    NodeDependable[] onFiles = DeployUtil.getDependables(app, NodeDependable.class);
    assertEquals(1, onFiles.length);
    assertTrue(onFiles[0].doesExist());
    // The URLs are compared instead of node identity because the file node was created anew after
    // uncaching.
    assertTrue(URLFileSystem.equals(fileURL, onFiles[0].getNode().getURL()));
    assertSame(project, onFiles[0].getSourceOwner());
  }

  /** A dependable on a profile removed before the reload is not found, and says so. */
  @Test
  public void removedProfileIsMissing() throws Exception
  {
    // find returns the project still cached and open from makeProject.
    Project saved = (Project) NodeFactory.find(projectURL);
    DeploymentProfiles.getInstance(saved).remove("lib");
    saved.save();

    Profile app = DeploymentProfiles.getInstance(reload()).getProfileByName("app");
    ProfileDependable dep = DeployUtil.getDependables(app, ProfileDependable.class)[0];
    assertFalse(dep.doesExist());
    assertFalse(DeployUtil.isDependableExist(dep));
    // The expected text names the project file and the missing profile; it is compared as it
    // stands.
    assertEquals("Project1.jpr:lib - 134", dep.toString());
  }
}
