package oracle.ide.gallery;

import oracle.ide.controller.Controller;
import oracle.ideimpl.gallery.GalleryManagerImpl;

/**
 * The New gallery: keeps the registered elements; its controller runs File > New.
 */
public abstract class GalleryManager implements Controller
{
  private static GalleryManager _galleryManager;

  public static synchronized GalleryManager getGalleryManager()
  {
    if (_galleryManager == null)
      _galleryManager = new GalleryManagerImpl();
    return _galleryManager;
  }

  public abstract void registerGalleryElement(ElementInfo element);
}
