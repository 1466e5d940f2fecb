package oracle.ide.editor;

/**
 * Told when editors open, become active or inactive, and close.
 */
public interface EditorListener
{
  public void editorOpened(Editor editor);

  public void editorActivated(Editor editor);

  public void editorDeactivated(Editor editor);

  public void editorClosed(Editor editor);
}
