// Stand-in for the XML parser library: the XML parser's DOM classes as wrappers over the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

/**
 * Wraps a JDK DOM element and forwards each Element method to it, re-wrapping returned nodes and
 * node lists so callers keep getting XMLElement objects. getChildrenByTagName copies the matching
 * direct children into a list when it is called, so later edits to the tree do not show in the
 * result. selectNodes runs XPath through the JDK, using the resolver to map prefixes and treating
 * an unresolved prefix as no namespace.
 */
public class XMLElement extends XMLNode implements Element
{
  final Element _d;

  XMLElement(Element d)
  {
    super(d);
    _d = d;
  }

  /** The child elements with the tag name. */
  public NodeList getChildrenByTagName(String name)
  {
    final java.util.List<Node> list = new java.util.ArrayList<Node>();
    NodeList nl = _d.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++)
      if (nl.item(i) instanceof Element && name.equals(((Element) nl.item(i)).getTagName()))
        list.add(wrap(nl.item(i)));
    return new NodeList()
    {
      public Node item(int i)
      {
        return i < list.size() ? list.get(i) : null;
      }

      public int getLength()
      {
        return list.size();
      }
    };
  }

  /** The text of the element. */
  public String getText()
  {
    return _d.getTextContent();
  }

  /** The nodes an XPath expression selects from this element; prefixes resolve through the resolver. */
  public NodeList selectNodes(String xpath, final NSResolver resolver) throws javax.xml.xpath.XPathExpressionException
  {
    javax.xml.xpath.XPath xp = javax.xml.xpath.XPathFactory.newInstance().newXPath();
    xp.setNamespaceContext(new javax.xml.namespace.NamespaceContext()
    {
      public String getNamespaceURI(String prefix)
      {
        String uri = resolver != null ? resolver.resolveNamespacePrefix(prefix) : null;
        return uri != null ? uri : javax.xml.XMLConstants.NULL_NS_URI;
      }

      public String getPrefix(String uri)
      {
        return null;
      }

      public java.util.Iterator getPrefixes(String uri)
      {
        return null;
      }
    });
    return wrapList((NodeList) xp.evaluate(xpath, _d, javax.xml.xpath.XPathConstants.NODESET));
  }

  public String getTagName()
  {
    return _d.getTagName();
  }
  public String getAttribute(String name)
  {
    return _d.getAttribute(name);
  }
  public void setAttribute(String name, String value)
  {
    _d.setAttribute(name, value);
  }
  public void removeAttribute(String name)
  {
    _d.removeAttribute(name);
  }
  public Attr getAttributeNode(String name)
  {
    return _d.getAttributeNode(name);
  }
  public Attr setAttributeNode(Attr newAttr)
  {
    return _d.setAttributeNode(newAttr);
  }
  public Attr removeAttributeNode(Attr oldAttr)
  {
    return _d.removeAttributeNode(oldAttr);
  }
  public NodeList getElementsByTagName(String name)
  {
    return wrapList(_d.getElementsByTagName(name));
  }
  public String getAttributeNS(String namespaceURI, String localName)
  {
    return _d.getAttributeNS(namespaceURI, localName);
  }
  public void setAttributeNS(String namespaceURI, String qualifiedName, String value)
  {
    _d.setAttributeNS(namespaceURI, qualifiedName, value);
  }
  public void removeAttributeNS(String namespaceURI, String localName)
  {
    _d.removeAttributeNS(namespaceURI, localName);
  }
  public Attr getAttributeNodeNS(String namespaceURI, String localName)
  {
    return _d.getAttributeNodeNS(namespaceURI, localName);
  }
  public Attr setAttributeNodeNS(Attr newAttr)
  {
    return _d.setAttributeNodeNS(newAttr);
  }
  public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
  {
    return wrapList(_d.getElementsByTagNameNS(namespaceURI, localName));
  }
  public boolean hasAttribute(String name)
  {
    return _d.hasAttribute(name);
  }
  public boolean hasAttributeNS(String namespaceURI, String localName)
  {
    return _d.hasAttributeNS(namespaceURI, localName);
  }
  public TypeInfo getSchemaTypeInfo()
  {
    return _d.getSchemaTypeInfo();
  }
  public void setIdAttribute(String name, boolean isId)
  {
    _d.setIdAttribute(name, isId);
  }
  public void setIdAttributeNS(String namespaceURI, String localName, boolean isId)
  {
    _d.setIdAttributeNS(namespaceURI, localName, isId);
  }
  public void setIdAttributeNode(Attr idAttr, boolean isId)
  {
    _d.setIdAttributeNode(idAttr, isId);
  }
}
