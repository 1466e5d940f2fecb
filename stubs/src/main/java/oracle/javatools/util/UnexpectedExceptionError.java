// Stand-in for the utility library: wraps an exception that should not happen.
package oracle.javatools.util;

public class UnexpectedExceptionError extends Error
{
  public UnexpectedExceptionError(Throwable cause)
  {
    super(cause);
  }
}
