// Stand-in for the XML parser library: maps namespace prefixes of XPath expressions to URIs.
package oracle.xml.parser.v2;

public interface NSResolver
{
  String resolveNamespacePrefix(String prefix);
}
