// Stand-in for the help engine library (oracle.help): a book of help content: its views (table of
// contents ...), window types, and the map from topic ids to page URLs.
package oracle.help.library;

import java.net.URL;

import oracle.help.common.AssociativeLink;
import oracle.help.common.View;
import oracle.help.common.WindowType;

public interface Book
{
  String getBookTitle();

  View[] getViewsByType(String type);

  View[] getAllViews();

  WindowType[] getWindowTypes();

  AssociativeLink[] getAssociativeLinks();

  URL mapIDToURL(String id);

  String mapURLToWindowTypeName(URL url);
}
