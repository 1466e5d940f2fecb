package oracle.ide.ceditor.options;

import oracle.ide.resource.ArbBundle;

/**
 * String table of the code editor options; see ArbBundle.
 */
public final class OptionsArb extends ArbBundle
{
  private static final OptionsArb INSTANCE = new OptionsArb();

  public static String format(int key, Object... args)
  {
    return INSTANCE.textFormat(key, args);
  }
}
