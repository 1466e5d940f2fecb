/*
 * Runs a delete through DeleteHandlerService with a minimal handler registered for TextNode. The
 * selection holds a file that can be removed and a folder that still holds a file and cannot. In
 * silent mode the handler deletes the file, closes its open node and lists the folder's URL as not
 * deleted. The registration is undone in finally so later tests see the service as before.
 */
package oracle.ide.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;

import org.junit.Test;

public class DeleteActionHandlerTest
{
  /** The plainest handler of files: no details, no options. */
  public static class FileDeleteHandler extends DeleteActionHandler<Node>
  {
    public FileDeleteHandler(Context context)
    {
      super(context);
    }

    protected Component createDeleteDetailsComponent()
    {
      return null;
    }

    protected DetailsTextConfig getDetailsTextConfig()
    {
      return new DetailsTextConfigBuilder().build();
    }
  }

  @Test
  public void deleteRemovesTheFilesAndReportsTheOnesLeft() throws Exception
  {
    // Creating a temp file, deleting it and making a directory at the same path gives a fresh,
    // unique directory.
    File dir = File.createTempFile("delete", "");
    dir.delete();
    dir.mkdirs();
    File gone = new File(dir, "gone.txt");
    gone.createNewFile();
    // A folder that still holds a file cannot be deleted.
    File kept = new File(dir, "kept");
    kept.mkdirs();
    new File(kept, "inside.txt").createNewFile();
    try
    {
      Node goneNode = NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(gone));
      Node keptNode = NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(kept));
      // The node is opened so the test can check that the delete closes it.
      goneNode.open();

      DeleteHandlerService.registerDeleteActionHandler(TextNode.class, FileDeleteHandler.class);
      Context context = new Context();
      context.setSelection(new Element[] { goneNode, keptNode });
      DeleteActionHandler handler = DeleteHandlerService.createDeleteHandler(context);
      assertTrue(handler instanceof FileDeleteHandler);
      // Silent mode lets doit run to the end without asking the user.
      handler.setSilentMode(true);
      handler.doit();

      assertFalse(gone.exists());
      assertFalse(goneNode.isOpen());
      assertTrue(kept.exists());
      // The strategy's nondeleted list must hold exactly one URL, the folder's.
      assertEquals(Arrays.asList(keptNode.getURL()), handler.getDeleteStrategy().getNondeleted());
    }
    finally
    {
      DeleteHandlerService.unregisterDeleteActionHandler(TextNode.class);
    }
  }
}
