package oracle.ide.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers file extensions whose files are XML, with the loader that knows their node type.
 */
public final class XMLRecognizer
{
  private static final Map<String, NodeInfoLoader> _xmlExtensions = new ConcurrentHashMap<String, NodeInfoLoader>();
  private static final List<Object> _nodeInfos = new ArrayList<Object>();

  private XMLRecognizer()
  {
  }

  public static void treatExtensionAsXML(String extension, NodeInfoLoader loader)
  {
    _xmlExtensions.put(extension, loader);
  }

  public static synchronized void registerNodeInfo(Object nodeInfo)
  {
    _nodeInfos.add(nodeInfo);
  }
}
