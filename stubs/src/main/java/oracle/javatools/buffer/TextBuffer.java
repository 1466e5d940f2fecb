// Stand-in for the text buffer library: a lockable, undoable text store.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.text.Segment;
import javax.swing.undo.UndoableEdit;

public interface TextBuffer
{
  void addTextBufferListener(TextBufferListener listener);

  void removeTextBufferListener(TextBufferListener listener);

  OffsetMark addOffsetMark(int offset);

  OffsetMark addOffsetMark(int offset, boolean rightGrowth);

  void removeOffsetMark(OffsetMark offMark);

  UndoableEdit append(char[] chars) throws IndexOutOfBoundsException, ReadOnlyException;

  /** Starts a compound edit; the edits up to endEdit undo as one. */
  void beginEdit() throws ReadOnlyException;

  UndoableEdit endEdit();

  void clearModified();

  int getChangeId();

  String getEOLType();

  LineMap getLineMap();

  String getPlatformEOLType();

  UndoableEdit insert(int offset, char[] chars) throws IndexOutOfBoundsException, ReadOnlyException;

  UndoableEdit insert(int offset, Reader reader) throws IndexOutOfBoundsException, IOException, ReadOnlyException;

  boolean isModified();

  boolean isReadOnly();

  void read(Reader reader) throws IOException;

  UndoableEdit remove(int offset, int length) throws IndexOutOfBoundsException, ReadOnlyException;

  UndoableEdit removeToEnd(int offset) throws IndexOutOfBoundsException, ReadOnlyException;

  void setEOLType(String type) throws ReadOnlyException;

  void setReadOnly(boolean readOnly);

  void write(Writer writer) throws IOException;

  void write(Writer writer, boolean clear) throws IOException;

  int getLength();

  char getChar(int offset) throws IndexOutOfBoundsException;

  char[] getChars(int offset, int length) throws IndexOutOfBoundsException;

  String getString(int offset, int length) throws IndexOutOfBoundsException;

  void getText(int offset, int count, Segment seg) throws IndexOutOfBoundsException;

  void writeLock() throws ReadOnlyException;

  void writeLock(boolean checkIfReadOnly) throws ReadOnlyException;

  boolean tryWriteLock() throws ReadOnlyException;

  void writeUnlock();

  void readLock();

  /** 2 write locked, 1 read locked, 0 not locked by the current thread. */
  int getLockStatus();

  boolean tryReadLock();

  void readUnlock();

  boolean addWriteLockRequestListener(WriteLockRequestListener listener);

  void removeWriteLockRequestListener(WriteLockRequestListener listener);
}
