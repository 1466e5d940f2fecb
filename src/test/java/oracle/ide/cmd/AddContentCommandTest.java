/*
 * Checks that adding a text file node to an opened project records the file's URL in the project's
 * content, and that saving the project writes the file name into the project file. The project and
 * the text file live in a fresh temporary directory, so no earlier run can already list the file.
 */
package oracle.ide.cmd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddContentCommandTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Test
  public void addToProjectRecordsTheFileInTheProject() throws Exception
  {
    File dir = Files.createTempDirectory("addcontent").toFile();
    File jpr = new File(dir, "App.jpr");
    File file = new File(dir, "notes.txt");
    Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
    Project project = (Project) NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(jpr));
    // The project is opened before content is added to it; the save at the end writes App.jpr in
    // the same directory.
    project.open();
    Node node = NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file));
    // Checked first so the later assertion shows that addToProject put the URL there, rather than
    // finding it already present.
    assertFalse(ProjectContent.getInstance(project).getAllContents().contains(node.getURL()));

    AddContentCommand.addToProject(node, project, ProjectContent.PROJECT_CONTENT_KEY);

    assertTrue(ProjectContent.getInstance(project).getAllContents().contains(node.getURL()));
    project.save();
    String saved = new String(Files.readAllBytes(jpr.toPath()), StandardCharsets.UTF_8);
    // The saved text is passed as the failure message, so a failing run shows what was written.
    assertTrue(saved, saved.contains("notes.txt"));
  }
}
