// Stand-in for the XML parser library: the XML parser's DOM classes as wrappers over the
// JDK's DOM (every element handed out is an XMLElement); see XMLDocument.
package oracle.xml.parser.v2;

import org.w3c.dom.*;

public class XMLDocument extends XMLNode implements Document
{
  final Document _d;

  public XMLDocument()
  {
    this(newDocument());
  }

  XMLDocument(Document d)
  {
    super(d);
    _d = d;
  }

  private static Document newDocument()
  {
    try
    {
      return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void setVersion(String version)
  {
    _d.setXmlVersion(version);
  }

  /** No DOCTYPE is written. */
  public void setDoctype(String rootName, String publicId, String systemId)
  {
  }

  /** Writes the document as XML. */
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
  public Element createElement(String tagName)
  {
    return (Element) wrap(_d.createElement(tagName));
  }
  /**
   * From here on, fragments, text, comments, CDATA sections, processing instructions, attributes
   * and entity references are returned as the JDK's own nodes, as is the result of
   * createAttributeNS. The real XMLDocument instead hands back its own node classes, such as
   * XMLText and XMLAttr. Only elements and other nodes that pass through wrap come back as the
   * library's wrapper types.
   */
  public DocumentFragment createDocumentFragment()
  {
    return _d.createDocumentFragment();
  }
  public Text createTextNode(String data)
  {
    return _d.createTextNode(data);
  }
  public Comment createComment(String data)
  {
    return _d.createComment(data);
  }
  public CDATASection createCDATASection(String data)
  {
    return _d.createCDATASection(data);
  }
  public ProcessingInstruction createProcessingInstruction(String target, String data)
  {
    return _d.createProcessingInstruction(target, data);
  }
  public Attr createAttribute(String name)
  {
    return _d.createAttribute(name);
  }
  public EntityReference createEntityReference(String name)
  {
    return _d.createEntityReference(name);
  }
  public NodeList getElementsByTagName(String tagname)
  {
    return wrapList(_d.getElementsByTagName(tagname));
  }
  public Node importNode(Node importedNode, boolean deep)
  {
    return wrap(_d.importNode(unwrap(importedNode), deep));
  }
  public Element createElementNS(String namespaceURI, String qualifiedName)
  {
    return (Element) wrap(_d.createElementNS(namespaceURI, qualifiedName));
  }
  public Attr createAttributeNS(String namespaceURI, String qualifiedName)
  {
    return _d.createAttributeNS(namespaceURI, qualifiedName);
  }
  public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
  {
    return wrapList(_d.getElementsByTagNameNS(namespaceURI, localName));
  }
  public Element getElementById(String elementId)
  {
    return (Element) wrap(_d.getElementById(elementId));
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
  public void setXmlStandalone(boolean xmlStandalone)
  {
    _d.setXmlStandalone(xmlStandalone);
  }
  public String getXmlVersion()
  {
    return _d.getXmlVersion();
  }
  public void setXmlVersion(String xmlVersion)
  {
    _d.setXmlVersion(xmlVersion);
  }
  public boolean getStrictErrorChecking()
  {
    return _d.getStrictErrorChecking();
  }
  public void setStrictErrorChecking(boolean strictErrorChecking)
  {
    _d.setStrictErrorChecking(strictErrorChecking);
  }
  public String getDocumentURI()
  {
    return _d.getDocumentURI();
  }
  public void setDocumentURI(String documentURI)
  {
    _d.setDocumentURI(documentURI);
  }
  public Node adoptNode(Node source)
  {
    return wrap(_d.adoptNode(unwrap(source)));
  }
  public DOMConfiguration getDomConfig()
  {
    return _d.getDomConfig();
  }
  public void normalizeDocument()
  {
    _d.normalizeDocument();
  }
  public Node renameNode(Node node, String namespaceURI, String qualifiedName)
  {
    return wrap(_d.renameNode(unwrap(node), namespaceURI, qualifiedName));
  }
}
