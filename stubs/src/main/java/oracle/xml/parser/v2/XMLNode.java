// Stand-in for the XML parser library: the base of its DOM classes, a wrapper over a node of the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

public abstract class XMLNode implements Node
{
  final Node _n;

  XMLNode(Node n)
  {
    _n = n;
  }

  static Node wrap(Node n)
  {
    if (n instanceof Element && !(n instanceof XMLElement))
      return new XMLElement((Element) n);
    return n;
  }

  static Node unwrap(Node n)
  {
    return n instanceof XMLNode ? ((XMLNode) n)._n : n;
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
    return o instanceof Node && unwrap((Node) o) == _n;
  }

  public int hashCode()
  {
    return _n.hashCode();
  }
  public String getNodeName()
  {
    return _n.getNodeName();
  }
  public String getNodeValue()
  {
    return _n.getNodeValue();
  }
  public void setNodeValue(String a0)
  {
    _n.setNodeValue(a0);
  }
  public short getNodeType()
  {
    return _n.getNodeType();
  }
  public Node getParentNode()
  {
    return wrap(_n.getParentNode());
  }
  public NodeList getChildNodes()
  {
    return wrapList(_n.getChildNodes());
  }
  public Node getFirstChild()
  {
    return wrap(_n.getFirstChild());
  }
  public Node getLastChild()
  {
    return wrap(_n.getLastChild());
  }
  public Node getPreviousSibling()
  {
    return wrap(_n.getPreviousSibling());
  }
  public Node getNextSibling()
  {
    return wrap(_n.getNextSibling());
  }
  public NamedNodeMap getAttributes()
  {
    return _n.getAttributes();
  }
  public Document getOwnerDocument()
  {
    return _n.getOwnerDocument();
  }
  public Node insertBefore(Node a0, Node a1)
  {
    return wrap(_n.insertBefore(unwrap(a0), unwrap(a1)));
  }
  public Node replaceChild(Node a0, Node a1)
  {
    return wrap(_n.replaceChild(unwrap(a0), unwrap(a1)));
  }
  public Node removeChild(Node a0)
  {
    return wrap(_n.removeChild(unwrap(a0)));
  }
  public Node appendChild(Node a0)
  {
    return wrap(_n.appendChild(unwrap(a0)));
  }
  public boolean hasChildNodes()
  {
    return _n.hasChildNodes();
  }
  public Node cloneNode(boolean a0)
  {
    return wrap(_n.cloneNode(a0));
  }
  public void normalize()
  {
    _n.normalize();
  }
  public boolean isSupported(String a0, String a1)
  {
    return _n.isSupported(a0, a1);
  }
  public String getNamespaceURI()
  {
    return _n.getNamespaceURI();
  }
  public String getPrefix()
  {
    return _n.getPrefix();
  }
  public void setPrefix(String a0)
  {
    _n.setPrefix(a0);
  }
  public String getLocalName()
  {
    return _n.getLocalName();
  }
  public boolean hasAttributes()
  {
    return _n.hasAttributes();
  }
  public String getBaseURI()
  {
    return _n.getBaseURI();
  }
  public short compareDocumentPosition(Node a0)
  {
    return _n.compareDocumentPosition(unwrap(a0));
  }
  public String getTextContent()
  {
    return _n.getTextContent();
  }
  public void setTextContent(String a0)
  {
    _n.setTextContent(a0);
  }
  public boolean isSameNode(Node a0)
  {
    return _n.isSameNode(unwrap(a0));
  }
  public String lookupPrefix(String a0)
  {
    return _n.lookupPrefix(a0);
  }
  public boolean isDefaultNamespace(String a0)
  {
    return _n.isDefaultNamespace(a0);
  }
  public String lookupNamespaceURI(String a0)
  {
    return _n.lookupNamespaceURI(a0);
  }
  public boolean isEqualNode(Node a0)
  {
    return _n.isEqualNode(unwrap(a0));
  }
  public Object getFeature(String a0, String a1)
  {
    return _n.getFeature(a0, a1);
  }
  public Object setUserData(String a0, Object a1, UserDataHandler a2)
  {
    return _n.setUserData(a0, a1, a2);
  }
  public Object getUserData(String a0)
  {
    return _n.getUserData(a0);
  }
}
