/*
 * Checked exception carrying only a message; no cause is kept.
 */
package oracle.ide.index;

public class LockFailedException extends Exception
{
  public LockFailedException(String message)
  {
    super(message);
  }
}
