/*
 * Maps a HashStructure to and from XML by recursion. save builds a DOM document and writes one
 * child element per key; element picks the tag from the value's type. open parses through
 * Object2Dom.load, and readHash and value rebuild nested structures from the tags. Values that are
 * not structures or URLs are written as String.valueOf text and always read back as Strings, so
 * numbers or booleans return as text.
 */
package oracle.ide.marshal.xml;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes a HashStructure as XML: under the root element, &lt;value n="key" v="text"/&gt;,
 * &lt;url n="key" path="url"/&gt;, &lt;hash n="key"&gt;...&lt;/hash&gt; and &lt;list n="key"&gt;...&lt;/list&gt;
 * (list items have no n).
 */
public class HashStructureIO
{
  private final String _namespaceURI;
  private final String _rootName;

  public HashStructureIO(String namespaceURI, String rootName)
  {
    _namespaceURI = namespaceURI;
    _rootName = rootName;
  }

  /** A new HashStructure read from the URL. */
  public Object load(URL url) throws IOException
  {
    HashStructure hash = HashStructure.newInstance();
    open(url, hash);
    return hash;
  }

  /** Reads the URL's entries into the given structure. */
  public void open(URL url, HashStructure hash) throws IOException
  {
    readHash(Object2Dom.load(url), hash);
  }

  public void save(URL url, HashStructure hash) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      // A prefixed root name loses its prefix: "ide:settings" becomes "settings". Any namespace
      // comes only from the constructor's URI.
      String root = _rootName.indexOf(':') >= 0 ? _rootName.substring(_rootName.indexOf(':') + 1) : _rootName;
      Element e = _namespaceURI != null ? doc.createElementNS(_namespaceURI, root) : doc.createElement(root);
      doc.appendChild(e);
      writeHash(doc, e, hash);
      Object2Dom.save(doc, url);
    }
    catch (IOException e)
    {
      // I/O errors pass through unchanged; parser and transformer failures are wrapped as
      // IOException.
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  private static void writeHash(Document doc, Element parent, HashStructure hash)
  {
    // Elements follow the keySet's iteration order.
    for (String key : hash.keySet())
      parent.appendChild(element(doc, key, hash.get(key)));
  }

  private static Element element(Document doc, String key, Object value)
  {
    Element e;
    if (value instanceof HashStructure)
    {
      e = doc.createElement("hash");
      writeHash(doc, e, (HashStructure) value);
    }
    else if (value instanceof ListStructure)
    {
      e = doc.createElement("list");
      for (Object item : (ListStructure) value)
        e.appendChild(element(doc, null, item));
    }
    else if (value instanceof URL)
    {
      e = doc.createElement("url");
      e.setAttribute("path", value.toString());
    }
    else
    {
      e = doc.createElement("value");
      // A null value is written as the text "null" and read back as that string.
      e.setAttribute("v", String.valueOf(value));
    }
    if (key != null)
      e.setAttribute("n", key);
    return e;
  }

  private static void readHash(Element parent, HashStructure hash) throws MalformedURLException
  {
    NodeList nl = parent.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++)
      if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
      {
        Element e = (Element) nl.item(i);
        // Text, comment and other non-element nodes are skipped. A later element with the same n
        // replaces the earlier value.
        hash.put(e.getAttribute("n"), value(e));
      }
  }

  private static Object value(Element e) throws MalformedURLException
  {
    // A document parsed namespace-aware, as Object2Dom.load does, has local names, so a prefixed
    // hash still matches. Nodes made without namespaces have none, so the tag name is used
    // instead.
    String tag = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    if ("hash".equals(tag))
    {
      HashStructure h = HashStructure.newInstance();
      readHash(e, h);
      return h;
    }
    if ("list".equals(tag))
    {
      ListStructure l = ListStructure.newInstance();
      NodeList nl = e.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++)
        if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
          l.add(value((Element) nl.item(i)));
      return l;
    }
    // A malformed path raises MalformedURLException out of open and load.
    if ("url".equals(tag))
      return new URL(e.getAttribute("path"));
    // Any other tag, value included, is read as its v text.
    return e.getAttribute("v");
  }
}
