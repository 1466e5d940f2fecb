/*
 * Parses the control file once, in the constructor, into a title, an id-to-URL map merged from
 * every mapref file, and a list of views; the Book methods then only read that state. Relative
 * names resolve against the file that names them, so a map's url attribute is relative to the map
 * file and a view's data is relative to the control file. Views of the dynamic links type override
 * createViewData so that their data is read as a DynamicLinkMap; other views keep View's own
 * reading.
 */
package oracle.jdevimpl.help;

import java.io.IOException;
import java.net.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.help.common.AssociativeLink;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.library.Book;

/**
 * A help set read from its control file:
 * <pre>
 * &lt;helpset>
 *   &lt;title>..&lt;/title>
 *   &lt;maps>&lt;mapref location="map.xml"/>&lt;/maps>
 *   &lt;view>&lt;label>..&lt;/label>&lt;type>navigator class&lt;/type>&lt;data>toc.xml&lt;/data>&lt;/view> ...
 * &lt;/helpset>
 * </pre>
 * A map file holds "mapID target= url=" elements; file names are relative to the file that names
 * them. A view of the dynamic links navigator has a DynamicLinkMap as its data; a table of contents
 * view a tree of its entries.
 */
public class JDevHelpSet implements Book
{
  /**
   * A view whose type text equals this class name gets DynamicLinkMap data.
   */
  private static final String DYNAMIC_LINKS_TYPE = DynamicLinksNavigator.class.getName();

  private String _title;
  private final Map<String, URL> _map = new HashMap<String, URL>();
  private final List<View> _views = new ArrayList<View>();
  /**
   * One window type serves every URL; mapURLToWindowTypeName returns its name whatever URL is
   * asked about.
   */
  private final WindowType[] _windowTypes = { new WindowType(this) };

  public JDevHelpSet(URL controlFile) throws IOException
  {
    // Named first, so that mapURLToWindowTypeName always has a name to return.
    _windowTypes[0].setName("Window");
    Element helpset = View.parse(controlFile);
    for (Node n = helpset.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      if ("title".equals(e.getNodeName()))
      {
        // With several title elements the last one wins; with none the title stays null.
        _title = e.getTextContent().trim();
      }
      else if ("maps".equals(e.getNodeName()))
      {
        // Each mapref is read as soon as it is seen; a target that appears again in a later map
        // replaces the earlier URL, since _map.put overwrites.
        for (Node m = e.getFirstChild(); m != null; m = m.getNextSibling())
          if (m instanceof Element && "mapref".equals(m.getNodeName()))
            _readMap(new URL(controlFile, ((Element)m).getAttribute("location")));
      }
      else if ("view".equals(e.getNodeName()))
      {
        // Final, so that the anonymous view below can read it in createViewData.
        final URL data = new URL(controlFile, _child(e, "data"));
        String type = _child(e, "type");
        // The type is matched by exact text; a view with no type element has null here, fails the
        // match and becomes a plain View.
        if (DYNAMIC_LINKS_TYPE.equals(type))
        {
          _views.add(new View(this, type, _child(e, "label"), data)
          {
            protected Object createViewData() throws IOException
            {
              return new DynamicLinkMap(data);
            }
          });
        }
        else
        {
          _views.add(new View(this, type, _child(e, "label"), data));
        }
      }
    }
  }

  public String getBookTitle()
  {
    return _title;
  }

  public View[] getViewsByType(String type)
  {
    List<View> views = new ArrayList<View>();
    for (View view : _views)
      if (view.getType().equals(type))
        views.add(view);
    // Returns a new array on each call, in file order; a type with no views gives an empty array.
    return views.toArray(new View[views.size()]);
  }

  public View[] getAllViews()
  {
    return _views.toArray(new View[_views.size()]);
  }

  public WindowType[] getWindowTypes()
  {
    return _windowTypes;
  }

  public AssociativeLink[] getAssociativeLinks()
  {
    return null;
  }

  public URL mapIDToURL(String id)
  {
    // An id that no map file named gives null.
    return _map.get(id);
  }

  public String mapURLToWindowTypeName(URL url)
  {
    return _windowTypes[0].getName();
  }

  private void _readMap(URL mapFile) throws IOException
  {
    Element map = View.parse(mapFile);
    for (Node n = map.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && "mapID".equals(n.getNodeName()))
      {
        Element e = (Element)n;
        // The key is the target attribute and the value is the url attribute resolved against the
        // map file, so url "a/b.html" in a map at .../maps/map.xml becomes .../maps/a/b.html.
        _map.put(e.getAttribute("target"), new URL(mapFile, e.getAttribute("url")));
      }
    }
  }

  private static String _child(Element e, String name)
  {
    // The first matching child wins, and its text is trimmed.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && name.equals(n.getNodeName()))
        return n.getTextContent().trim();
    return null;
  }
}
