/*
 * Static front for one shared bundle instance that serves plain text, text filled with arguments,
 * and icons, each looked up by integer key.
 */
package oracle.ide.resource;

import javax.swing.Icon;

/**
 * String table; see ArbBundle.
 */
public final class IdeArb extends ArbBundle
{
  private static final IdeArb INSTANCE = new IdeArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }

  public static String format(int key, Object... args)
  {
    return INSTANCE.textFormat(key, args);
  }

  /**
   * Icons come from the same instance and key space as the strings.
   */
  public static Icon getIcon(int key)
  {
    return INSTANCE.icon(key);
  }
}
