package oracle.ide.keyboard;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The parsed accelerator definition files: the default shortcuts, which make the preset
 * "Default". A file reads
 * <pre>
 *   &lt;keystroke-context&gt;
 *     &lt;global&gt;&lt;action cmd="11" keys="ctrl S"/&gt;&lt;/global&gt;
 *     &lt;local&gt;&lt;action cmd="SomeCommandName" keys="ctrl K, ctrl C"/&gt;&lt;/local&gt;
 *   &lt;/keystroke-context&gt;
 * </pre>
 * where cmd is a fixed command id or a command name (see Ide.findOrCreateCmdID) and keys are
 * KeyStroke.getKeyStroke texts separated by commas. The definitions are read on demand and may be
 * unloaded to free them.
 */
public final class XMLKeystrokeContextDefs
{
  public static final String DEFAULT_PRESET = "Default";

  private static final XMLKeystrokeContextDefs INSTANCE = new XMLKeystrokeContextDefs();

  private final Map<String, Context> _contexts = new LinkedHashMap<String, Context>();

  /** The context of one file with its default shortcuts. */
  static final class Context implements KeyStrokeContext
  {
    private final String _name;
    final KeyStrokeMap globalDefaults = new KeyStrokeMap();
    final KeyStrokeMap localDefaults = new KeyStrokeMap();

    Context(String name)
    {
      _name = name;
    }

    public String getName()
    {
      return _name;
    }

    public Set getAllActions(boolean global)
    {
      Set<IdeAction> actions = new LinkedHashSet<IdeAction>();
      for (Integer cmdId : (global ? globalDefaults : localDefaults).getBindings().values())
      {
        // only commands that have an action registered by their addin (with a name) are listed;
        // the input map makes bare ones for the commands it binds
        IdeAction action = IdeAction.find(cmdId.intValue());
        if (action != null && action.getValue(IdeAction.NAME) != null)
          actions.add(action);
      }
      return actions;
    }

    public String toString()
    {
      return _name;
    }
  }

  private XMLKeystrokeContextDefs()
  {
  }

  public static XMLKeystrokeContextDefs getInstance()
  {
    return INSTANCE;
  }

  /** Reads the registry's files that are not read yet. */
  synchronized void load(KeyStrokeContextRegistry registry)
  {
    for (Object[] file : registry.getFiles())
    {
      String name = (String) file[1];
      if (_contexts.containsKey(name))
        continue;
      Context context = new Context(name);
      _contexts.put(name, context);
      URL url = ((ClassLoader) file[0]).getResource(name);
      if (url == null)
        continue;
      try (InputStream in = url.openStream())
      {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        read(doc.getDocumentElement(), "global", context.globalDefaults);
        read(doc.getDocumentElement(), "local", context.localDefaults);
      }
      catch (Exception e)
      {
        System.err.println("Cannot read the accelerators " + name + ": " + e);
      }
    }
  }

  private static void read(Element root, String section, KeyStrokeMap map)
  {
    NodeList sections = root.getElementsByTagName(section);
    for (int s = 0; s < sections.getLength(); s++)
    {
      for (Node n = sections.item(s).getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (!(n instanceof Element) || !"action".equals(n.getNodeName()))
          continue;
        Element action = (Element) n;
        KeyStrokes keys = KeyStrokes.fromString(action.getAttribute("keys"));
        if (keys != null)
          map.put(keys, toCmdId(action.getAttribute("cmd")));
      }
    }
  }

  static int toCmdId(String cmd)
  {
    try
    {
      return Integer.parseInt(cmd);
    }
    catch (NumberFormatException e)
    {
      return Ide.findOrCreateCmdID(cmd);
    }
  }

  synchronized Map<String, Context> getContexts()
  {
    return Collections.unmodifiableMap(new LinkedHashMap<String, Context>(_contexts));
  }

  /** The preset names offered for loading. */
  public String[] getPresetNames()
  {
    return new String[] { DEFAULT_PRESET };
  }

  /** Frees the definitions; they are read again when needed. */
  public synchronized void unload()
  {
    _contexts.clear();
  }
}
