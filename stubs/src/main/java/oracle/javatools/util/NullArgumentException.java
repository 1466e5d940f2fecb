// Stand-in for the utility library: a null argument where one is required.
package oracle.javatools.util;

public class NullArgumentException extends IllegalArgumentException
{
  public NullArgumentException(String message)
  {
    super(message);
  }
}
