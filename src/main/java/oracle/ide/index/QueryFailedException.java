/*
 * Checked exception wrapping the cause; Index.blockingQuery passes runtime failures here.
 */
package oracle.ide.index;

public class QueryFailedException extends Exception
{
  public QueryFailedException(Throwable cause)
  {
    super(cause);
  }
}
