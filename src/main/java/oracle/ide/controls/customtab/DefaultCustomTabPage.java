/*
 * Holds a tab's icon and name, fixed at construction, plus a tooltip and a caller's object that
 * may change later; CustomTab reads the icon, name and tooltip when it builds each tab button.
 */
package oracle.ide.controls.customtab;

import javax.swing.Icon;

/**
 * A tab with an icon, a name, a tooltip and an object of the caller's.
 */
public class DefaultCustomTabPage implements CustomTabPage
{
  private final Icon _icon;
  private final String _name;
  /**
   * Null until setTooltip is called, so a new page's tab has no tooltip.
   */
  private String _tooltip;
  private Object _userObject;

  public DefaultCustomTabPage(Icon icon, String name, Object userObject)
  {
    _icon = icon;
    _name = name;
    _userObject = userObject;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  public String getName()
  {
    return _name;
  }

  public String getTooltip()
  {
    return _tooltip;
  }

  public void setTooltip(String tooltip)
  {
    _tooltip = tooltip;
  }

  public Object getUserObject()
  {
    return _userObject;
  }

  public void setUserObject(Object userObject)
  {
    _userObject = userObject;
  }

  public String toString()
  {
    return _name;
  }
}
