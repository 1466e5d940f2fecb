package oracle.ide.panels;

/**
 * Thrown by a page that cannot be left; the message tells the user why.
 */
public class TraversalException extends Exception
{
  public TraversalException(String message)
  {
    super(message);
  }
}
