package oracle.ide.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.IdeAction;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeyStrokePanelTest
{
  private static int _cmdId;

  @BeforeClass
  public static void boot()
  {
    // Registered before the start, as an addin does: the settings make the shortcut maps from the
    // files registered when the addins are loaded.
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(
      KeyStrokePanelTest.class.getClassLoader(), "oracle/ide/keyboard/test-accelerators.xml");
    IdeTestSupport.boot();
    Ide.getSettings();
    _cmdId = Ide.findOrCreateCmdID("ShellTest.Command");
    IdeAction.get(_cmdId, null, "ShellTest Command", null, null, null, null, true);
  }

  private static <T> T find(Container c, Class<T> type, String text)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
        return type.cast(child);
      if (child instanceof Container)
      {
        T t = find((Container) child, type, text);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  /** The shortcut keys page assigns a new shortcut to an action, as the user types and adds it. */
  @Test
  public void assignShortcut() throws Exception
  {
    final IdeSettings copy = (IdeSettings) Ide.getSettings().copyTo(null);
    final Namespace data = new Namespace(new HashMap());
    data.put(IdeSettings.DATA_KEY, copy);
    SwingUtilities.invokeAndWait(() -> {
      KeyStrokePanel panel = new KeyStrokePanel();
      TraversableContext tc = new TraversableContext(data);
      panel.onEntry(tc);

      JTable table = find(panel, JTable.class, null);
      int row = -1;
      for (int i = 0; i < table.getRowCount(); i++)
        if ("ShellTest Command".equals(String.valueOf(table.getValueAt(i, 1))))
          row = i;
      assertTrue("the action is listed", row >= 0);
      table.getSelectionModel().setSelectionInterval(row, row);

      KeyStrokeField field = find(panel, KeyStrokeField.class, null);
      field.addKey(KeyStroke.getKeyStroke("ctrl alt J"));
      find(panel, JButton.class, KeyStrokeArb.getString(12)).doClick();

      KeyStrokeMap global = copy.getKeyStrokeOptions().getGlobalKeyMap();
      assertEquals(Integer.valueOf(_cmdId), global.getBindingFor(new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt J"))));
      assertEquals(Integer.valueOf(_cmdId), global.getBindingFor(new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt K"))));
      assertTrue(copy.getKeyStrokeOptions().isModifiedPreset());
      panel.onExit(tc);
    });
  }

  /** Exported shortcuts imported into other options give the same map. */
  @Test
  public void exportThenImportGivesTheSameMap() throws Exception
  {
    KeyStrokeOptions options = new KeyStrokeOptions();
    options.loadPreset(Ide.getKeyStrokeContextRegistry(), XMLKeystrokeContextDefs.DEFAULT_PRESET);
    options.getGlobalKeyMap().put(new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt Q")), 11);
    KeyStrokeContext local = Ide.getKeyStrokeContextRegistry().getContext("oracle/ide/keyboard/test-accelerators.xml");
    assertNotNull(local);
    assertEquals(1, options.getLocalKeyMap(local).getBindings().size());

    File file = Files.createTempFile("shortcuts", ".xml").toFile();
    KeyStrokeImporterExporter.exportTo(options, file);
    KeyStrokeOptions imported = new KeyStrokeOptions();
    KeyStrokeImporterExporter.importFrom(imported, file);

    assertEquals(options.getGlobalKeyMap(), imported.getGlobalKeyMap());
    assertEquals(options.getLocalKeyMap(local), imported.getLocalKeyMap(local));
    assertEquals(options.getBindings(), imported.getBindings());
  }

  /** A preset gives back the default shortcuts and drops the user's. */
  @Test
  public void loadPresetRestoresDefaults()
  {
    KeyStrokeOptions options = new KeyStrokeOptions();
    KeyStrokes user = new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt W"));
    options.getGlobalKeyMap().put(user, 11);
    options.setModifiedPreset(true);
    options.loadPreset(Ide.getKeyStrokeContextRegistry(), XMLKeystrokeContextDefs.DEFAULT_PRESET);
    assertNull(options.getGlobalKeyMap().getBindingFor(user));
    assertEquals(Integer.valueOf(11), options.getGlobalKeyMap().getBindingFor(new KeyStrokes(KeyStroke.getKeyStroke("ctrl S"))));
    assertEquals(false, options.isModifiedPreset());
  }

  /** The first key of a shortcut needs a modifier or is a function key; a third key is refused. */
  @Test
  public void shortcutConstraint()
  {
    KeyStrokesConstraint c = KeyStrokesConstraintFactory.getConstraint(0);
    assertEquals(false, c.isAcceptableKey(new KeyStrokes(), KeyStroke.getKeyStroke("A")));
    assertTrue(c.isAcceptableKey(new KeyStrokes(), KeyStroke.getKeyStroke("F5")));
    KeyStrokes one = new KeyStrokes(KeyStroke.getKeyStroke("ctrl K"));
    assertTrue(c.isAcceptableKey(one, KeyStroke.getKeyStroke("C")));
    assertEquals(false, c.isAcceptableKey(new KeyStrokes(KeyStroke.getKeyStroke("ctrl K"), KeyStroke.getKeyStroke("C")),
                                          KeyStroke.getKeyStroke("D")));
  }
}
