// Stand-in for the help engine library (oracle.help): the loader of the images in help pages; an
// application installs its own as the default. Pages here are shown by JEditorPane, which loads its
// images itself, so the default loader is only kept.
package oracle.help.java.util;

public class ImageLoader
{
  private static ImageLoader _default = new ImageLoader();

  public static void setDefaultImageLoader(ImageLoader loader)
  {
    _default = loader;
  }
}
