/*
 * Boots the program without a UI and takes a text file node through undo, redo, save, revert and
 * close by IdeAction ids, using an undoable command that appends text. Each step calls
 * updateAction before isEnabled and performAction, then checks the buffer, the dirty flag, the
 * open state or the file on disk.
 */
package oracle.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class IdeControllerTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** An undoable command that appends text to the context's text node. */
  private static final class AppendCommand extends Command
  {
    private final String _text;

    AppendCommand(Context context, String text)
    {
      super(Ide.findOrCreateCmdID("IdeControllerTest.APPEND"), 0, "Append");
      setContext(context);
      _text = text;
    }

    private TextBuffer buffer()
    {
      return ((TextNode) context.getNode()).acquireTextBuffer();
    }

    public int doit()
    {
      TextBuffer buffer = buffer();
      buffer.append(_text.toCharArray());
      // Marks the node dirty; the save step later checks that saving clears this flag.
      context.getNode().markDirty(true);
      return 0;
    }

    public int undo()
    {
      TextBuffer buffer = buffer();
      // Removes exactly the appended length from the end, so it takes for granted that nothing was
      // added after this text; undoing "b" on "ab" removes 1 char at offset 1.
      buffer.remove(buffer.getLength() - _text.length(), _text.length());
      return 0;
    }
  }

  private static String text(TextNode node)
  {
    TextBuffer buffer = node.acquireTextBuffer();
    return buffer.getString(0, buffer.getLength());
  }

  @Test
  public void actionsRunUndoRedoSaveAndClose() throws Exception
  {
    File file = File.createTempFile("controller", ".txt");
    Files.write(file.toPath(), "a".getBytes(StandardCharsets.UTF_8));
    TextNode node = (TextNode) NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file));
    node.open();
    Context context = Context.newIdeContext(node);
    // Invoking through the CommandProcessor gives the id 5 and id 6 actions below a command to
    // reverse and reapply; "a" becomes "ab".
    CommandProcessor.getInstance().invoke(new AppendCommand(context, "b"));
    assertEquals("ab", text(node));

    // The action under id 5 must be enabled now and take the text back to "a"; id 6 then brings
    // "ab" back.
    IdeAction undo = IdeAction.get(5);
    undo.updateAction(context);
    assertTrue(undo.isEnabled());
    undo.performAction(context);
    assertEquals("a", text(node));

    IdeAction redo = IdeAction.get(6);
    redo.updateAction(context);
    assertTrue(redo.isEnabled());
    redo.performAction(context);
    assertEquals("ab", text(node));

    IdeAction save = IdeAction.get(11);
    save.updateAction(context);
    assertTrue(save.isEnabled());
    save.performAction(context);
    assertFalse(node.isDirty());
    // The file on disk now holds "ab" as UTF-8, read back in full.
    assertEquals("ab", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

    // Appends "c", so the node differs from the saved "ab" before the id 52 action runs.
    CommandProcessor.getInstance().invoke(new AppendCommand(context, "c"));
    IdeAction revert = IdeAction.get(52);
    revert.updateAction(context);
    assertTrue(revert.isEnabled());
    // Reverting asks first: without a UI nobody agrees, and the change stays.
    revert.performAction(context);
    assertEquals("abc", text(node));

    IdeAction close = IdeAction.get(48);
    close.updateAction(context);
    assertTrue(close.isEnabled());
    close.performAction(context);
    // The node ends up closed even though "c" was never saved.
    assertFalse(node.isOpen());
  }
}
