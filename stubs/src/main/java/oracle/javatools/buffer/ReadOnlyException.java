// Stand-in for the text buffer library: an edit of a read-only buffer.
package oracle.javatools.buffer;

public class ReadOnlyException extends RuntimeException
{
  public ReadOnlyException()
  {
    super("read-only");
  }
}
