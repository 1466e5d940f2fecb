// Stand-in for the text buffer library: told of each insert, removal and attribute change.
package oracle.javatools.buffer;

import java.util.EventListener;

public interface TextBufferListener extends EventListener
{
  void insertUpdate(TextBuffer buffer, int offset, int length, char[] insertedData);

  void removeUpdate(TextBuffer buffer, int offset, int length, char[] removedData);

  /** attr 5 is the modified flag, 6 the read-only flag. */
  void attributeUpdate(TextBuffer buffer, int attr);
}
