// Stand-in for the help engine library (oracle.help): one navigator view of a book (its table of
// contents, its cue cards ...): the navigator type, a label and the data file. The data is read on first
// use as a table of contents ("toc" element with nested "tocitem text= target=") into a TopicTreeNode
// tree whose targets are the book's topic ids. Books with other view data override createViewData.
package oracle.help.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.help.library.Book;

public class View
{
  private Book _book;
  private String _type;
  private String _label;
  private URL _dataURL;
  private Object _data;

  public View(Book book, String type, String label, URL dataURL)
  {
    _book = book;
    _type = type;
    _label = label;
    _dataURL = dataURL;
  }

  public String getType()
  {
    return _type;
  }

  public String getLabel()
  {
    return _label;
  }

  public synchronized Object getViewData() throws IOException
  {
    if (_data == null)
      _data = createViewData();
    return _data;
  }

  protected Object createViewData() throws IOException
  {
    Element toc = parse(_dataURL);
    TopicTreeNode root = new TopicTreeNode(new SimpleTopic(_label, null));
    addItems(root, toc);
    return root;
  }

  private void addItems(TopicTreeNode parent, Element element)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && "tocitem".equals(n.getNodeName()))
      {
        Element item = (Element)n;
        String target = item.getAttribute("target");
        TopicTreeNode node = new TopicTreeNode(
          new SimpleTopic(item.getAttribute("text"),
                          target.length() == 0 ? null : new IndirectTarget(_book, target)));
        parent.add(node);
        addItems(node, item);
      }
    }
  }

  /**
   * Reads an XML file and returns its document element.
   */
  public static Element parse(URL url) throws IOException
  {
    InputStream in = url.openStream();
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read " + url + ": " + e.getMessage(), e);
    }
    finally
    {
      in.close();
    }
  }
}
