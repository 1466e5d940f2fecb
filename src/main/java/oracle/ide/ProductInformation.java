package oracle.ide;

import java.util.ArrayList;
import java.util.Collection;

import javax.ide.util.IconDescription;

/**
 * The product's branding: names, copyright and icons, filled by the product hook of a manifest.
 */
public final class ProductInformation
{
  private static final ProductInformation INSTANCE = new ProductInformation();
  /**
   * Static, unlike the branding fields, so it is set and read without going through the instance.
   */
  private static String _productID;

  private String _name;
  private String _shortName;
  private String _editionName;
  private String _copyright;
  private IconDescription _icon;
  private IconDescription _image;
  private IconDescription _bannerImage;
  /**
   * This field has no setter; callers add icons to the collection that getAdditionalIcons returns.
   */
  private final Collection<IconDescription> _additionalIcons = new ArrayList<IconDescription>();

  public static ProductInformation getProductInformation()
  {
    return INSTANCE;
  }

  /** The id of the extension that describes the product. */
  public static String getProductID()
  {
    return _productID;
  }

  public static void setProductID(String id)
  {
    _productID = id;
  }

  /**
   * Each of these getters returns null until its setter has been called.
   */
  public String getName() { return _name; }

  public void setName(String name) { _name = name; }

  public String getShortName() { return _shortName; }

  public void setShortName(String shortName) { _shortName = shortName; }

  public String getEditionName() { return _editionName; }

  public void setEditionName(String editionName) { _editionName = editionName; }

  public String getCopyright() { return _copyright; }

  public void setCopyright(String copyright) { _copyright = copyright; }

  public IconDescription getIcon() { return _icon; }

  public void setIcon(IconDescription icon) { _icon = icon; }

  public IconDescription getImage() { return _image; }

  public void setImage(IconDescription image) { _image = image; }

  public IconDescription getBannerImage() { return _bannerImage; }

  public void setBannerImage(IconDescription bannerImage) { _bannerImage = bannerImage; }

  public Collection<IconDescription> getAdditionalIcons() { return _additionalIcons; }
}
