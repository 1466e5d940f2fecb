package oracle.ide.xml;

/**
 * The root element of an XML file: its namespace URI and local name.
 */
public class StartElementPacket
{
  public String namespaceURI;
  public String localName;

  public StartElementPacket(String namespaceURI, String localName)
  {
    this.namespaceURI = namespaceURI;
    this.localName = localName;
  }
}
