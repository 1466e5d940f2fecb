/*
 * Static access to one shared string table: text, formatted text, integers and icons, each looked
 * up by integer key.
 */
package oracle.jdevimpl.deploy.res;

import javax.swing.Icon;

import oracle.ide.resource.ArbBundle;

/**
 * String table; see ArbBundle.
 */
public final class DtArb extends ArbBundle
{
  /**
   * The one instance that all four static accessors read from.
   */
  private static final DtArb INSTANCE = new DtArb();

  public static String getString(int key)
  {
    return INSTANCE.text(key);
  }

  /**
   * Fills args into the text found under the key.
   */
  public static String format(int key, Object... args)
  {
    return INSTANCE.textFormat(key, args);
  }

  public static Integer getInteger(int key)
  {
    return INSTANCE.integer(key);
  }

  public static Icon getIcon(int key)
  {
    return INSTANCE.icon(key);
  }
}
