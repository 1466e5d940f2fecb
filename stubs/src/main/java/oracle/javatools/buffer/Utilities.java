// Stand-in for the text buffer library: keeps a buffer's undo state across close and reopen.
package oracle.javatools.buffer;

public final class Utilities
{
  private Utilities()
  {
  }

  public static AbstractTextBuffer.UndoState copyUndoState(TextBuffer buffer)
  {
    return new AbstractTextBuffer.UndoState(buffer.getChangeId());
  }

  public static AbstractTextBuffer.UndoState detachUndoState(TextBuffer buffer)
  {
    return copyUndoState(buffer);
  }

  /** True when there was a state to attach. */
  public static boolean attachUndoState(TextBuffer buffer, AbstractTextBuffer.UndoState state)
  {
    return state != null;
  }
}
