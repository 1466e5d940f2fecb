package oracle.ide.resource;

/**
 * String table keyed by name; see ArbBundle.
 */
public final class ExtensionBundle extends ArbBundle
{
  private static final ExtensionBundle INSTANCE = new ExtensionBundle();

  public static String get(String key)
  {
    return INSTANCE.text(key);
  }
}
