package oracle.jdeveloper.deploy.dt.wizard.res;

import oracle.ide.resource.ArbBundle;

/**
 * String table keyed by name; see ArbBundle.
 */
public final class Bundle extends ArbBundle
{
  private static final Bundle INSTANCE = new Bundle();

  public static String get(String key)
  {
    return INSTANCE.text(key);
  }
}
