package oracle.ide.cmd.buffer;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.model.Node;
import oracle.ide.model.Subject;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.TextBuffer;

/**
 * The command to apply, undo and redo Edits upon a TextBuffer.
 */
final class EditCommand
  extends Command
{
  /**
   * Constructs a new <code>EditCommand</code>.
   * @param edit The text buffer <code>Edit</code> which may be undone and
   *        redone.
   * @param textNode The <code>TextNode</code> for which the given <code>Edit
   *        </code> was created.
   * @param origin The origin of the edit. May be null.
   */
  EditCommand(Edit edit, Node textNode, Object origin)
  {
    // Undoable edits get type 0 and all others type 2. doit later drops the recorded edit of any
    // command whose type is not 0.
    super(EB_COMMAND_ID,
          edit.isUndoable() ? 0 : 2,
          edit.getUndoName());
    this.edit = edit;
    Context context = Context.newIdeContext(textNode);
    setContext(context);
    this.textNode = (TextNode)textNode;
    this.origin   = origin;
    // The sentinel marks "never applied", which differs from null, meaning "nothing to undo or
    // redo".
    this.undoableEdit = EDIT_NOT_APPLIED;
  }

  /**
   * origin is cleared at the end of the first doit, so notifications from redo and undo carry a
   * null origin.
   */
  private void notifyObservers()
  {
    Subject subject = textNode;
    UpdateMessage updateMessage =
      new UpdateMessage(UpdateMessage.CONTENT_MODIFIED, origin);
    subject.notifyObservers(subject, updateMessage);
  }

  private boolean isReadOnly()
  {
    return textNode.isReadOnly();
  }

  public final int doit()
    throws Exception
  {
    int flowControl = 1;

    if (isReadOnly())
    {
      return flowControl;
    }

    // edit is non-null only on the first run; the finally block nulls it, so every later doit is a
    // redo.
    if (edit != null)
    {
      // AN EDIT DID NOT YET APPLY -- applyEdit() will be called.
      Assert.precondition(undoableEdit == EDIT_NOT_APPLIED);

      boolean isRollbackNecessary = false;

      TextBuffer textBuffer = textNode.acquireTextBuffer();
      // beginEdit is paired with endEdit in finally, so the transaction closes even when applyEdit
      // throws. endEdit may return null when nothing was recorded.
      textBuffer.beginEdit();
      try
      {
        edit.applyEdit(textBuffer);
      }
      catch (RuntimeException e)
      {
        // It is up to the applyEdit() implementor to
        // throw OutOfMemoryError, ThreadDeath or
        // VirtualMachineError.  These should not be
        // captured here.

        // set a flag so the textBuffer will not be possibly corrupted upon
        // endEdit
        isRollbackNecessary = true;

        Assert.print("An unexpected exception occurred while ");
        Assert.print("applying an edit.  Exception: ");
        Assert.println(e.getMessage());
        Assert.printStackTrace(e);
      }
      finally
      {
        undoableEdit = textBuffer.endEdit();

        // release memory occupied by the edit instance's internal state
        edit = null;

        // release the text buffer acquired above
        textNode.releaseTextBuffer();
      }

      if (undoableEdit != null)
      {
        if (isRollbackNecessary)
        {
          try
          {
            // a runtime exception interrupted the edit transaction.
            // Roll it back now by undoing it.
            undoableEdit.undo();
          }
          catch (RuntimeException e)
          {
            Assert.print("An unexpected exception occurred while ");
            Assert.print("trying to roll back a failed edit.  Exception: ");
            Assert.println(e.getMessage());
            Assert.printStackTrace(e);
          }

          // the edit is not undoable, as we rolled it back by its reverse
          // undo. So dispose of the undoableEdit.
          undoableEdit = null;
        }
        else
        {
          flowControl = 0;

          // If this is one of those edits that is not undoable,
          // then there is no reason to remember it.
          if (getType() != NORMAL)
          {
            undoableEdit = null;
          }
        }
      }
    }
    else if (undoableEdit != null)
    {
      undoableEdit.redo();
      flowControl = 0;
    }

    if (flowControl == 0)
    {
      notifyObservers();
    }

    // release ref to Object passed to constructor
    origin = null;

    return flowControl;
  }

  public final int undo()
    throws Exception
  {
    int flowControl = 1;

    if (isReadOnly())
    {
      return flowControl;
    }

    // Calling undo before doit has ever applied the edit is a usage error, not a failed undo.
    if (undoableEdit == EDIT_NOT_APPLIED)
    {
      throw new IllegalStateException("edit not applied yet");
    }
    else if (undoableEdit != null)
    {
      // It is up to the undo() implementor to throw OutOfMemoryError,
      // ThreadDeath or VirtualMachineError.
      undoableEdit.undo();
      flowControl = 0;
    }
    else
    {
      throw new IllegalStateException("no edit to undo");
    }

    if (flowControl == 0)
    {
      notifyObservers();
    }

    return flowControl;
  }

  private static final int EB_COMMAND_ID;

  static
  {
    String commandClassName = EditCommand.class.getName();
    EB_COMMAND_ID = Ide.findOrCreateCmdID(commandClassName);
  }

  private TextNode textNode;
  private Object origin;
  private Edit edit;
  private UndoableEdit undoableEdit;

  /**
   * Used only for identity comparison; this instance is never applied, undone or redone.
   */
  private static final UndoableEdit EDIT_NOT_APPLIED = new CompoundEdit();
}
