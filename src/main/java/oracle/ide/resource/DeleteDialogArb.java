/*
 * Exposes one shared bundle instance through a static lookup of text by integer key.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class DeleteDialogArb extends ArbBundle
{
  private static final DeleteDialogArb INSTANCE = new DeleteDialogArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }
}
