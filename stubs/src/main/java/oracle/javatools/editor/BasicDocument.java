// Stand-in for the code editor library: a plain-text Swing document over a text buffer. Edits
// made in the document are written through to the buffer, so the buffer's owner (a TextNode)
// sees them, and changes made to the buffer elsewhere (a revert, a rewrite) show in the document.
package oracle.javatools.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import oracle.javatools.buffer.ReadWriteLock;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.buffer.TextBufferListener;

public class BasicDocument extends PlainDocument
{
  private final TextBuffer _textBuffer;
  /** Set while a change passes from the document to the buffer or back, so it is not echoed. */
  private boolean _syncing;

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
        if (_syncing)
          return;
        _syncing = true;
        _textBuffer.writeLock();
        try
        {
          _textBuffer.insert(e.getOffset(), getText(e.getOffset(), e.getLength()).toCharArray());
        }
        catch (BadLocationException ex)
        {
          throw new IllegalStateException(ex);
        }
        finally
        {
          _textBuffer.writeUnlock();
          _syncing = false;
        }
      }

      public void removeUpdate(DocumentEvent e)
      {
        if (_syncing)
          return;
        _syncing = true;
        _textBuffer.writeLock();
        try
        {
          _textBuffer.remove(e.getOffset(), e.getLength());
        }
        finally
        {
          _textBuffer.writeUnlock();
          _syncing = false;
        }
      }

      public void changedUpdate(DocumentEvent e)
      {
      }
    });
    textBuffer.addTextBufferListener(new TextBufferListener()
    {
      public void insertUpdate(TextBuffer buffer, int offset, int length, char[] insertedData)
      {
        if (_syncing)
          return;
        _syncing = true;
        try
        {
          insertString(offset, new String(insertedData, 0, length), null);
        }
        catch (BadLocationException e)
        {
          throw new IllegalStateException(e);
        }
        finally
        {
          _syncing = false;
        }
      }

      public void removeUpdate(TextBuffer buffer, int offset, int length, char[] removedData)
      {
        if (_syncing)
          return;
        _syncing = true;
        try
        {
          remove(offset, length);
        }
        catch (BadLocationException e)
        {
          throw new IllegalStateException(e);
        }
        finally
        {
          _syncing = false;
        }
      }

      public void attributeUpdate(TextBuffer buffer, int attr)
      {
      }
    });
  }

  /** Changes that come from the buffer are not edits of this document to undo. */
  protected void fireUndoableEditUpdate(UndoableEditEvent e)
  {
    if (!_syncing)
      super.fireUndoableEditUpdate(e);
  }

  public TextBuffer getTextBuffer()
  {
    return _textBuffer;
  }
}
