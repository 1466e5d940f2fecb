/*
 * Gives static access to one shared bundle instance, returning its text for an integer key.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class ComponentArb extends ArbBundle
{
  private static final ComponentArb INSTANCE = new ComponentArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }
}
