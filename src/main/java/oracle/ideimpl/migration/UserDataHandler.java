package oracle.ideimpl.migration;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads &lt;user-data&gt;&lt;uri&gt;jar:...!/dir&lt;/uri&gt;&lt;/user-data&gt;: the files an extension copies
 * into its system directory when it is newly installed.
 */
public final class UserDataHandler extends ExtensionHook
{
  public static final String ELEMENT = "user-data";

  private final Map<String, Collection<URI>> _uris = new LinkedHashMap<String, Collection<URI>>();

  public synchronized void processElement(Extension extension, Element element)
  {
    Collection<URI> uris = _uris.get(extension.getID());
    if (uris == null)
    {
      uris = new ArrayList<URI>();
      _uris.put(extension.getID(), uris);
    }
    NodeList nl = element.getElementsByTagName("uri");
    for (int i = 0; i < nl.getLength(); i++)
    {
      try
      {
        uris.add(new URI(nl.item(i).getTextContent().trim()));
      }
      catch (URISyntaxException e)
      {
        e.printStackTrace();
      }
    }
  }

  /** The URIs of an extension's user data, or null when it has none. */
  public synchronized Collection getUserDataURIs(String extensionId)
  {
    return _uris.get(extensionId);
  }
}
