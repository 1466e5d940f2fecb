package oracle.ide.util;

/**
 * Facts about the running JDK.
 */
public final class JDK
{
  private JDK()
  {
  }

  /** The focus bug of old JDKs; not present on the JDKs this program runs on. */
  public static final boolean HAS_BUG_4390137 = false;
}
