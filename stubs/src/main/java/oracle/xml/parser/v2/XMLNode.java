// Stand-in for the XML parser library: the base of its DOM classes, a wrapper over a node of the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

/**
 * Holds a JDK DOM node and forwards each Node method to it. wrap turns a plain Element into a new
 * XMLElement on the way out, and unwrap strips the wrapper from node arguments before they reach
 * the JDK tree. Because wrap builds a fresh object on every call, equals and hashCode go by the
 * wrapped node, so two wrappers of one element count as equal.
 */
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
  public void setNodeValue(String nodeValue)
  {
    _n.setNodeValue(nodeValue);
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
  public Node insertBefore(Node newChild, Node refChild)
  {
    return wrap(_n.insertBefore(unwrap(newChild), unwrap(refChild)));
  }
  public Node replaceChild(Node newChild, Node oldChild)
  {
    return wrap(_n.replaceChild(unwrap(newChild), unwrap(oldChild)));
  }
  public Node removeChild(Node oldChild)
  {
    return wrap(_n.removeChild(unwrap(oldChild)));
  }
  public Node appendChild(Node newChild)
  {
    return wrap(_n.appendChild(unwrap(newChild)));
  }
  public boolean hasChildNodes()
  {
    return _n.hasChildNodes();
  }
  public Node cloneNode(boolean deep)
  {
    return wrap(_n.cloneNode(deep));
  }
  public void normalize()
  {
    _n.normalize();
  }
  public boolean isSupported(String feature, String version)
  {
    return _n.isSupported(feature, version);
  }
  public String getNamespaceURI()
  {
    return _n.getNamespaceURI();
  }
  public String getPrefix()
  {
    return _n.getPrefix();
  }
  public void setPrefix(String prefix)
  {
    _n.setPrefix(prefix);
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
  public short compareDocumentPosition(Node other)
  {
    return _n.compareDocumentPosition(unwrap(other));
  }
  public String getTextContent()
  {
    return _n.getTextContent();
  }
  public void setTextContent(String textContent)
  {
    _n.setTextContent(textContent);
  }
  public boolean isSameNode(Node other)
  {
    return _n.isSameNode(unwrap(other));
  }
  public String lookupPrefix(String namespaceURI)
  {
    return _n.lookupPrefix(namespaceURI);
  }
  public boolean isDefaultNamespace(String namespaceURI)
  {
    return _n.isDefaultNamespace(namespaceURI);
  }
  public String lookupNamespaceURI(String prefix)
  {
    return _n.lookupNamespaceURI(prefix);
  }
  public boolean isEqualNode(Node other)
  {
    return _n.isEqualNode(unwrap(other));
  }
  public Object getFeature(String feature, String version)
  {
    return _n.getFeature(feature, version);
  }
  public Object setUserData(String key, Object data, UserDataHandler handler)
  {
    return _n.setUserData(key, data, handler);
  }
  public Object getUserData(String key)
  {
    return _n.getUserData(key);
  }
}
