/*
 * Collects settings pages from every processed manifest element into one class-wide list, and
 * builds page trees from that list on request for a given dialog id. processElement records each
 * page with the class loader of its extension. getExtensionNavigables copies the list under its
 * lock, wraps each page in a navigable keyed by id, and hangs each one under its parent.
 */
package oracle.ide.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import oracle.ide.ExtensionRegistry;
import oracle.ide.panels.Navigable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the settings pages of the extension manifests:
 * <pre>
 *   &lt;settings-ui-hook&gt;
 *     &lt;page id="keyboard" parent-idref="/preferences"&gt;
 *       &lt;label&gt;...&lt;/label&gt;   (optional; the class's simple name otherwise)
 *       &lt;traversable-class&gt;oracle.ide.keyboard.KeyStrokePanel&lt;/traversable-class&gt;
 *     &lt;/page&gt;
 *   &lt;/settings-ui-hook&gt;
 * </pre>
 * A page whose parent-idref names another page's id becomes that page's child.
 */
public final class SettingsUIRegistry extends ExtensionHook
{
  public static final String ELEMENT = "settings-ui-hook";

  private static final List<ExtensionSettingsPage> _pages = new ArrayList<ExtensionSettingsPage>();

  public SettingsUIRegistry()
  {
  }

  public void processElement(Extension extension, Element element)
  {
    // Falls back to this class's loader when the registry has none for the extension, so the
    // traversable class can still be looked up later.
    ClassLoader loader = ExtensionRegistry.getExtensionRegistry().getClassLoader(extension.getID());
    if (loader == null)
      loader = SettingsUIRegistry.class.getClassLoader();
    NodeList pages = element.getElementsByTagName("page");
    for (int i = 0; i < pages.getLength(); i++)
    {
      Element page = (Element) pages.item(i);
      String className = text(page, "traversable-class");
      String label = text(page, "label");
      // Without a label, the part after the last dot is used: "oracle.ide.keyboard.KeyStrokePanel"
      // gives "KeyStrokePanel"; a name with no dot is kept whole, since lastIndexOf returns -1.
      if (label == null && className != null)
        label = className.substring(className.lastIndexOf('.') + 1);
      // The list is static and shared by all hook instances, so writes here and the copy in
      // getExtensionNavigables lock the same object.
      synchronized (_pages)
      {
        _pages.add(new ExtensionSettingsPage(page.getAttribute("id"), page.getAttribute("parent-idref"),
                                             label, className, loader));
      }
    }
  }

  private static String text(Element parent, String name)
  {
    // Only direct children are searched, unlike getElementsByTagName, and the first match wins;
    // null means the element is absent.
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && name.equals(n.getNodeName()))
        return n.getTextContent().trim();
    }
    return null;
  }

  /** The navigables of the pages of the dialog (its top-level pages, with their children). */
  public static Collection<Navigable> getExtensionNavigables(String dialogId)
  {
    // LinkedHashMap keeps registration order for the result; a duplicate id replaces the earlier
    // navigable but keeps its first position.
    Map<String, ExtensionNavigable> byId = new LinkedHashMap<String, ExtensionNavigable>();
    List<ExtensionSettingsPage> pages;
    synchronized (_pages)
    {
      pages = new ArrayList<ExtensionSettingsPage>(_pages);
    }
    for (ExtensionSettingsPage page : pages)
      byId.put(page.getId(), new ExtensionNavigable(page));
    List<Navigable> top = new ArrayList<Navigable>();
    for (ExtensionNavigable n : byId.values())
    {
      String parent = n.getPage().getParentId();
      // dialogId must not be null. A page whose parent is neither the dialog nor a known page id
      // is dropped, and a child of another dialog's page is attached there but not returned.
      if (dialogId.equals(parent))
        top.add(n);
      else if (byId.containsKey(parent))
        byId.get(parent).addChildNavigable(n);
    }
    return top;
  }
}
