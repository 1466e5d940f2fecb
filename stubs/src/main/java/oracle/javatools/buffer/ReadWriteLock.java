// Stand-in for the text buffer library: a named, reentrant read/write lock shared by a document
// and its buffer. A thread holding the write lock may take the read lock, and a thread that is
// the only reader may take the write lock (an upgrade).
package oracle.javatools.buffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReadWriteLock
{
  private final String _name;
  private final List<WriteLockRequestListener> _listeners = new CopyOnWriteArrayList<WriteLockRequestListener>();
  private final Map<Thread, Integer> _readers = new HashMap<Thread, Integer>();
  private Thread _writer;
  private int _writeCount;

  public ReadWriteLock()
  {
    this("lock");
  }

  public ReadWriteLock(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  private boolean canRead(Thread t)
  {
    return _writer == null || _writer == t;
  }

  private boolean canWrite(Thread t)
  {
    if (_writer != null && _writer != t)
      return false;
    for (Thread r : _readers.keySet())
      if (r != t)
        return false;
    return true;
  }

  private int reads(Thread t)
  {
    Integer n = _readers.get(t);
    return n != null ? n : 0;
  }

  public synchronized void readLock()
  {
    Thread t = Thread.currentThread();
    while (!canRead(t))
      waitUninterruptibly();
    _readers.put(t, reads(t) + 1);
  }

  public synchronized boolean tryReadLock()
  {
    Thread t = Thread.currentThread();
    if (!canRead(t))
      return false;
    _readers.put(t, reads(t) + 1);
    return true;
  }

  public synchronized void readUnlock()
  {
    Thread t = Thread.currentThread();
    int n = reads(t);
    if (n == 0)
      throw new IllegalMonitorStateException("read lock not held");
    if (n == 1)
      _readers.remove(t);
    else
      _readers.put(t, n - 1);
    notifyAll();
  }

  public void writeLock()
  {
    synchronized (this)
    {
      if (tryWriteLock())
        return;
    }
    for (WriteLockRequestListener l : _listeners)
      l.writeLockRequested(this);
    synchronized (this)
    {
      Thread t = Thread.currentThread();
      while (!canWrite(t))
        waitUninterruptibly();
      _writer = t;
      _writeCount++;
    }
  }

  public synchronized boolean tryWriteLock()
  {
    Thread t = Thread.currentThread();
    if (!canWrite(t))
      return false;
    _writer = t;
    _writeCount++;
    return true;
  }

  public synchronized void writeUnlock()
  {
    if (_writer != Thread.currentThread())
      throw new IllegalMonitorStateException("write lock not held");
    if (--_writeCount == 0)
      _writer = null;
    notifyAll();
  }

  public synchronized boolean isReadLockHeld()
  {
    return reads(Thread.currentThread()) > 0;
  }

  public synchronized boolean isWriteLockHeld()
  {
    return _writer == Thread.currentThread();
  }

  /** True when the current thread holds a read or write lock. */
  public synchronized boolean isLockHeld()
  {
    return isReadLockHeld() || isWriteLockHeld();
  }

  /** The number of locks the current thread holds. */
  public synchronized int getLockCount()
  {
    Thread t = Thread.currentThread();
    return reads(t) + (_writer == t ? _writeCount : 0);
  }

  public boolean addWriteLockRequestListener(WriteLockRequestListener listener)
  {
    return !_listeners.contains(listener) && _listeners.add(listener);
  }

  public void removeWriteLockRequestListener(WriteLockRequestListener listener)
  {
    _listeners.remove(listener);
  }

  public synchronized void appendSnapshot(StringBuilder buffer)
  {
    buffer.append(_name).append(": writer ").append(_writer).append(" x").append(_writeCount)
          .append(", readers ").append(_readers);
  }

  private void waitUninterruptibly()
  {
    try
    {
      wait();
    }
    catch (InterruptedException e)
    {
      // keep waiting
    }
  }

  public String toString()
  {
    return _name;
  }
}
