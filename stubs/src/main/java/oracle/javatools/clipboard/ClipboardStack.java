// Stand-in for the clipboard history of the same name: remembers the last clipboard contents
// before they are replaced.
package oracle.javatools.clipboard;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.LinkedList;

public final class ClipboardStack
{
  private static final int SIZE = 10;
  private static final LinkedList<Transferable> _stack = new LinkedList<Transferable>();

  private ClipboardStack()
  {
  }

  public static synchronized void pushCurrentClipboard()
  {
    try
    {
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      Transferable contents = clipboard.getContents(null);
      if (contents != null)
      {
        _stack.addFirst(contents);
        if (_stack.size() > SIZE)
          _stack.removeLast();
      }
    }
    catch (Exception e)
    {
      // no clipboard (headless): nothing to remember
    }
  }
}
