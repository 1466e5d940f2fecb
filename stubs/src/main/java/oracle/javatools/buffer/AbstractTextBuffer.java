// Stand-in for the text buffer library: the buffer logic (locks, listeners, undoable edits,
// modified and read-only flags, line ends) over a subclass's character storage.
// Text is held with '\n' line ends; read() notes the file's line end and write() puts it back.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.text.Segment;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

public abstract class AbstractTextBuffer implements TextBuffer
{
  /** The change id of the buffer's text at some moment (load or save). */
  public static final class UndoState
  {
    final int changeId;

    UndoState(int changeId)
    {
      this.changeId = changeId;
    }
  }

  private final ReadWriteLock _lock;
  private final List<TextBufferListener> _listeners = new CopyOnWriteArrayList<TextBufferListener>();
  private boolean _modified;
  private boolean _readOnly;
  private String _eolType = getPlatformEOLType();
  private int _changeId;
  private CompoundEdit _compound;
  private int _editDepth;

  protected AbstractTextBuffer(ReadWriteLock lock)
  {
    _lock = lock != null ? lock : new ReadWriteLock("buffer");
  }

  // ---- storage, supplied by the subclass ----

  public abstract int getLength();

  public abstract char getChar(int offset) throws IndexOutOfBoundsException;

  protected abstract char[] getCharsImpl(int pos, int len) throws IndexOutOfBoundsException;

  protected abstract String getStringImpl(int pos, int len) throws IndexOutOfBoundsException;

  protected abstract void getTextImpl(int pos, int len, Segment segment) throws IndexOutOfBoundsException;

  protected abstract void insertImpl(int offset, char[] array, int subOffset, int length);

  protected abstract void removeImpl(int offset, int length);

  protected void checkRange(int pos, int len)
  {
    if (pos < 0 || len < 0 || pos + len > getLength())
      throw new IndexOutOfBoundsException("offset " + pos + " length " + len + " size " + getLength());
  }

  // ---- reading ----

  public char[] getChars(int offset, int length)
  {
    return getCharsImpl(offset, length);
  }

  public String getString(int offset, int length)
  {
    return getStringImpl(offset, length);
  }

  public void getText(int offset, int count, Segment seg)
  {
    getTextImpl(offset, count, seg);
  }

  public void write(Writer writer) throws IOException
  {
    write(writer, false);
  }

  public void write(Writer writer, boolean clear) throws IOException
  {
    String text = getString(0, getLength());
    writer.write("\n".equals(_eolType) ? text : text.replace("\n", _eolType));
    if (clear)
      clearModified();
  }

  public LineMap getLineMap()
  {
    // The map returned here holds no line data, unlike the library's, which maps offsets to lines.
    return new LineMap();
  }

  // ---- editing ----

  public UndoableEdit insert(int offset, char[] chars)
  {
    checkWritable();
    return record(insertInternal(offset, chars));
  }

  public UndoableEdit insert(int offset, Reader reader) throws IOException
  {
    return insert(offset, normalize(readAll(reader)).toCharArray());
  }

  public UndoableEdit append(char[] chars)
  {
    return insert(getLength(), chars);
  }

  public UndoableEdit remove(int offset, int length)
  {
    checkWritable();
    checkRange(offset, length);
    return record(removeInternal(offset, length));
  }

  public UndoableEdit removeToEnd(int offset)
  {
    return remove(offset, getLength() - offset);
  }

  /** Replaces the whole text, noting its line end; not undoable. */
  public void read(Reader reader) throws IOException
  {
    String text = readAll(reader);
    int crlf = text.indexOf("\r\n");
    int cr = text.indexOf('\r');
    if (crlf >= 0)
      _eolType = "\r\n";
    else if (cr >= 0)
      _eolType = "\r";
    else if (text.indexOf('\n') >= 0)
      _eolType = "\n";
    _lock.writeLock();
    try
    {
      if (getLength() > 0)
        removeInternal(0, getLength());
      insertInternal(0, normalize(text).toCharArray());
    }
    finally
    {
      _lock.writeUnlock();
    }
  }

  public void beginEdit()
  {
    checkWritable();
    if (_editDepth++ == 0)
      _compound = new CompoundEdit();
  }

  public UndoableEdit endEdit()
  {
    if (_editDepth == 0)
      return null;
    if (--_editDepth > 0)
      return null;
    CompoundEdit edit = _compound;
    _compound = null;
    edit.end();
    return edit;
  }

  private UndoableEdit record(UndoableEdit edit)
  {
    if (_compound != null)
      _compound.addEdit(edit);
    return edit;
  }

  private void checkWritable()
  {
    if (_readOnly)
      throw new ReadOnlyException();
  }

  private UndoableEdit insertInternal(final int offset, final char[] chars)
  {
    if (offset < 0 || offset > getLength())
      throw new IndexOutOfBoundsException("offset " + offset + " size " + getLength());
    _lock.writeLock();
    try
    {
      insertImpl(offset, chars, 0, chars.length);
      changed();
      // listeners hear of the change while the write lock is still held
      for (TextBufferListener l : _listeners)
        l.insertUpdate(this, offset, chars.length, chars);
    }
    finally
    {
      _lock.writeUnlock();
    }
    return new AbstractUndoableEdit()
    {
      public void undo()
      {
        super.undo();
        removeInternal(offset, chars.length);
      }

      public void redo()
      {
        super.redo();
        insertInternal(offset, chars);
      }
    };
  }

  private UndoableEdit removeInternal(final int offset, int length)
  {
    final char[] removed;
    _lock.writeLock();
    try
    {
      removed = getCharsImpl(offset, length);
      if (length > 0)
        removeImpl(offset, length);
      changed();
      for (TextBufferListener l : _listeners)
        l.removeUpdate(this, offset, length, removed);
    }
    finally
    {
      _lock.writeUnlock();
    }
    return new AbstractUndoableEdit()
    {
      public void undo()
      {
        super.undo();
        insertInternal(offset, removed);
      }

      public void redo()
      {
        super.redo();
        removeInternal(offset, removed.length);
      }
    };
  }

  private void changed()
  {
    _changeId++;
    if (!_modified)
    {
      _modified = true;
      fireAttribute(5);
    }
  }

  private void fireAttribute(int attr)
  {
    for (TextBufferListener l : _listeners)
      l.attributeUpdate(this, attr);
  }

  private static String readAll(Reader reader) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[8192];
    for (int n; (n = reader.read(buf)) > 0; )
      sb.append(buf, 0, n);
    return sb.toString();
  }

  private static String normalize(String text)
  {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }

  // ---- state ----

  public boolean isModified()
  {
    return _modified;
  }

  public void clearModified()
  {
    if (_modified)
    {
      _modified = false;
      fireAttribute(5);
    }
  }

  public int getChangeId()
  {
    return _changeId;
  }

  public boolean isReadOnly()
  {
    return _readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    if (_readOnly != readOnly)
    {
      _readOnly = readOnly;
      fireAttribute(6);
    }
  }

  public String getEOLType()
  {
    return _eolType;
  }

  public void setEOLType(String type)
  {
    _eolType = type;
  }

  public String getPlatformEOLType()
  {
    return System.getProperty("line.separator");
  }

  // ---- listeners and marks ----

  public void addTextBufferListener(TextBufferListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.add(listener);
  }

  public void removeTextBufferListener(TextBufferListener listener)
  {
    _listeners.remove(listener);
  }

  public OffsetMark addOffsetMark(int offset)
  {
    return addOffsetMark(offset, true);
  }

  /** Nothing here reads a mark's offset, so marks are not moved with edits. */
  public OffsetMark addOffsetMark(int offset, boolean rightGrowth)
  {
    return new OffsetMark();
  }

  public void removeOffsetMark(OffsetMark offMark)
  {
  }

  // ---- locks ----

  public void writeLock()
  {
    writeLock(false);
  }

  public void writeLock(boolean checkIfReadOnly)
  {
    if (checkIfReadOnly)
      checkWritable();
    _lock.writeLock();
  }

  public boolean tryWriteLock()
  {
    return _lock.tryWriteLock();
  }

  public void writeUnlock()
  {
    _lock.writeUnlock();
  }

  public void readLock()
  {
    _lock.readLock();
  }

  public boolean tryReadLock()
  {
    return _lock.tryReadLock();
  }

  public void readUnlock()
  {
    _lock.readUnlock();
  }

  public int getLockStatus()
  {
    return _lock.isWriteLockHeld() ? 2 : _lock.isReadLockHeld() ? 1 : 0;
  }

  public boolean addWriteLockRequestListener(WriteLockRequestListener listener)
  {
    return _lock.addWriteLockRequestListener(listener);
  }

  public void removeWriteLockRequestListener(WriteLockRequestListener listener)
  {
    _lock.removeWriteLockRequestListener(listener);
  }
}
