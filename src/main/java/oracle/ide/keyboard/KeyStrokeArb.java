package oracle.ide.keyboard;

import oracle.ide.resource.ArbBundle;

/**
 * String table of the shortcut keys page; see ArbBundle.
 */
public final class KeyStrokeArb extends ArbBundle
{
  private static final KeyStrokeArb INSTANCE = new KeyStrokeArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }

  public static Integer getInteger(int key)
  {
    return INSTANCE.integer(key);
  }
}
