package oracle.ide.editor;

import javax.swing.Icon;

/**
 * One open editor as listed by the editor manager (getEditorsInfo).
 */
public interface EditorInfo
{
  public Editor _getEditor();

  public String _getShortLabel();

  public String _getLongLabel();

  public Icon _getIcon();
}
