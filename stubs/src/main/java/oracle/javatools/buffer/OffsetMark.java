// Stand-in for the text buffer library: a position in a buffer that moves with edits.
package oracle.javatools.buffer;

public final class OffsetMark
{
  int offset;
  final boolean rightGrowth;

  OffsetMark(int offset, boolean rightGrowth)
  {
    this.offset = offset;
    this.rightGrowth = rightGrowth;
  }

  public int getOffset()
  {
    return offset;
  }
}
