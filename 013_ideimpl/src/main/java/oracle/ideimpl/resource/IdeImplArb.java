package oracle.ideimpl.resource;

import oracle.ide.resource.ArbBundle;

import javax.swing.Icon;

/**
 * String table; see ArbBundle.
 */
public final class IdeImplArb extends ArbBundle
{
  private static final IdeImplArb INSTANCE = new IdeImplArb();

  public static IdeImplArb getInstance()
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
