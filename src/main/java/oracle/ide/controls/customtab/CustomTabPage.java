package oracle.ide.controls.customtab;

import javax.swing.Icon;

/**
 * One tab of a CustomTab.
 */
public interface CustomTabPage
{
  Icon getIcon();

  String getName();

  String getTooltip();
}
