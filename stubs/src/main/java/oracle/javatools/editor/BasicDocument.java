// Stand-in for the code editor library: a plain-text Swing document over a text buffer. Edits
// made in the document are written through to the buffer, so the buffer's owner (a TextNode)
// sees them.
package oracle.javatools.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import oracle.javatools.buffer.ReadWriteLock;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;

public class BasicDocument extends PlainDocument
{
  private final TextBuffer _textBuffer;

  public BasicDocument()
  {
    this(TextBufferFactory.createTextBuffer(new ReadWriteLock()));
  }

  public BasicDocument(TextBuffer textBuffer)
  {
    _textBuffer = textBuffer;
    textBuffer.readLock();
    try
    {
      insertString(0, textBuffer.getString(0, textBuffer.getLength()), null);
    }
    catch (BadLocationException e)
    {
      throw new IllegalStateException(e);
    }
    finally
    {
      textBuffer.readUnlock();
    }
    addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        try
        {
          char[] text = getText(e.getOffset(), e.getLength()).toCharArray();
          _textBuffer.writeLock();
          try
          {
            _textBuffer.insert(e.getOffset(), text);
          }
          finally
          {
            _textBuffer.writeUnlock();
          }
        }
        catch (BadLocationException ex)
        {
          throw new IllegalStateException(ex);
        }
      }

      public void removeUpdate(DocumentEvent e)
      {
        _textBuffer.writeLock();
        try
        {
          _textBuffer.remove(e.getOffset(), e.getLength());
        }
        finally
        {
          _textBuffer.writeUnlock();
        }
      }

      public void changedUpdate(DocumentEvent e)
      {
      }
    });
  }

  public TextBuffer getTextBuffer()
  {
    return _textBuffer;
  }
}
