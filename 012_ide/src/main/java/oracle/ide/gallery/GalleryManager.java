package oracle.ide.gallery;

/**
 * The New gallery. This program has no gallery addin, so there is no manager.
 */
public abstract class GalleryManager
{
  public static GalleryManager getGalleryManager()
  {
    return null;
  }

  public abstract void registerGalleryElement(ElementInfo element);
}
