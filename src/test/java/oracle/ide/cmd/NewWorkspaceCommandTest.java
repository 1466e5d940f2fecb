/*
 * Checks the new-application command, created through the command processor by its class name.
 * With an active workspace at First/First.jws under a temporary root, the command must create
 * Application1/Application1.jws beside it, make that workspace active, and leave it cached in the
 * node factory under its URL.
 */
package oracle.ide.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewWorkspaceCommandTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Test
  public void aNewApplicationIsCreatedBesideTheActiveOne() throws Exception
  {
    File root = Files.createTempDirectory("newapp").toFile();
    Workspace current = (Workspace) NodeFactory.findOrCreate(Workspace.class,
      URLFactory.newFileURL(new File(root, "First/First.jws")));
    // Added to the workspace list and made active, so the command has a current application whose
    // folder's parent decides where the new one goes.
    Ide.getWorkspaces().add(current);
    Ide.setActiveWorkspace(current);

    // As the New Application wizard runs it, by the name the product properties give.
    Command cmd = CommandProcessor.createCommand("oracle.ide.cmd.NewWorkspaceCommand", new Context());
    // The command must report zero from invoke for the test to go on.
    assertEquals(0, CommandProcessor.getInstance().invoke(cmd));

    File created = new File(root, "Application1/Application1.jws");
    assertTrue(created.isFile());
    Workspace active = Ide.getActiveWorkspace();
    assertEquals(URLFactory.newFileURL(created), active.getURL());
    // assertSame shows that the active workspace is the very node the factory holds for the new
    // URL, not a second copy.
    assertSame(active, NodeFactory.find(URLFactory.newFileURL(created)));
  }
}
