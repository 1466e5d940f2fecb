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
}
