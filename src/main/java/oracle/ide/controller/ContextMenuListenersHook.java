/*
 * Gathers listener class names per site idref from manifest elements, then on request creates the
 * listeners of one site and wraps them in a single listener that passes each call on in order.
 * Names build up across processElement calls in one map owned by this hook instance. Instances are
 * created anew on every getListener call.
 */
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the context-menu listeners that extension manifests declare per menu site:
 * <pre>
 * &lt;context-menu-listeners&gt;
 *   &lt;site idref="editor"&gt;&lt;listener-class&gt;a.b.C&lt;/listener-class&gt;&lt;/site&gt;
 * &lt;/context-menu-listeners&gt;
 * </pre>
 */
public final class ContextMenuListenersHook extends ExtensionHook
{
  public static final String ELEMENT = "context-menu-listeners";

  private final Map<String, List<String>> _classNames = new HashMap<String, List<String>>();

  public void processElement(Extension extension, Element element)
  {
    NodeList sites = element.getElementsByTagName("site");
    for (int i = 0; i < sites.getLength(); i++)
    {
      Element site = (Element) sites.item(i);
      // getElementsByTagName searches all descendants, so listener-class elements nested deeper
      // within a site count too.
      NodeList classes = site.getElementsByTagName("listener-class");
      for (int j = 0; j < classes.getLength(); j++)
      {
        String className = classes.item(j).getTextContent().trim();
        // Names for one site from several elements or extensions append to the same list in the
        // order read, and duplicates are kept.
        List<String> names = _classNames.get(site.getAttribute("idref"));
        if (names == null)
          _classNames.put(site.getAttribute("idref"), names = new ArrayList<String>());
        names.add(className);
      }
    }
  }

  /** One listener that passes the calls on to the listeners declared for the site, or null. */
  public ContextMenuListener getListener(String site)
  {
    List<String> names = _classNames.get(site);
    // A site that no manifest named gives null rather than a listener that does nothing.
    if (names == null)
      return null;
    final List<ContextMenuListener> listeners = new ArrayList<ContextMenuListener>();
    for (String name : names)
    {
      try
      {
        // Each class is loaded and initialized with the "ide-global" loader; a class that fails to
        // load, construct or cast is printed and skipped, so the others still run.
        ClassLoader loader = ExtensionRegistry.getExtensionRegistry().getClassLoader("ide-global");
        listeners.add((ContextMenuListener) Class.forName(name, true, loader).newInstance());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return new ContextMenuListener()
    {
      public void menuWillShow(ContextMenu popup)
      {
        for (ContextMenuListener l : listeners)
          l.menuWillShow(popup);
      }

      public void menuWillHide(ContextMenu popup)
      {
        for (ContextMenuListener l : listeners)
          l.menuWillHide(popup);
      }

      // Listeners are asked in declared order and the first that returns true stops the rest,
      // whereas show and hide calls reach all of them.
      public boolean handleDefaultAction(Context context)
      {
        for (ContextMenuListener l : listeners)
        {
          if (l.handleDefaultAction(context))
            return true;
        }
        return false;
      }
    };
  }
}
