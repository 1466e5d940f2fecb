package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;

/**
 * Describes one kind of editor: its editor class, its label, and for which elements it is used.
 * Registered with the editor manager for element classes (register) or as a dynamic addin that
 * weighs each element (registerDynamic).
 */
public abstract class EditorAddin implements Addin
{
  public void initialize()
  {
  }

  /** The class of the editors this addin makes (with a no-argument constructor). */
  public abstract Class getEditorClass();

  /** The label (and icon) of the editor, e.g. for its tab at the bottom of the document. */
  public MenuSpec getMenuSpecification()
  {
    return null;
  }

  /** The default editor of its element classes. */
  public boolean isDefault()
  {
    return false;
  }

  /** Whether a document may show this editor more than once (split). */
  public boolean isDuplicable()
  {
    return true;
  }

  /** Whether the editor is reopened when the program starts again. */
  public boolean restoreAtStartup()
  {
    return true;
  }

  /**
   * For a dynamic addin, the weight of this editor for the element (lower comes first), or NaN
   * when it does not edit it.
   */
  public float getEditorWeight(Element element)
  {
    return Float.NaN;
  }

  /** A value the addin declares ("restorable-from-url" ...); none by default. */
  public Object getAttribute(String name)
  {
    return null;
  }
}
