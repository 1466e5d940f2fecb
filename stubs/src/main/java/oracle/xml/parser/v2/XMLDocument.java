// Stand-in for the XML parser library: the XML parser's DOM classes as wrappers over the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

public class XMLDocument implements Document
{
  final Document _d;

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

  public XMLDocument()
  {
    try
    {
      _d = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  XMLDocument(Document d)
  {
    _d = d;
  }

  public void setVersion(String version)
  {
    _d.setXmlVersion(version);
  }

  /** Only the root name is kept; no DOCTYPE is written. */
  public void setDoctype(String rootName, String publicId, String systemId)
  {
  }

  /** Writes the document as XML. */
  public void print(java.io.OutputStream out) throws java.io.IOException
  {
    print(new java.io.OutputStreamWriter(out, "UTF-8"));
  }

  public void print(java.io.Writer out) throws java.io.IOException
  {
    try
    {
      javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
      t.transform(new javax.xml.transform.dom.DOMSource(_d), new javax.xml.transform.stream.StreamResult(out));
      out.flush();
    }
    catch (javax.xml.transform.TransformerException e)
    {
      throw new java.io.IOException(e);
    }
  }

  public void print(java.io.PrintWriter out) throws java.io.IOException
  {
    print((java.io.Writer) out);
  }

  public DocumentType getDoctype()
  {
    return _d.getDoctype();
  }
  public DOMImplementation getImplementation()
  {
    return _d.getImplementation();
  }
  public XMLElement getDocumentElement()
  {
    return (XMLElement) wrap(_d.getDocumentElement());
  }
  public Element createElement(String a0)
  {
    return (Element) wrap(_d.createElement(a0));
  }
  public DocumentFragment createDocumentFragment()
  {
    return _d.createDocumentFragment();
  }
  public Text createTextNode(String a0)
  {
    return _d.createTextNode(a0);
  }
  public Comment createComment(String a0)
  {
    return _d.createComment(a0);
  }
  public CDATASection createCDATASection(String a0)
  {
    return _d.createCDATASection(a0);
  }
  public ProcessingInstruction createProcessingInstruction(String a0, String a1)
  {
    return _d.createProcessingInstruction(a0, a1);
  }
  public Attr createAttribute(String a0)
  {
    return _d.createAttribute(a0);
  }
  public EntityReference createEntityReference(String a0)
  {
    return _d.createEntityReference(a0);
  }
  public NodeList getElementsByTagName(String a0)
  {
    return wrapList(_d.getElementsByTagName(a0));
  }
  public Node importNode(Node a0, boolean a1)
  {
    return wrap(_d.importNode(unwrap(a0), a1));
  }
  public Element createElementNS(String a0, String a1)
  {
    return (Element) wrap(_d.createElementNS(a0, a1));
  }
  public Attr createAttributeNS(String a0, String a1)
  {
    return _d.createAttributeNS(a0, a1);
  }
  public NodeList getElementsByTagNameNS(String a0, String a1)
  {
    return wrapList(_d.getElementsByTagNameNS(a0, a1));
  }
  public Element getElementById(String a0)
  {
    return (Element) wrap(_d.getElementById(a0));
  }
  public String getInputEncoding()
  {
    return _d.getInputEncoding();
  }
  public String getXmlEncoding()
  {
    return _d.getXmlEncoding();
  }
  public boolean getXmlStandalone()
  {
    return _d.getXmlStandalone();
  }
  public void setXmlStandalone(boolean a0)
  {
    _d.setXmlStandalone(a0);
  }
  public String getXmlVersion()
  {
    return _d.getXmlVersion();
  }
  public void setXmlVersion(String a0)
  {
    _d.setXmlVersion(a0);
  }
  public boolean getStrictErrorChecking()
  {
    return _d.getStrictErrorChecking();
  }
  public void setStrictErrorChecking(boolean a0)
  {
    _d.setStrictErrorChecking(a0);
  }
  public String getDocumentURI()
  {
    return _d.getDocumentURI();
  }
  public void setDocumentURI(String a0)
  {
    _d.setDocumentURI(a0);
  }
  public Node adoptNode(Node a0)
  {
    return wrap(_d.adoptNode(unwrap(a0)));
  }
  public DOMConfiguration getDomConfig()
  {
    return _d.getDomConfig();
  }
  public void normalizeDocument()
  {
    _d.normalizeDocument();
  }
  public Node renameNode(Node a0, String a1, String a2)
  {
    return wrap(_d.renameNode(unwrap(a0), a1, a2));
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
