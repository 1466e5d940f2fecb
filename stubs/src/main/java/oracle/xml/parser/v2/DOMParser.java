// Stand-in for the XML parser library: parses XML with the JDK's parser into an XMLDocument.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser
{
  private boolean _preserveWhitespace = true;
  private XMLDocument _document;

  public void setPreserveWhitespace(boolean preserve)
  {
    _preserveWhitespace = preserve;
  }

  public void parse(InputStream in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  private void parse(InputSource source) throws IOException, SAXException
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setIgnoringElementContentWhitespace(!_preserveWhitespace);
      DocumentBuilder b = f.newDocumentBuilder();
      org.w3c.dom.Document doc = b.parse(source);
      if (!_preserveWhitespace)
        dropWhitespace(doc.getDocumentElement());
      _document = new XMLDocument(doc);
    }
    catch (ParserConfigurationException e)
    {
      throw new IOException(e);
    }
  }

  /** Removes the whitespace-only text between elements (the parser keeps it without a DTD). */
  private static void dropWhitespace(org.w3c.dom.Node node)
  {
    for (org.w3c.dom.Node c = node.getFirstChild(); c != null; )
    {
      org.w3c.dom.Node next = c.getNextSibling();
      if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE && c.getNodeValue().trim().length() == 0
          && (c.getPreviousSibling() != null || next != null))
        node.removeChild(c);
      else
        dropWhitespace(c);
      c = next;
    }
  }

  public XMLDocument getDocument()
  {
    return _document;
  }
}
