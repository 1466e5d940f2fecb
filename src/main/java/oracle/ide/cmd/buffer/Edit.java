package oracle.ide.cmd.buffer;

import oracle.javatools.buffer.TextBuffer;

/**
 * One change to a text buffer, applied by the EditCommand inside one buffer edit so that it
 * undoes and redoes as a whole.
 */
public interface Edit
{
  public void applyEdit(TextBuffer textBuffer);

  public boolean isUndoable();

  /** The name shown for the undo/redo of this edit. */
  public String getUndoName();
}
