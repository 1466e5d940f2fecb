// Stand-in for the text buffer library: told when a thread waits for a write lock.
package oracle.javatools.buffer;

import java.util.EventListener;

public interface WriteLockRequestListener extends EventListener
{
  void writeLockRequested(ReadWriteLock lock);
}
