package oracle.jdeveloper.deploy.dt.wizard.spi;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.jar.JarFile;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.wizard.FSMBuilder;
import oracle.ideimpl.UiTestSupport;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.dt.wizard.panels.DeployActionsPanel;
import oracle.jdevimpl.deploy.dt.wizard.panels.DeploySummaryPanel;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class DeployWizardBuilderTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Deploy on a jar profile opens the deploy wizard, built from its states: the actions page,
   * then (OK) the final summary page listing the jar and its entries; finishing deploys the jar.
   */
  @Test
  public void wizardWalksToSummaryAndDeploys() throws Exception
  {
    Map<String, String> report = UiTestSupport.run(WalkWizard.class, folder.getRoot());
    assertEquals(null, report.get("error"));
    assertEquals("DeployActionsPanel -> DeploySummaryPanel (final) -> null", report.get("states"));
    assertEquals("1", report.get("actions"));
    assertEquals("app", report.get("summary"));
    assertEquals(report.get("jarPath"), report.get("summary.jar"));
    assertEquals("a.txt", report.get("summary.entry"));
    assertEquals("true", report.get("handled"));
    assertEquals("true", report.get("jar.a.txt"));
  }

  public static class WalkWizard implements UiTestSupport.Scenario
  {
    // loaded by name from the manifests
    static final Class[] LOADED = { DeploymentManagerImpl.class, DeploymentAddin.class };

    public void run(Map<String, String> report) throws Exception
    {
      File dir = new File(Files.createTempDirectory("wizard").toFile(), "Project1");
      File src = new File(dir, "src");
      src.mkdirs();
      Files.write(new File(src, "a.txt").toPath(), "a".getBytes());
      Project project = (Project) NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(new File(dir, "Project1.jpr")));
      ProjectContent.getInstance(project).getContentSet(ProjectContent.PROJECT_CONTENT_KEY).addRoot(URLFactory.newDirURL(src));
      project.save();
      ArchiveProfile app = Deployment.createDeploymentProfile(project, "app", ArchiveProfile.class);
      DeploymentProfiles.getInstance(project).add(app);
      final Context context = new Context(null, null, project, project);
      DeployUtil.setProfile(context, app);
      report.put("jarPath", URLFileSystem.getPlatformPathName(app.getJarURL()));

      FSMBuilder fsm = ToolkitRegistry.getToolkitRegistry().getBuilder(app, context, DeployWizardBuilder.class)
        .narrowBuildToolkits(new DeployWizardBuilder[0])[0].buildFSM();
      FSMBuilder.State summary = fsm.next(fsm.getStartState());
      report.put("states", fsm.getStartState().getStep().getTraversableClass().getSimpleName() + " -> " +
                 summary.getStep().getTraversableClass().getSimpleName() + (summary.isFinal() ? " (final)" : "") +
                 " -> " + fsm.next(summary));

      final boolean[] handled = new boolean[1];
      Thread deploy = new Thread()
        {
          public void run()
          {
            handled[0] = Deployment.deploy(context, "deploy");
          }
        };
      deploy.start();

      final JDialog dialog = UiTestSupport.waitForDialog(DeployActionsPanel.class);
      report.put("actions", String.valueOf(UiTestSupport.find(dialog, JList.class, null).getModel().getSize()));
      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, javax.swing.AbstractButton.class, "OK").doClick());

      UiTestSupport.waitForDialog(DeploySummaryPanel.class);
      TreeModel model = UiTestSupport.find(dialog, JTree.class, null).getModel();
      Object appNode = model.getChild(model.getRoot(), 0);
      Object jarNode = model.getChild(appNode, 0);
      report.put("summary", appNode.toString());
      report.put("summary.jar", jarNode.toString());
      report.put("summary.entry", model.getChild(jarNode, 0).toString());
      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, javax.swing.AbstractButton.class, "OK").doClick());

      deploy.join(20000);
      report.put("handled", String.valueOf(handled[0]));
      try (JarFile jar = new JarFile(URLFileSystem.getPlatformPathName(app.getJarURL())))
      {
        report.put("jar.a.txt", String.valueOf(jar.getEntry("a.txt") != null));
      }
    }
  }
}
