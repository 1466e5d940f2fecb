/*
 * Collects the migrator class names that manifests list inside migrators hook elements, grouped by
 * declaring extension in the order the hook handles them. Each name is paired with a MetaClass
 * bound to the loader of the extension that declares it.
 */
package oracle.ideimpl.migration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;
import javax.ide.util.MetaClass;

import oracle.ide.ExtensionRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;migrators&gt;&lt;migrator&gt;ClassName&lt;/migrator&gt;&lt;/migrators&gt;.
 */
public final class MigratorsHook extends ExtensionHook
{
  public static final String ELEMENT = "migrators";

  /**
   * Several migrators elements from one extension all add to that extension's collection.
   */
  private final Map<Extension, Collection<MigrationClassInfo>> _classes =
    new LinkedHashMap<Extension, Collection<MigrationClassInfo>>();

  public synchronized void processElement(Extension extension, Element element)
  {
    Collection<MigrationClassInfo> infos = _classes.get(extension);
    if (infos == null)
    {
      infos = new ArrayList<MigrationClassInfo>();
      _classes.put(extension, infos);
    }
    // The registry must already hold this extension's loader when the hook runs.
    ClassLoader loader = ExtensionRegistry.getExtensionRegistry().getClassLoader(extension.getID());
    // migrator elements are matched at any depth under the hook element.
    NodeList nl = element.getElementsByTagName("migrator");
    for (int i = 0; i < nl.getLength(); i++)
    {
      String cls = nl.item(i).getTextContent().trim();
      infos.add(new MigrationClassInfo(cls, new MetaClass(loader, cls)));
    }
  }

  synchronized Map<Extension, Collection<MigrationClassInfo>> getMigratorClassesByExtension()
  {
    // The copied map is new, but it shares the same collections, so changes to them remain visible
    // to this hook.
    return new LinkedHashMap<Extension, Collection<MigrationClassInfo>>(_classes);
  }
}
