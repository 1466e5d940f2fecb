package oracle.ide.util;

import javax.swing.Icon;

/**
 * The label, mnemonic and icon of a menu item.
 */
public class MenuSpec
{
  public final String label;
  public final Icon icon;
  public final Integer mnemonic;

  public MenuSpec(String label, Icon icon)
  {
    this(label, null, icon);
  }

  public MenuSpec(String label, Integer mnemonic, Icon icon)
  {
    this.label = label;
    this.mnemonic = mnemonic;
    this.icon = icon;
  }
}
