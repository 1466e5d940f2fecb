/*
 * Checks that a dependable made by the deployment's factory for an archive profile survives
 * conversion to a HashStructure and back through DependableFactory. The profile is created, added
 * to the project's profiles and saved before the dependable is made. The round trip must give a
 * DefaultProfileDependable equal to the first one and pointing at the same profile object.
 */
package oracle.ide.model;

import java.io.File;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.dt.AbstractHashDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.common.DefaultProfileDependable;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DependableFactoryTest
{
  // loaded by name from the manifest and by reflection
  static final Class[] LOADED = { oracle.ideimpl.CoreIdeAddin.class, DeploymentManagerImpl.class, DeploymentAddin.class,
                                  AbstractHashDependable.class, DefaultProfileDependable.class };

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void boot()
  {
    // Boots the IDE once for the class, before any project or profile API is used.
    IdeTestSupport.boot();
  }

  /** A hash-kept dependable turns into a hash and back through the deployment's factory method. */
  @Test
  public void hashDependableRoundTrip() throws Exception
  {
    Project project = (Project) NodeFactory.findOrCreate(Project.class,
      URLFactory.newFileURL(new File(folder.getRoot(), "p.jpr")));
    Profile lib = Deployment.createDeploymentProfile(project, "lib", ArchiveProfile.class);
    // The profile is registered and the project saved before the factory is asked; assertSame
    // below expects the round trip to find this same instance.
    DeploymentProfiles.getInstance(project).add(lib);
    project.save();
    Dependable dep = Deployment.getDependableFactory().findOrCreate(lib, project);

    HashStructure hash = DependableFactory.toHashStructure(dep);
    Dependable back = DependableFactory.toDependable(hash);
    assertTrue(back instanceof DefaultProfileDependable);
    assertEquals(dep, back);
    assertSame(lib, back.getSource());
  }
}
