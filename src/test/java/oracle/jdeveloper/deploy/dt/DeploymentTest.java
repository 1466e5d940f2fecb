/*
 * Checks the Deploy menu of a project. After two archive profiles are added, buildDeploymentMenu
 * fills a JMenu with one submenu per profile. The action on each submenu's first item carries the
 * profile name and the deploy command, which DeployUtil reads back. The IDE is booted once per
 * class for the node and profile factories.
 */
package oracle.jdeveloper.deploy.dt;

import java.io.File;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class DeploymentTest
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

  /** A project's Deploy menu has a submenu per profile, by name, each with its Deploy action. */
  @Test
  public void deployMenuListsProfiles() throws Exception
  {
    Project project = (Project) NodeFactory.findOrCreate(Project.class,
      URLFactory.newFileURL(new File(folder.getRoot(), "p.jpr")));
    // Profiles are added web first, then core, but the menu lists core first, so entries come out
    // ordered by name and not by the order they were added.
    DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "web", ArchiveProfile.class));
    DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "core", ArchiveProfile.class));

    JMenu menu = new JMenu();
    Deployment.buildDeploymentMenu(new Context(project), menu, project);
    assertEquals(2, menu.getItemCount());
    assertEquals("core", menu.getItem(0).getText());
    assertEquals("web", menu.getItem(1).getText());
    // Item 1 is the web submenu, and its first item holds the Deploy action.
    JMenuItem deploy = ((JMenu) menu.getItem(1)).getItem(0);
    Action action = deploy.getAction();
    assertEquals("web", DeployUtil.getProfileName(action));
    assertEquals(DeployProfileDt.DEPLOY_CMD, DeployUtil.getShortCommandKey(action));
  }
}
