package oracle.ide.keyboard;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Lets the IDE's own shortcuts win over the key bindings the look and feel gives text fields and
 * tables: Ctrl+Tab and Ctrl+Shift+Tab (next and previous window) are taken out of those input maps.
 */
public final class IdeInputMapUIResource
{
  private static final String[] MAPS = { "TextField.focusInputMap", "TextArea.focusInputMap",
                                         "Table.ancestorInputMap", "Tree.focusInputMap" };

  private IdeInputMapUIResource()
  {
  }

  public static void replaceInputMapUIResources()
  {
    KeyStroke[] reserved = { KeyStroke.getKeyStroke("ctrl TAB"), KeyStroke.getKeyStroke("ctrl shift TAB") };
    for (String name : MAPS)
    {
      Object map = UIManager.get(name);
      if (map instanceof InputMap)
      {
        for (KeyStroke ks : reserved)
          ((InputMap) map).remove(ks);
      }
    }
  }
}
