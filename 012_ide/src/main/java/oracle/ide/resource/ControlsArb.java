package oracle.ide.resource;

import javax.swing.Icon;

/**
 * String table; see ArbBundle.
 */
public final class ControlsArb extends ArbBundle
{
  private static final ControlsArb INSTANCE = new ControlsArb();

  public static ControlsArb getInstance()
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

  public static Icon getIcon(int key)
  {
    return INSTANCE.icon(key);
  }
}
