/*
 * Turns each editor element into an EditorHookRegistration and adds it to one list that grows with
 * every manifest processed. Editor and node class names are wrapped in MetaClass with the
 * declaring extension's loader, so only names are recorded here.
 */
package oracle.ideimpl.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;
import javax.ide.util.MetaClass;

import oracle.ide.ExtensionRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the editors that extension manifests declare:
 * <pre>
 * &lt;editors&gt;
 *   &lt;editor id="..." label="..." editor-class="a.B" default="false" duplicable="true"
 *           restore-at-startup="true"&gt;
 *     &lt;node-class&gt;a.SomeNode&lt;/node-class&gt;
 *   &lt;/editor&gt;
 * &lt;/editors&gt;
 * </pre>
 */
public final class EditorHook extends ExtensionHook
{
  static final String NAME = "editors";

  private final List<EditorHookRegistration> _editors = new ArrayList<EditorHookRegistration>();

  public void processElement(Extension extension, Element element)
  {
    ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    // Falls back to the ide-global loader when the extension has no loader of its own.
    ClassLoader loader = registry.getClassLoader(extension.getID());
    if (loader == null)
      loader = registry.getClassLoader("ide-global");
    // getElementsByTagName searches all descendants, not only direct children.
    NodeList editors = element.getElementsByTagName("editor");
    for (int i = 0; i < editors.getLength(); i++)
    {
      Element editor = (Element) editors.item(i);
      Collection<MetaClass> nodeClasses = new ArrayList<MetaClass>();
      NodeList nodes = editor.getElementsByTagName("node-class");
      for (int j = 0; j < nodes.getLength(); j++)
        nodeClasses.add(new MetaClass(loader, nodes.item(j).getTextContent().trim()));
      // The flags default differently: default is on only for "true", while duplicable and
      // restore-at-startup are on unless the attribute is exactly "false", so a missing attribute
      // counts as true for them.
      _editors.add(new EditorHookRegistration(
        editor.getAttribute("id"), editor.getAttribute("label"),
        new MetaClass(loader, editor.getAttribute("editor-class")),
        Boolean.parseBoolean(editor.getAttribute("default")),
        !"false".equals(editor.getAttribute("duplicable")),
        !"false".equals(editor.getAttribute("restore-at-startup")), nodeClasses));
    }
  }

  Collection<EditorHookRegistration> getRegisteredEditors()
  {
    return _editors;
  }
}
