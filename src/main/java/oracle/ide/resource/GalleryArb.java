/*
 * Gives static access to one shared bundle instance, returning its text for an integer key.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class GalleryArb extends ArbBundle
{
  private static final GalleryArb INSTANCE = new GalleryArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }
}
