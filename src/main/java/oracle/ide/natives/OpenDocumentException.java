package oracle.ide.natives;

/**
 * The operating system could not open a document.
 */
public class OpenDocumentException extends Exception
{
  public OpenDocumentException(String message)
  {
    super(message);
  }
}
