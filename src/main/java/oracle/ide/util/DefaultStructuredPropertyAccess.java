/*
 * Builds a mutable tree of named nodes, each with ordered string properties and an ordered child
 * list. loadFromXML parses a file and converts its root element recursively through fromElement.
 * saveToXML does the reverse through toElement and writes the result with an indenting
 * Transformer. Only element nodes and attributes carry over, so text content is not kept.
 */
package oracle.ide.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A tree of property nodes kept in memory, read from and written to XML: each node is an element,
 * its properties are the element's attributes.
 */
public class DefaultStructuredPropertyAccess implements StructuredPropertyAccess
{
  private String _name;
  /**
   * Insertion order is kept, so attributes are written in the order properties were first set.
   */
  private final Map<String, String> _properties = new LinkedHashMap<String, String>();
  private final List<StructuredPropertyAccess> _children = new ArrayList<StructuredPropertyAccess>();

  public DefaultStructuredPropertyAccess(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getProperty(String key, String defaultValue)
  {
    String value = _properties.get(key);
    // A null lookup means the key is absent, since setProperty never stores null.
    return value != null ? value : defaultValue;
  }

  public void setProperty(String key, String value)
  {
    // A null value deletes the key, so null is the way to clear a property.
    if (value == null)
      _properties.remove(key);
    else
      _properties.put(key, value);
  }

  public boolean hasAttributes()
  {
    return !_properties.isEmpty();
  }

  public boolean hasChildNodes()
  {
    return !_children.isEmpty();
  }

  public StructuredPropertyAccess getChildNode(String name)
  {
    for (StructuredPropertyAccess child : _children)
    {
      // Returns the first child with the name and null when none matches; the name must be
      // non-null.
      if (name.equals(child.getName()))
        return child;
    }
    return null;
  }

  public Iterator getChildNodes()
  {
    // Iterates over a copy, so the caller may append or remove children while iterating without
    // disturbing the loop.
    return new ArrayList<StructuredPropertyAccess>(_children).iterator();
  }

  public Iterator getChildNodes(String name)
  {
    // Collects the matches in child order into a new list, again a snapshot.
    List<StructuredPropertyAccess> named = new ArrayList<StructuredPropertyAccess>();
    for (StructuredPropertyAccess child : _children)
    {
      if (name.equals(child.getName()))
        named.add(child);
    }
    return named.iterator();
  }

  public void appendChild(StructuredPropertyAccess child)
  {
    _children.add(child);
  }

  public void removeChild(StructuredPropertyAccess child)
  {
    // Removes the first element equal to child; an absent child leaves the list unchanged.
    _children.remove(child);
  }

  public static DefaultStructuredPropertyAccess loadFromXML(File file)
    throws SAXException, IOException
  {
    try
    {
      // Parse and read errors pass out as SAXException or IOException; only a parser configuration
      // failure is wrapped below.
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
      return fromElement(doc.getDocumentElement());
    }
    catch (ParserConfigurationException e)
    {
      throw new IOException(e);
    }
  }

  public static void saveToXML(StructuredPropertyAccess root, File file)
    throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      // The whole document is built in memory before the file is touched.
      doc.appendChild(toElement(doc, root));
      File dir = file.getParentFile();
      // Creates missing parent folders; the result is ignored, and a failure surfaces when the
      // transformer writes.
      if (dir != null)
        dir.mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      // Every failure, including transformer errors, reaches the caller as an IOException with the
      // cause attached.
      throw new IOException(e);
    }
  }

  private static DefaultStructuredPropertyAccess fromElement(Element e)
  {
    DefaultStructuredPropertyAccess node = new DefaultStructuredPropertyAccess(e.getTagName());
    NamedNodeMap attributes = e.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Node a = attributes.item(i);
      // Each attribute becomes a property; the parser factory is not namespace-aware by default,
      // so xmlns declarations arrive as ordinary properties.
      node.setProperty(a.getNodeName(), a.getNodeValue());
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
    {
      // Only element children become nodes; text, comments and whitespace are dropped.
      if (c instanceof Element)
        node.appendChild(fromElement((Element) c));
    }
    return node;
  }

  private static Element toElement(Document doc, StructuredPropertyAccess node)
  {
    Element e = doc.createElement(node.getName());
    // Only this class exposes its property map, so other StructuredPropertyAccess implementations
    // contribute just their name and children.
    if (node instanceof DefaultStructuredPropertyAccess)
    {
      for (Map.Entry<String, String> p : ((DefaultStructuredPropertyAccess) node)._properties.entrySet())
        e.setAttribute(p.getKey(), p.getValue());
    }
    // Children are written in iteration order and converted recursively, so element nesting
    // mirrors the tree.
    for (Iterator i = node.getChildNodes(); i.hasNext(); )
      e.appendChild(toElement(doc, (StructuredPropertyAccess) i.next()));
    return e;
  }
}
