/*
 * Exercises IdeFixture against a booted IDE, with unit.tests.tmp.dir set to a folder under the
 * boot root. Each test first calls start with the test class and method name. It then uses the
 * fixture to create workspaces, projects, files and nodes at relative paths, or to compare two
 * trees. The checks cover a workspace that records its project's relative path, a second node
 * refused at a used path, and a tree comparison that accepts equal trees, reads a zip as a folder
 * and names the differing file.
 */
package oracle.ide.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class IdeFixtureTest
{
  private static File _root;

  @BeforeClass
  public static void boot() throws Exception
  {
    _root = IdeTestSupport.boot();
    // Set right after boot and before any test starts the fixture.
    System.setProperty("unit.tests.tmp.dir", new File(_root, "work").getPath());
  }

  private static void write(File f, String text) throws Exception
  {
    // Parent folders are made first so nested paths such as a/b.txt can be written.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("UTF-8"));
  }

  /** The fixture makes a workspace, a project and a file in the test's work directory. */
  @Test
  public void createsWorkspaceAndProject() throws Exception
  {
    IdeFixture fixture = IdeFixture.getIdeFixture();
    fixture.start(IdeFixtureTest.class, "createsWorkspaceAndProject");
    Workspace workspace = fixture.createWorkspace();
    // The project file must exist after the workspace save, and the saved workspace file must name
    // it by the relative path p/project.jpr.
    Project project = fixture.createProject("p/project.jpr");
    fixture.addProjectToWorkspace(project, workspace);
    workspace.save();
    assertTrue(Ide.getWorkspaces().containsChild(workspace));
    assertTrue(URLFileSystem.exists(project.getURL()));
    // The workspace file is read back as UTF-8 text so the project's relative path can be found in
    // it.
    String jws = new String(Files.readAllBytes(new File(URLFileSystem.getPlatformPathName(workspace.getURL())).toPath()), "UTF-8");
    assertTrue(jws, jws.contains("p/project.jpr"));
    // A .txt path gives a TextNode, and its given text must be on disk.
    Node file = fixture.createFile("p/src/notes.txt", "hello");
    assertTrue(file instanceof TextNode);
    assertEquals("hello", new String(Files.readAllBytes(new File(URLFileSystem.getPlatformPathName(file.getURL())).toPath()), "UTF-8"));
  }

  /** A second node at a used path is refused, and the first stays to be closed at the next start. */
  @Test
  public void secondNodeAtAPathIsRefused() throws Exception
  {
    IdeFixture fixture = IdeFixture.getIdeFixture();
    fixture.start(IdeFixtureTest.class, "secondNodeAtAPathIsRefused");
    Node file = fixture.createFile("notes.txt", "hello");
    try
    {
      // The path is already held by the file made above, so addNode must throw
      // IllegalArgumentException and leave the first node registered.
      fixture.addNode("notes.txt", new TextNode());
      fail("a second node was added");
    }
    catch (IllegalArgumentException e)
    {
      assertSame(file, fixture.getNode("notes.txt"));
    }
    // Started again so the node left at notes.txt is closed before the fixture is used further.
    fixture.start(IdeFixtureTest.class, "secondNodeAtAPathIsRefused");
  }

  /** Equal trees pass; a file with other content fails; an archive is read as a folder. */
  @Test
  public void treeComparison() throws Exception
  {
    IdeFixture fixture = IdeFixture.getIdeFixture();
    fixture.start(IdeFixtureTest.class, "treeComparison");
    File expected = new File(_root, "expected");
    File actual = new File(_root, "actual");
    write(new File(expected, "a/b.txt"), "one\ntwo\n");
    write(new File(actual, "a/b.txt"), "one\ntwo\n");
    // The same relative paths with the same bytes compare as equal.
    fixture.assertEquals(URLFactory.newDirURL(expected), URLFactory.newDirURL(actual));

    File zip = new File(_root, "expected.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      out.putNextEntry(new ZipEntry("a/b.txt"));
      out.write("one\ntwo\n".getBytes("UTF-8"));
    }
    // A jar URL with an empty entry path stands for the archive's root, so the zip is compared as
    // a folder with the same layout.
    fixture.assertEquals(URLFactory.newJarURL(URLFactory.newFileURL(zip), ""), URLFactory.newDirURL(actual));

    // "two" becomes "three", so the next comparison must fail.
    write(new File(actual, "a/b.txt"), "one\nthree\n");
    try
    {
      fixture.assertEquals(URLFactory.newDirURL(expected), URLFactory.newDirURL(actual));
      fail("differing content passed");
    }
    catch (AssertionError e)
    {
      // The failure message must name the differing file by its relative path.
      assertTrue(e.getMessage().contains("a/b.txt"));
    }
  }
}
