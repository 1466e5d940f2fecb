package oracle.ide.editor;

/**
 * Thrown by Editor.open to give up opening quietly (the user cancelled, for example).
 */
public class OpenAbortedException extends RuntimeException
{
  public OpenAbortedException()
  {
  }

  public OpenAbortedException(String message)
  {
    super(message);
  }
}
