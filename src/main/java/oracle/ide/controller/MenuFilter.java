package oracle.ide.controller;

import java.awt.Component;

/**
 * Decides whether a menu component may be shown.
 */
public interface MenuFilter
{
  public boolean accept(Component component);
}
