/*
 * Runs one text edit through the command processor and follows it through the dirty flag, save,
 * undo, redo and revert. One helper builds an undoable insert edit, and another reads the whole
 * buffer, acquiring it before the read and releasing it afterward. The node, its context and the
 * processor's undo history are shared by every step, so each assertion depends on the steps before
 * it.
 */
package oracle.ide.cmd.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class EditCommandTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** Inserts text at an offset. */
  private static Edit insert(final int offset, final String text)
  {
    return new Edit()
    {
      public void applyEdit(TextBuffer buffer)
      {
        buffer.insert(offset, text.toCharArray());
      }

      // Returning true lets the processor keep the edit in the node's history, which the undo and
      // redo steps below rely on.
      public boolean isUndoable()
      {
        return true;
      }

      public String getUndoName()
      {
        // This name is what getUndoLabel reports after the edit runs, as the test asserts.
        return "Insert";
      }
    };
  }

  private static String text(TextNode node)
  {
    TextBuffer buffer = node.acquireTextBuffer();
    try
    {
      return buffer.getString(0, buffer.getLength());
    }
    finally
    {
      // Released in finally, so each acquire is paired with a release even if the read throws.
      node.releaseTextBuffer();
    }
  }

  @Test
  public void editSaveUndoRedoAndRevert() throws Exception
  {
    File file = File.createTempFile("edit", ".txt");
    Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
    TextNode node = (TextNode) NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file));
    node.open();
    CommandProcessor processor = CommandProcessor.getInstance();
    Context context = Context.newIdeContext(node);

    // Offset 5 is the end of "hello", so the insert appends " world" and gives "hello world".
    assertEquals(0, processor.invoke(new EditCommand(insert(5, " world"), node, null)));
    assertEquals("hello world", text(node));
    assertTrue(node.isDirty());
    assertTrue(processor.canUndo(context));
    assertEquals("Insert", processor.getUndoLabel(context));

    // Saving writes the edited buffer to the file; the undo and redo that follow are checked
    // against the buffer only.
    node.save();
    assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

    assertEquals(0, processor.undo(context));
    assertEquals("hello", text(node));
    assertTrue(processor.canRedo(context));
    assertEquals(0, processor.redo(context));
    assertEquals("hello world", text(node));

    // Changed again without saving, then reverted: the text on disk comes back.
    assertEquals(0, processor.invoke(new EditCommand(insert(0, ">> "), node, null)));
    assertEquals(">> hello world", text(node));
    // Reloading reads the file back, dropping the unsaved ">> " insert and clearing the dirty
    // flag.
    RevertNodeCommand.reload(node);
    assertEquals("hello world", text(node));
    assertFalse(node.isDirty());
  }
}
