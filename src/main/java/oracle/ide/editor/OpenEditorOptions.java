package oracle.ide.editor;

import oracle.ide.Context;

/**
 * How EditorManager.openEditor opens an editor: the context, the editor class (null: the best
 * one), flag bits (1 activate, 2 validate, 4 focus (with 1), 8 opened explicitly by the user)
 * and a position relative to another editor.
 */
public class OpenEditorOptions
{
  private Context _context;
  private Class _editorClass;
  private int _flags = 1 | 2 | 4;
  private EditorPath _positionReference;
  private int _position;

  public OpenEditorOptions(Context context)
  {
    this(context, null);
  }

  public OpenEditorOptions(Context context, Class editorClass)
  {
    _context = context;
    _editorClass = editorClass;
  }

  public Context getContext()
  {
    return _context;
  }

  public Class getEditorClass()
  {
    return _editorClass;
  }

  public void setEditorClass(Class editorClass)
  {
    _editorClass = editorClass;
  }

  public int getFlags()
  {
    return _flags;
  }

  public void setFlags(int flags)
  {
    _flags = flags;
  }

  /** Sets or clears the flag bits. */
  public void setFlags(int flags, boolean set)
  {
    _flags = set ? (_flags | flags) : (_flags & ~flags);
  }

  /** The editor the new one is placed relative to, or null. */
  public EditorPath getPositionReference()
  {
    return _positionReference;
  }

  /** Where relative to the reference (4: in the same tab group, else a new group beside it). */
  public int getPosition()
  {
    return _position;
  }
}
