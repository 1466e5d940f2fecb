/*
 * Writes the shortcut bindings held by KeyStrokeOptions to an XML file and reads them back, using
 * the JDK's DOM and transformer APIs. The two public methods ask for a file with a chooser over
 * the main window, then call exportTo or importFrom. They turn an IOException into a printed stack
 * trace and false. Bindings travel as a map from context name to a map from key text to command
 * text, kept in document order.
 */
package oracle.ide.keyboard;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.Ide;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Exports the shortcuts to an XML file and imports them back:
 * <pre>
 *   &lt;shortcuts preset="Default"&gt;
 *     &lt;context name=""&gt;&lt;binding keys="ctrl S" cmd="11"/&gt;&lt;/context&gt; ...
 *   &lt;/shortcuts&gt;
 * </pre>
 * (context name "" is the global map, cmd a fixed id or a command name).
 */
public final class KeyStrokeImporterExporter
{
  private KeyStrokeImporterExporter()
  {
  }

  /** Asks for a file and exports the shortcuts to it; false when cancelled or failed. */
  public static boolean exportCurrentShortcuts(KeyStrokeContextRegistry registry, KeyStrokeOptions options)
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showSaveDialog(Ide.getMainWindow()) != JFileChooser.APPROVE_OPTION)
      return false;
    try
    {
      exportTo(options, chooser.getSelectedFile());
      return true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /** Asks for a file and replaces the shortcuts by those it holds; false when cancelled or failed. */
  public static boolean importShortcuts(KeyStrokeOptions options)
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(Ide.getMainWindow()) != JFileChooser.APPROVE_OPTION)
      return false;
    try
    {
      importFrom(options, chooser.getSelectedFile());
      return true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
  }

  static void exportTo(KeyStrokeOptions options, File file) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("shortcuts");
      root.setAttribute("preset", String.valueOf(options.getPresetName()));
      doc.appendChild(root);
      options.getGlobalKeyMap();
      // Writes one context element per context and one binding element per entry, in the maps'
      // iteration order.
      for (Map.Entry<String, Map<String, String>> c : options.getBindings().entrySet())
      {
        Element context = doc.createElement("context");
        context.setAttribute("name", c.getKey());
        root.appendChild(context);
        for (Map.Entry<String, String> b : c.getValue().entrySet())
        {
          Element binding = doc.createElement("binding");
          binding.setAttribute("keys", b.getKey());
          binding.setAttribute("cmd", b.getValue());
          context.appendChild(binding);
        }
      }
      // A transformer with no stylesheet copies the DOM as it is; INDENT only adds line breaks and
      // indentation.
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      // Any parser, transformer or write failure reaches the caller as an IOException with the
      // original as its cause.
      throw new IOException(e);
    }
  }

  static void importFrom(KeyStrokeOptions options, File file) throws IOException
  {
    Document doc;
    try
    {
      // Parse failures, a missing or unreadable file included, are wrapped as IOException, the
      // same way as in exportTo.
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
    Map<String, Map<String, String>> bindings = new LinkedHashMap<String, Map<String, String>>();
    // getElementsByTagName finds context elements at any depth below the root, not only its direct
    // children.
    NodeList contexts = doc.getDocumentElement().getElementsByTagName("context");
    for (int i = 0; i < contexts.getLength(); i++)
    {
      Element context = (Element) contexts.item(i);
      Map<String, String> map = new LinkedHashMap<String, String>();
      NodeList list = context.getElementsByTagName("binding");
      for (int j = 0; j < list.getLength(); j++)
      {
        Element binding = (Element) list.item(j);
        // A missing attribute reads as an empty string, and a repeated keys value keeps the later
        // cmd.
        map.put(binding.getAttribute("keys"), binding.getAttribute("cmd"));
      }
      // A context without a name lands under "", the global map; a repeated name replaces the
      // earlier context's bindings.
      bindings.put(context.getAttribute("name"), map);
    }
    // Hands over the whole map at once; a file with no context elements passes an empty map.
    options.setBindings(bindings);
    options.getGlobalKeyMap();
  }
}
