// Stand-in for the text buffer library: use of a buffer after its document was closed.
package oracle.javatools.buffer;

public class ExpiredTextBufferException extends IllegalStateException
{
  public ExpiredTextBufferException(String message, Throwable origin)
  {
    super(message, origin);
  }
}
