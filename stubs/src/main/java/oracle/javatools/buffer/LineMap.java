// Stand-in for the text buffer library: line numbers (0-based) and offsets of a buffer's text.
package oracle.javatools.buffer;

public final class LineMap
{
  private final TextBuffer _buffer;

  LineMap(TextBuffer buffer)
  {
    _buffer = buffer;
  }

  public int getLineFromOffset(int offset)
  {
    int line = 0;
    for (int i = 0; i < offset && i < _buffer.getLength(); i++)
      if (_buffer.getChar(i) == '\n')
        line++;
    return line;
  }

  public int getLineStart(int line)
  {
    int n = _buffer.getLength();
    for (int i = 0, l = 0; i < n; i++)
    {
      if (l == line)
        return i;
      if (_buffer.getChar(i) == '\n')
        l++;
    }
    return n;
  }

}
