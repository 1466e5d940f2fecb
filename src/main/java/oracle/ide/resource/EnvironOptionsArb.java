/*
 * Exposes one shared bundle instance through a static lookup of text by integer key.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class EnvironOptionsArb extends ArbBundle
{
  private static final EnvironOptionsArb INSTANCE = new EnvironOptionsArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }
}
