/*
 * Static access to one shared string table, by integer key, as plain or formatted text.
 */
package oracle.jdevimpl.cmtimpl;

import oracle.ide.resource.ArbBundle;

/**
 * String table; see ArbBundle.
 */
public final class Res extends ArbBundle
{
  /**
   * Single instance that both static methods read from.
   */
  private static final Res INSTANCE = new Res();

  public static String getString( int key )
  {
    return INSTANCE.text( key );
  }

  /**
   * Fills args into the text found under the key.
   */
  public static String format( int key, Object... args )
  {
    return INSTANCE.textFormat( key, args );
  }
}
