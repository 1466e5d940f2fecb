/*
 * Checks transactions and undo flushing in the command processor, using a small Append command on
 * text nodes made from temporary files. Appends run inside a transaction form one undoable step
 * under the transaction's name. Aborting a transaction undoes what ran inside it. A command
 * invoked with type 2 leaves the node with nothing to undo. Each test makes fresh nodes, so the
 * node histories do not mix between tests, although all tests share the one processor instance.
 */
package oracle.ide.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class CommandProcessorTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** Appends text to the context's text node (type 0: undoable), or of another type. */
  private static final class Append extends Command
  {
    private final String _text;

    Append(TextNode node, String text, int type)
    {
      // Every Append shares one id, found or created by name; the type argument is passed straight
      // through, so tests choose 0 for undoable or 2 for not undoable.
      super(Ide.findOrCreateCmdID("CommandProcessorTest.APPEND"), type, "Append " + text);
      // The context is set here so that doit and undo can reach the node through the inherited
      // context field.
      setContext(Context.newIdeContext(node));
      _text = text;
    }

    private TextBuffer buffer()
    {
      return ((TextNode) context.getNode()).acquireTextBuffer();
    }

    public int doit()
    {
      buffer().append(_text.toCharArray());
      return 0;
    }

    public int undo()
    {
      TextBuffer buffer = buffer();
      // Removes the last _text.length() characters; for "a1" and text "1" this removes one
      // character at offset 1, giving "a". This undoes doit only when nothing was appended after
      // it.
      buffer.remove(buffer.getLength() - _text.length(), _text.length());
      return 0;
    }
  }

  private static TextNode node(String text) throws Exception
  {
    File file = File.createTempFile("processor", ".txt");
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    TextNode node = (TextNode) NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file));
    node.open();
    return node;
  }

  private static String text(TextNode node)
  {
    TextBuffer buffer = node.acquireTextBuffer();
    return buffer.getString(0, buffer.getLength());
  }

  @Test
  public void aTransactionUndoesAsOne() throws Exception
  {
    TextNode a = node("a");
    TextNode b = node("b");
    CommandProcessor processor = CommandProcessor.getInstance();
    processor.beginTrans("both");
    processor.invoke(new Append(a, "1", 0));
    processor.invoke(new Append(b, "2", 0));
    processor.endTrans();
    assertEquals("a1", text(a));
    assertEquals("b2", text(b));

    // The batch is one global command: undone as a whole from either node.
    assertTrue(processor.canUndo(null));
    // The label is the name given to beginTrans, not either Append's own "Append 1" or "Append 2".
    assertEquals("both", processor.getUndoLabel(null));
    assertEquals(0, processor.undo(null));
    assertEquals("a", text(a));
    assertEquals("b", text(b));
    assertEquals(0, processor.redo(null));
    assertEquals("a1", text(a));
    assertEquals("b2", text(b));
  }

  @Test
  public void anAbortedTransactionIsUndone() throws Exception
  {
    TextNode a = node("a");
    CommandProcessor processor = CommandProcessor.getInstance();
    processor.beginTrans("aborted");
    processor.invoke(new Append(a, "1", 0));
    processor.invoke(new Append(a, "2", 0));
    // While the transaction is still open, the appends are not offered for undo on the node's
    // context.
    assertFalse(processor.canUndo(Context.newIdeContext(a)));
    // Aborting undoes both appends, so "a12" goes back to "a", and leaves no transaction active.
    processor.abortTrans();
    assertEquals("a", text(a));
    assertFalse(processor.isTransactionActive());
  }

  @Test
  public void aCommandThatCannotBeUndoneFlushesTheNodesHistory() throws Exception
  {
    TextNode a = node("a");
    CommandProcessor processor = CommandProcessor.getInstance();
    Context context = Context.newIdeContext(a);
    processor.invoke(new Append(a, "1", 0));
    assertTrue(processor.canUndo(context));
    // A type 2 command cannot be undone; after it runs, even the earlier undoable append is no
    // longer offered for undo on this node.
    processor.invoke(new Append(a, "2", 2));
    assertEquals("a12", text(a));
    assertFalse(processor.canUndo(context));
  }
}
