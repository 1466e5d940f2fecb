// Stand-in for the text buffer library: a position in a buffer (nothing here reads one back).
package oracle.javatools.buffer;

public final class OffsetMark
{
  OffsetMark()
  {
  }
}
