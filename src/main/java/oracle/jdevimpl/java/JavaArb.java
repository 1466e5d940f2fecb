/*
 * Looks up strings by number through one shared bundle; format fills a string's placeholders with
 * the given arguments.
 */
package oracle.jdevimpl.java;

import oracle.ide.resource.ArbBundle;

/**
 * String table; see ArbBundle.
 */
public final class JavaArb extends ArbBundle
{
  private static final JavaArb INSTANCE = new JavaArb();

  public static String getString( int key )
  {
    return INSTANCE.text( key );
  }

  public static String format( int key, Object... args )
  {
    return INSTANCE.textFormat( key, args );
  }
}
