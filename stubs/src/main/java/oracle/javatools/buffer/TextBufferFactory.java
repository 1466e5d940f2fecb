// Stand-in for the text buffer library: creates buffers and readers over them.
package oracle.javatools.buffer;

import java.io.Reader;
import java.io.StringReader;

import javax.swing.text.Segment;

public final class TextBufferFactory
{
  private TextBufferFactory()
  {
  }

  public static TextBuffer createTextBuffer(ReadWriteLock lock)
  {
    return new StringTextBuffer(lock);
  }

  public static Reader createReader(TextBuffer buffer)
  {
    buffer.readLock();
    try
    {
      return new StringReader(buffer.getString(0, buffer.getLength()));
    }
    finally
    {
      buffer.readUnlock();
    }
  }

  /** A buffer held in a StringBuilder. */
  private static final class StringTextBuffer extends AbstractTextBuffer
  {
    private final StringBuilder _text = new StringBuilder();

    StringTextBuffer(ReadWriteLock lock)
    {
      super(lock);
    }

    public int getLength()
    {
      return _text.length();
    }

    public char getChar(int offset)
    {
      return _text.charAt(offset);
    }

    protected char[] getCharsImpl(int pos, int len)
    {
      checkRange(pos, len);
      char[] chars = new char[len];
      _text.getChars(pos, pos + len, chars, 0);
      return chars;
    }

    protected String getStringImpl(int pos, int len)
    {
      checkRange(pos, len);
      return _text.substring(pos, pos + len);
    }

    protected void getTextImpl(int pos, int len, Segment segment)
    {
      segment.array = getCharsImpl(pos, len);
      segment.offset = 0;
      segment.count = len;
    }

    protected void insertImpl(int offset, char[] array, int subOffset, int length)
    {
      _text.insert(offset, array, subOffset, length);
    }

    protected void removeImpl(int offset, int length)
    {
      _text.delete(offset, offset + length);
    }
  }
}
