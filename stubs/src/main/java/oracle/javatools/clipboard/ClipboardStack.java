// Stand-in for the clipboard history of the same name: nothing here reads the history back, so
// the contents pushed before a clipboard change are not kept.
package oracle.javatools.clipboard;

public final class ClipboardStack
{
  private ClipboardStack()
  {
  }

  public static void pushCurrentClipboard()
  {
  }
}
