package oracle.ide.editor;

import oracle.ide.Context;

/**
 * An EditorAddin that builds its editors itself instead of through the editor class's no-argument
 * constructor.
 */
public interface EditorCreator
{
  public Editor createEditor(Context context);
}
