/*
 * Static front for one shared bundle instance, serving keyed text, formatted text and integers by
 * integer key.
 */
package oracle.ide.resource;

/**
 * String table; see ArbBundle.
 */
public final class LogArb extends ArbBundle
{
  private static final LogArb INSTANCE = new LogArb();

  /**
   * Hands out the same instance the static methods use, for callers that need the bundle object
   * itself.
   */
  public static LogArb getInstance()
  {
    return INSTANCE;
  }

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }

  public static String format(int key, Object... args)
  {
    return INSTANCE.textFormat(key, args);
  }

  public static Integer getInteger(int key)
  {
    return INSTANCE.integer(key);
  }
}
