/*
 * Stand-in for the Java source model library: an error found while parsing a source file.
 */
package oracle.javatools.parser.java.v2.model;

public final class SourceError
{
  private final int start;
  private final int end;
  private final String message;

  public SourceError( int start, int end, String message )
  {
    this.start = start;
    this.end = end;
    this.message = message;
  }

  public int getStartOffset()
  {
    return start;
  }

  public int getEndOffset()
  {
    return end;
  }

  public String toString()
  {
    return message;
  }
}
