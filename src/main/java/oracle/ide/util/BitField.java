/*
 * Static bit-mask helpers over int values.
 */
package oracle.ide.util;

public final class BitField
{
  private BitField()
  {
  }

  public static boolean isSet(int bits, int mask)
  {
    // Every bit of the mask must be set: bits 0b0110 with mask 0b0011 gives 0b0010, not the mask,
    // so false.
    return (bits & mask) == mask;
  }

  public static int unset(int bits, int mask)
  {
    return bits & ~mask;
  }
}
