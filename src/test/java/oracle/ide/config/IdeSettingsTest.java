package oracle.ide.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class IdeSettingsTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  private static DocumentExtensions extensions(String extension, String docClass)
  {
    DocumentExtensions d = new DocumentExtensions();
    d.getUserExtensions().put(extension, docClass);
    d.getDefaultEditorMap().put(docClass, "some.EditorAddin");
    return d;
  }

  /** A value put in the IDE settings is saved to settings.xml and read by the next start's settings. */
  @Test
  public void ideSettingSavedAndReadBack()
  {
    IdeSettings settings = Ide.getSettings();
    settings.putData("shell-test-options", extensions(".abc", "a.b.AbcNode"));
    assertTrue(settings.save());
    assertTrue(URLFileSystem.exists(URLFactory.newURL(
      ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.ide"), IdeSettings.FILENAME)));

    IdeSettings next = new IdeSettings();
    assertTrue(next.load());
    Object read = next.getData("shell-test-options");
    assertNotSame(settings.getData("shell-test-options"), read);
    assertEquals(extensions(".abc", "a.b.AbcNode"), read);
  }

  /** A client setting's value is saved to its own preferences file and read back from it. */
  @Test
  public void clientSettingSavedAndReadBack() throws Exception
  {
    ClientSetting setting = ClientSetting.findOrCreate("oracle.ide", "shell-test.xml");
    setting.putData("document-extensions-options", extensions(".xyz", "x.y.XyzNode"));
    setting.save();
    assertTrue(new File(URLFileSystem.getPlatformPathName(setting.getURL())).isFile());

    // what the next start reads: a new setting over the same file
    ClientSetting next = new ClientSetting(setting.getURL());
    assertEquals(extensions(".xyz", "x.y.XyzNode"), next.getData("document-extensions-options"));

    // a map's number key comes back as a number
    URL numbers = URLFactory.newURL(URLFileSystem.getParent(setting.getURL()), "shell-test-numbers.xml");
    Object2Dom.newInstance().toDocument(new HashMap<Integer, String>(Collections.singletonMap(3, "c")), "numbers", numbers);
    assertEquals("c", ((Map) Object2Dom.newInstance().toObject(numbers)).get(3));
  }
}
