// Stand-in for the XML parser library: the XML parser's DOM classes as wrappers over the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

public class XMLElement implements Element
{
  final Element _d;

  static Node wrap(Node n)
  {
    if (n instanceof Element && !(n instanceof XMLElement))
      return new XMLElement((Element) n);
    return n;
  }

  static Node unwrapNode(Node n)
  {
    if (n instanceof XMLElement)
      return ((XMLElement) n)._d;
    if (n instanceof XMLDocument)
      return ((XMLDocument) n)._d;
    return n;
  }

  static Node unwrap(Node n)
  {
    return unwrapNode(n);
  }

  static Element unwrap(Element n)
  {
    return n instanceof XMLElement ? ((XMLElement) n)._d : n;
  }

  static Attr unwrap(Attr n)
  {
    return n;
  }

  static NodeList wrapList(final NodeList l)
  {
    return new NodeList()
    {
      public Node item(int i)
      {
        return wrap(l.item(i));
      }

      public int getLength()
      {
        return l.getLength();
      }
    };
  }

  public boolean equals(Object o)
  {
    return o instanceof Node && unwrapNode((Node) o) == _d;
  }

  public int hashCode()
  {
    return _d.hashCode();
  }

  XMLElement(Element d)
  {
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
  public String getAttribute(String a0)
  {
    return _d.getAttribute(a0);
  }
  public void setAttribute(String a0, String a1)
  {
    _d.setAttribute(a0, a1);
  }
  public void removeAttribute(String a0)
  {
    _d.removeAttribute(a0);
  }
  public Attr getAttributeNode(String a0)
  {
    return _d.getAttributeNode(a0);
  }
  public Attr setAttributeNode(Attr a0)
  {
    return _d.setAttributeNode(unwrap(a0));
  }
  public Attr removeAttributeNode(Attr a0)
  {
    return _d.removeAttributeNode(unwrap(a0));
  }
  public NodeList getElementsByTagName(String a0)
  {
    return wrapList(_d.getElementsByTagName(a0));
  }
  public String getAttributeNS(String a0, String a1)
  {
    return _d.getAttributeNS(a0, a1);
  }
  public void setAttributeNS(String a0, String a1, String a2)
  {
    _d.setAttributeNS(a0, a1, a2);
  }
  public void removeAttributeNS(String a0, String a1)
  {
    _d.removeAttributeNS(a0, a1);
  }
  public Attr getAttributeNodeNS(String a0, String a1)
  {
    return _d.getAttributeNodeNS(a0, a1);
  }
  public Attr setAttributeNodeNS(Attr a0)
  {
    return _d.setAttributeNodeNS(unwrap(a0));
  }
  public NodeList getElementsByTagNameNS(String a0, String a1)
  {
    return wrapList(_d.getElementsByTagNameNS(a0, a1));
  }
  public boolean hasAttribute(String a0)
  {
    return _d.hasAttribute(a0);
  }
  public boolean hasAttributeNS(String a0, String a1)
  {
    return _d.hasAttributeNS(a0, a1);
  }
  public TypeInfo getSchemaTypeInfo()
  {
    return _d.getSchemaTypeInfo();
  }
  public void setIdAttribute(String a0, boolean a1)
  {
    _d.setIdAttribute(a0, a1);
  }
  public void setIdAttributeNS(String a0, String a1, boolean a2)
  {
    _d.setIdAttributeNS(a0, a1, a2);
  }
  public void setIdAttributeNode(Attr a0, boolean a1)
  {
    _d.setIdAttributeNode(unwrap(a0), a1);
  }
  public String getNodeName()
  {
    return _d.getNodeName();
  }
  public String getNodeValue()
  {
    return _d.getNodeValue();
  }
  public void setNodeValue(String a0)
  {
    _d.setNodeValue(a0);
  }
  public short getNodeType()
  {
    return _d.getNodeType();
  }
  public Node getParentNode()
  {
    return wrap(_d.getParentNode());
  }
  public NodeList getChildNodes()
  {
    return wrapList(_d.getChildNodes());
  }
  public Node getFirstChild()
  {
    return wrap(_d.getFirstChild());
  }
  public Node getLastChild()
  {
    return wrap(_d.getLastChild());
  }
  public Node getPreviousSibling()
  {
    return wrap(_d.getPreviousSibling());
  }
  public Node getNextSibling()
  {
    return wrap(_d.getNextSibling());
  }
  public NamedNodeMap getAttributes()
  {
    return _d.getAttributes();
  }
  public Document getOwnerDocument()
  {
    return _d.getOwnerDocument();
  }
  public Node insertBefore(Node a0, Node a1)
  {
    return wrap(_d.insertBefore(unwrap(a0), unwrap(a1)));
  }
  public Node replaceChild(Node a0, Node a1)
  {
    return wrap(_d.replaceChild(unwrap(a0), unwrap(a1)));
  }
  public Node removeChild(Node a0)
  {
    return wrap(_d.removeChild(unwrap(a0)));
  }
  public Node appendChild(Node a0)
  {
    return wrap(_d.appendChild(unwrap(a0)));
  }
  public boolean hasChildNodes()
  {
    return _d.hasChildNodes();
  }
  public Node cloneNode(boolean a0)
  {
    return wrap(_d.cloneNode(a0));
  }
  public void normalize()
  {
    _d.normalize();
  }
  public boolean isSupported(String a0, String a1)
  {
    return _d.isSupported(a0, a1);
  }
  public String getNamespaceURI()
  {
    return _d.getNamespaceURI();
  }
  public String getPrefix()
  {
    return _d.getPrefix();
  }
  public void setPrefix(String a0)
  {
    _d.setPrefix(a0);
  }
  public String getLocalName()
  {
    return _d.getLocalName();
  }
  public boolean hasAttributes()
  {
    return _d.hasAttributes();
  }
  public String getBaseURI()
  {
    return _d.getBaseURI();
  }
  public short compareDocumentPosition(Node a0)
  {
    return _d.compareDocumentPosition(unwrap(a0));
  }
  public String getTextContent()
  {
    return _d.getTextContent();
  }
  public void setTextContent(String a0)
  {
    _d.setTextContent(a0);
  }
  public boolean isSameNode(Node a0)
  {
    return _d.isSameNode(unwrap(a0));
  }
  public String lookupPrefix(String a0)
  {
    return _d.lookupPrefix(a0);
  }
  public boolean isDefaultNamespace(String a0)
  {
    return _d.isDefaultNamespace(a0);
  }
  public String lookupNamespaceURI(String a0)
  {
    return _d.lookupNamespaceURI(a0);
  }
  public boolean isEqualNode(Node a0)
  {
    return _d.isEqualNode(unwrap(a0));
  }
  public Object getFeature(String a0, String a1)
  {
    return _d.getFeature(a0, a1);
  }
  public Object setUserData(String a0, Object a1, UserDataHandler a2)
  {
    return _d.setUserData(a0, a1, a2);
  }
  public Object getUserData(String a0)
  {
    return _d.getUserData(a0);
  }
}
