// Stand-in for the help engine library (oracle.help): favorites kept in an XML file (a "favorites"
// element holding "folder label=" and "favorite label= url=" elements). The file is read when the model
// is made, if it exists, and written after every change.
package oracle.help.navigator.favoritesNavigator;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Library;

public class DefaultFavoritesModel extends DefaultTreeModel implements FavoritesModel
{
  private File _file;

  /**
   * The library is where the favorite pages come from; favorites keep their URLs, so it is not
   * consulted.
   */
  public DefaultFavoritesModel(URL file, Library library)
  {
    super(new TopicTreeNode(new SimpleTopic(null, null)), true);
    try
    {
      _file = new File(file.toURI());
    }
    catch (URISyntaxException e)
    {
      _file = new File(file.getPath());
    }
    if (_file.exists())
    {
      try
      {
        _read((TopicTreeNode)getRoot(), View.parse(file));
      }
      catch (IOException e)
      {
        // an unreadable file leaves the favorites empty; the next change writes a new one
      }
    }
  }

  public TopicTreeNode addFavorite(TopicTreeNode folder, String label, String url)
  {
    return _add(folder, _favorite(label, url));
  }

  public TopicTreeNode addFolder(TopicTreeNode folder, String label)
  {
    return _add(folder, new TopicTreeNode(new SimpleTopic(label, null)));
  }

  public void rename(TopicTreeNode node, String label)
  {
    Topic old = node.getTopic();
    node.setUserObject(new SimpleTopic(label, old.getTarget()));
    nodeChanged(node);
    _save();
  }

  public void remove(TopicTreeNode node)
  {
    removeNodeFromParent(node);
    _save();
  }

  private TopicTreeNode _add(TopicTreeNode folder, TopicTreeNode node)
  {
    if (folder == null)
      folder = (TopicTreeNode)getRoot();
    insertNodeInto(node, folder, folder.getChildCount());
    _save();
    return node;
  }

  private static TopicTreeNode _favorite(String label, String url)
  {
    TopicTreeNode node = new TopicTreeNode(new SimpleTopic(label, new SimpleURLTarget(null, url)));
    node.setAllowsChildren(false);
    return node;
  }

  private void _read(TopicTreeNode folder, Element element)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      if ("folder".equals(e.getNodeName()))
      {
        TopicTreeNode sub = new TopicTreeNode(new SimpleTopic(e.getAttribute("label"), null));
        folder.add(sub);
        _read(sub, e);
      }
      else if ("favorite".equals(e.getNodeName()))
      {
        folder.add(_favorite(e.getAttribute("label"), e.getAttribute("url")));
      }
    }
  }

  private void _save()
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("favorites");
      doc.appendChild(root);
      _write(doc, root, (TopicTreeNode)getRoot());
      _file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(_file));
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot write " + _file, e);
    }
  }

  private void _write(Document doc, Element parent, TopicTreeNode folder)
  {
    for (int i = 0; i < folder.getChildCount(); i++)
    {
      TopicTreeNode node = (TopicTreeNode)folder.getChildAt(i);
      Topic topic = node.getTopic();
      Element e = doc.createElement(topic.hasTarget() ? "favorite" : "folder");
      e.setAttribute("label", topic.getLabel());
      if (topic.hasTarget())
        e.setAttribute("url", topic.getTarget().toString());
      else
        _write(doc, e, node);
      parent.appendChild(e);
    }
  }
}
