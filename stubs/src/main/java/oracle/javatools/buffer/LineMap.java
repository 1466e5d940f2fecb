// Stand-in for the text buffer library: the line map of a buffer (nothing here asks it for lines).
package oracle.javatools.buffer;

public final class LineMap
{
  LineMap()
  {
  }
}
