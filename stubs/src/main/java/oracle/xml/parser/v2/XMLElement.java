// Stand-in for the XML parser library: the XML parser's DOM classes as wrappers over the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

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
    return _d.setAttributeNode(a0);
  }
  public Attr removeAttributeNode(Attr a0)
  {
    return _d.removeAttributeNode(a0);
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
    return _d.setAttributeNodeNS(a0);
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
    _d.setIdAttributeNode(a0, a1);
  }
}
