package oracle.jdeveloper.uieditor;

import oracle.javatools.util.Copyable;

/**
 * The settings of the UI designer's code generation (IDE settings key "UIEditorOptions").
 */
public class UIEditorOptions implements Copyable
{
  public static final String KEY = "UIEditorOptions";

  /** Scope of new fields: 0 public, 1 protected, 2 package, 3 private. */
  private int _defaultMemberScope = 3;
  /** Whether new subcomponents are created with java.beans.Beans.instantiate. */
  private boolean _useBeansInstantiate;

  public int getDefaultMemberScope()
  {
    return _defaultMemberScope;
  }

  public boolean isUseBeansInstantiate()
  {
    return _useBeansInstantiate;
  }

  public Object copyTo( Object target )
  {
    UIEditorOptions copy = target != null ? ( UIEditorOptions ) target : new UIEditorOptions();
    copy._defaultMemberScope = _defaultMemberScope;
    copy._useBeansInstantiate = _useBeansInstantiate;
    return copy;
  }
}
