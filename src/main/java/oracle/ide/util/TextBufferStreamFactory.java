/*
 * Copies a buffer's whole text into bytes of the given encoding and serves them as an in-memory
 * stream.
 */
package oracle.ide.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import oracle.javatools.buffer.TextBuffer;

/**
 * Byte streams over a text buffer's text.
 */
public final class TextBufferStreamFactory
{
  private TextBufferStreamFactory()
  {
  }

  public static InputStream getInputStream(TextBuffer buffer, String encoding) throws UnsupportedEncodingException
  {
    // The read lock keeps length and text consistent while both are read; finally releases it even
    // when the encoding fails.
    buffer.readLock();
    try
    {
      return new ByteArrayInputStream(buffer.getString(0, buffer.getLength()).getBytes(encoding));
    }
    finally
    {
      buffer.readUnlock();
    }
  }
}
