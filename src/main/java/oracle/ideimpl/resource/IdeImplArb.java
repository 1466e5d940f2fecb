/*
 * One shared string table, reached through getInstance or by integer key through getString.
 */
package oracle.ideimpl.resource;

import oracle.ide.resource.ArbBundle;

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
}
