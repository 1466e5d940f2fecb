/*
 * Collects help declarations from extension manifests and hands them to the help system on
 * request. processElement only records the help element's children in four lists, in manifest
 * order. The register methods run later: they resolve helpset and tip paths through the ide-global
 * class loader and pass resolver and wizard handler class names on as text. A register method sees
 * only what processElement has collected before the call.
 */
package oracle.jdevimpl.help;

import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import oracle.ide.ExtensionRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the help that extension manifests declare; resource paths are found on the class path:
 * <pre>
 * &lt;help&gt;
 *   &lt;helpset name="..." path="a/b/helpset.hs" [relative-to="other name" position="0 before|1 after"]/&gt;
 *   &lt;tip-of-day path="a/b/tips/"/&gt;
 *   &lt;browse-symbol-resolver&gt;a.b.Resolver&lt;/browse-symbol-resolver&gt;
 *   &lt;callback-wizard-handler&gt;a.b.Handler&lt;/callback-wizard-handler&gt;
 * &lt;/help&gt;
 * </pre>
 */
public final class HelpHook extends ExtensionHook
{
  public static final String ELEMENT = "help";

  /**
   * Whole helpset elements are kept because their name, path, relative-to and position attributes
   * are read only at registration.
   */
  private final List<Element> _helpsets = new ArrayList<Element>();
  private final List<String> _tips = new ArrayList<String>();
  private final List<String> _resolvers = new ArrayList<String>();
  private final List<String> _wizardHandlers = new ArrayList<String>();

  public void processElement(Extension extension, Element element)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      // Children with other names are skipped, and each repeated element adds its own entry.
      if ("helpset".equals(e.getNodeName()))
        _helpsets.add(e);
      else if ("tip-of-day".equals(e.getNodeName()))
        _tips.add(e.getAttribute("path"));
      else if ("browse-symbol-resolver".equals(e.getNodeName()))
        _resolvers.add(e.getTextContent().trim());
      else if ("callback-wizard-handler".equals(e.getNodeName()))
        _wizardHandlers.add(e.getTextContent().trim());
    }
  }

  /**
   * Registers the help sets found on the class path, with their relative positions.
   */
  void registerHelpSetJars(JDevHelpSystemImpl helpSystem)
  {
    for (Element e : _helpsets)
    {
      URL url = _resource(e.getAttribute("path"));
      if (url != null)
      {
        String relativeTo = e.getAttribute("relative-to");
        String position = e.getAttribute("position");
        // An absent attribute reads as an empty string, so an empty relative-to becomes null and
        // an empty position becomes -1.
        helpSystem.registerHelpSetURL(e.getAttribute("name"), 0, url,
                                      relativeTo.length() == 0 ? null : relativeTo,
                                      position.length() == 0 ? -1 : Integer.parseInt(position), null);
      }
    }
  }

  void registerHelpTipJars(JDevHelpSystemImpl helpSystem)
  {
    for (String path : _tips)
    {
      URL url = _resource(path);
      if (url != null)
        helpSystem.registerTipOfDayURL(url);
    }
  }

  void registerBrowseSymbolResolvers(List resolvers)
  {
    resolvers.addAll(_resolvers);
  }

  void registerCallbackWizardHandlers(List<String> handlers)
  {
    handlers.addAll(_wizardHandlers);
  }

  private static URL _resource(String path)
  {
    // Returns null when the class loader finds no such resource, and the callers then skip that
    // entry.
    return ExtensionRegistry.getExtensionRegistry().getClassLoader("ide-global").getResource(path);
  }
}
