/*
 * Turns each addin element under an addins element into an AddinInfo. Each one carries the
 * declaring extension, its class loader, the UI flag and the load set. Infos build up across
 * calls, and getAddinInfos returns a snapshot; both methods lock the hook, so reading and adding
 * do not interleave.
 */
package oracle.ideimpl.extension;

import java.util.ArrayList;
import java.util.List;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import oracle.ide.ExtensionRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;addins&gt;&lt;addin headless="false" loadset="x"&gt;ClassName&lt;/addin&gt;&lt;/addins&gt;.
 * headless="false" marks an addin that needs a UI.
 */
public final class AddinsHook extends ExtensionHook
{
  public static final String ELEMENT = "addins";

  private final List<AddinInfo> _infos = new ArrayList<AddinInfo>();

  public synchronized void processElement(Extension extension, Element element)
  {
    // One loader, found by the extension's ID, serves every addin of the element.
    ClassLoader loader = ExtensionRegistry.getExtensionRegistry().getClassLoader(extension.getID());
    NodeList nl = element.getElementsByTagName("addin");
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element) nl.item(i);
      // getAttribute returns an empty string for a missing attribute, which becomes a null load
      // set.
      String loadSet = e.getAttribute("loadset");
      // Any headless value other than "false", including none, means no UI is needed; the class
      // name is trimmed of surrounding whitespace.
      _infos.add(new AddinInfo(loader, e.getTextContent().trim(), extension,
                               "false".equals(e.getAttribute("headless")),
                               loadSet.length() > 0 ? loadSet : null));
    }
  }

  synchronized List<AddinInfo> getAddinInfos()
  {
    // Returns a copy, so callers can iterate while more elements are processed.
    return new ArrayList<AddinInfo>(_infos);
  }
}
