package oracle.ide.editor;

import javax.swing.JMenuItem;

/**
 * The shared items of the editors' context menu, made by the editor manager.
 */
public final class EditorConstants
{
  public static JMenuItem UNDO_ITEM;
  public static JMenuItem REDO_ITEM;
  public static JMenuItem CUT_ITEM;
  public static JMenuItem COPY_ITEM;
  public static JMenuItem PASTE_ITEM;
  public static JMenuItem EXTENDED_PASTE_ITEM;
  public static JMenuItem ALL_ITEM;
  public static JMenuItem NAVIGATE_ITEM;

  private EditorConstants()
  {
  }
}
