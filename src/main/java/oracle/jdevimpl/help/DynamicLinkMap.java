package oracle.jdevimpl.help;

import java.io.IOException;
import java.net.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.help.common.View;

/**
 * The dynamic links of a help set, read from its XML data file: "entry key= text=" elements holding
 * "link type= id= label=" elements (types as in MultipleTypeTopic). Keys are view and element class
 * names, node labels, navigator ids and "DefaultTopicList".
 */
public class DynamicLinkMap
{
  private final Map<String, DynamicLinkEntry> _entries = new HashMap<String, DynamicLinkEntry>();

  public DynamicLinkMap(URL dataURL) throws IOException
  {
    Element root = View.parse(dataURL);
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && "entry".equals(n.getNodeName()))
      {
        Element entry = (Element)n;
        List topics = new ArrayList();
        for (Node l = entry.getFirstChild(); l != null; l = l.getNextSibling())
        {
          if (l instanceof Element && "link".equals(l.getNodeName()))
          {
            Element link = (Element)l;
            topics.add(new MultipleTypeTopic(link.getAttribute("label"), link.getAttribute("id"),
                                             link.getAttribute("type")));
          }
        }
        _entries.put(entry.getAttribute("key"), new DynamicLinkEntry(entry.getAttribute("text"), topics));
      }
    }
  }

  public DynamicLinkEntry getEntryForKey(String key)
  {
    return _entries.get(key);
  }
}
