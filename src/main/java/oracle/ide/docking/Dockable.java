package oracle.ide.docking;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;

import oracle.ide.util.PropertyAccess;

/**
 * Something the dock station can dock, float, minimize and close.
 */
public interface Dockable
{
  /** Where a dockable likes to sit: its preferred docked size. */
  public static class Site
  {
    public Dimension size = new Dimension(250, 200);
  }

  /** Unique name, also the id the dock station caches the dockable under. */
  String getUniqueName();

  /**
   * Type bits: 1 closing undocks the dockable instead of hiding it; 32 keeps its visibility
   * across layouts.
   */
  int getType();

  Site getSite();

  Component getGUI();

  String getTitleName();

  String getTabName();

  Icon getTabIcon();

  void loadLayout(PropertyAccess layout);

  void saveLayout(PropertyAccess layout);
}
