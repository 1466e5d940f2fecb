// Stand-in for the extension API library: an icon named in a manifest that cannot be found.
package javax.ide.util;

public class MissingIconException extends Exception
{
  public MissingIconException(String message)
  {
    super(message);
  }
}
