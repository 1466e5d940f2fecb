/*
 * Three shared constants stand for true, false and a mixed state, told apart by a private int
 * code. valueOf maps a boolean onto the first two.
 */
package oracle.ide.util;

/**
 * True, false or both (some of a group true, some false).
 */
public final class TriStateBoolean
{
  public static final TriStateBoolean TRUE = new TriStateBoolean(1);
  public static final TriStateBoolean FALSE = new TriStateBoolean(0);
  public static final TriStateBoolean TRI_STATE = new TriStateBoolean(2);

  /**
   * 1, 0 or 2; the private constructor leaves only the three constants, so == compares them.
   */
  private final int _value;

  private TriStateBoolean(int value)
  {
    _value = value;
  }

  public static TriStateBoolean valueOf(boolean b)
  {
    return b ? TRUE : FALSE;
  }

  public boolean isTrue() { return _value == 1; }

  public boolean isFalse() { return _value == 0; }

  public boolean isTriState() { return _value == 2; }
}
