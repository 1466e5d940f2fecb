package oracle.ideimpl;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;
import javax.ide.util.IconDescription;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.ProductInformation;
import oracle.ideimpl.extension.AddinManagerImpl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the product's branding from a manifest:
 * &lt;product-hook&gt;&lt;name/&gt;&lt;short-name/&gt;&lt;edition-name/&gt;&lt;copyright/&gt;&lt;icon/&gt;
 * &lt;image/&gt;&lt;banner-image/&gt;&lt;additional-icon/&gt;...&lt;/product-hook&gt; (icons are class-path
 * resource paths). The declaring extension is the product. Its
 * &lt;command id="3" name="NewProject" class="..."/&gt; entries name fixed command ids and put the
 * command classes in the product properties (AddinManager.getCommand).
 */
public final class ProductHook extends ExtensionHook
{
  public static final String NAME = "product-hook";

  private Extension _extension;
  private Element _element;

  public synchronized void processElement(Extension extension, Element element)
  {
    _extension = extension;
    _element = element;
    ProductInformation.setProductID(extension.getID());
    NodeList commands = element.getElementsByTagName("command");
    for (int i = 0; i < commands.getLength(); i++)
    {
      Element c = (Element) commands.item(i);
      Ide.setCmdName(Integer.parseInt(c.getAttribute("id")), c.getAttribute("name"));
      AddinManagerImpl.createInstance().addCommand(c.getAttribute("name"), c.getAttribute("class"));
    }
    // known from the start, e.g. for the migration check that runs before branding
    finish();
  }

  /** Puts the branding read into ProductInformation. */
  public synchronized void finish()
  {
    if (_element == null)
      return;
    ProductInformation info = ProductInformation.getProductInformation();
    info.setName(text("name"));
    info.setShortName(text("short-name"));
    info.setEditionName(text("edition-name"));
    info.setCopyright(text("copyright"));
    info.setIcon(icon(text("icon")));
    info.setImage(icon(text("image")));
    info.setBannerImage(icon(text("banner-image")));
    info.getAdditionalIcons().clear();
    NodeList nl = _element.getElementsByTagName("additional-icon");
    for (int i = 0; i < nl.getLength(); i++)
      info.getAdditionalIcons().add(icon(nl.item(i).getTextContent().trim()));
  }

  private String text(String tag)
  {
    NodeList nl = _element.getElementsByTagName(tag);
    return nl.getLength() > 0 ? nl.item(0).getTextContent().trim() : null;
  }

  private IconDescription icon(String path)
  {
    if (path == null)
      return null;
    return new IconDescription(ExtensionRegistry.getExtensionRegistry().getClassLoader(_extension.getID()), path);
  }
}
