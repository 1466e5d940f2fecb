// Stand-in for the utility library: the failure of a closure run on the event thread.
package oracle.javatools.util;

public class ClosureException extends Exception
{
  public ClosureException(Throwable cause)
  {
    super(cause);
  }
}
