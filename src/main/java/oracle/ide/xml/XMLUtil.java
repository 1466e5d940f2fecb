/*
 * Builds namespace URIs for settings kinds from a fixed base, and reads a file's root element with
 * a streaming parser that stops at the first start element.
 */
package oracle.ide.xml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.ide.net.URLFileSystem;

/**
 * XML helpers.
 */
public final class XMLUtil
{
  private static final String NAMESPACE_BASE = "http://xmlns.oracle.com/ide/";

  private XMLUtil()
  {
  }

  /** The namespace URI of a settings kind, e.g. "ide-preferences". */
  public static String toNamespaceURI(String name)
  {
    // The name is appended with nothing between, so the base's trailing '/' is the only separator.
    return NAMESPACE_BASE + name;
  }

  /** Reads only as far as the root element of the file. */
  public static StartElementPacket getXMLRootElement(URL url) throws IOException
  {
    // A missing file gives FileNotFoundException with the URL as message.
    if (!URLFileSystem.exists(url))
      throw new FileNotFoundException(url.toString());
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(in);
      while (r.hasNext())
        if (r.next() == XMLStreamConstants.START_ELEMENT)
          return new StartElementPacket(r.getNamespaceURI(), r.getLocalName());
      // Null when the stream ends before any start element.
      return null;
    }
    catch (XMLStreamException e)
    {
      // Parse errors are wrapped so callers handle only IOException; the stream is closed either
      // way.
      throw new IOException(e);
    }
  }
}
