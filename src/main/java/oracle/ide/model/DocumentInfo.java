package oracle.ide.model;

import javax.swing.Icon;

/**
 * The display name and icon of a kind of document.
 */
public class DocumentInfo
{
  private final String _label;
  private final Icon _icon;

  public DocumentInfo(String label)
  {
    this(label, null);
  }

  public DocumentInfo(String label, Icon icon)
  {
    _label = label;
    _icon = icon;
  }

  public String getLabel()
  {
    return _label;
  }

  public Icon getIcon()
  {
    return _icon;
  }
}
