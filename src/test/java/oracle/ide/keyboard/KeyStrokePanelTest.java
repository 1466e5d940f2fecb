package oracle.ide.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.KeyStroke;

import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeyStrokePanelTest
{
  @BeforeClass
  public static void boot()
  {
    // Registered before the start, as an addin does: the settings make the shortcut maps from the
    // files registered when the addins are loaded.
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(
      KeyStrokePanelTest.class.getClassLoader(), "oracle/ide/keyboard/test-accelerators.xml");
    IdeTestSupport.boot();
    Ide.getSettings();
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
