/*
 * Static front for one shared bundle: getString returns keyed text, and format fills keyed text
 * with arguments.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class NetArb extends ArbBundle
{
  private static final NetArb INSTANCE = new NetArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }

  public static String format(int key, Object... args)
  {
    return INSTANCE.textFormat(key, args);
  }
}
