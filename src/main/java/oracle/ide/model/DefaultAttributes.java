/*
 * Stores element attributes as bits of one int; callers pass masks, and set, unset and isSet act
 * on all bits of the mask at once.
 */
package oracle.ide.model;

/**
 * Attribute bits held in an int. Immutable attributes are allocated from the low bit up,
 * mutable ones from the high bit down.
 */
public class DefaultAttributes implements Attributes
{
  private int _bits;

  public DefaultAttributes()
  {
  }

  public DefaultAttributes(int attributes)
  {
    _bits = attributes;
  }

  public DefaultAttributes(DefaultAttributes attributes)
  {
    // A null source copies as no bits set.
    _bits = attributes != null ? attributes._bits : 0;
  }

  public static int minAttr()
  {
    return 1;
  }

  public static int maxAttr()
  {
    return 0x80000000;
  }

  public static int incAttr(int attr)
  {
    // Walks up from minAttr 1 to 2, 4 and so on; shifting maxAttr 0x80000000 once more gives 0.
    return attr << 1;
  }

  public static int decAttr(int attr)
  {
    // The unsigned shift turns 0x80000000 into 0x40000000; a signed shift would give 0xC0000000
    // and keep the top bit.
    return attr >>> 1;
  }

  /**
   * True only when every bit of the mask is set: bits 0b0101 with mask 0b0110 give false, and a
   * zero mask gives true.
   */
  public boolean isSet(int attributes)
  {
    return (_bits & attributes) == attributes;
  }

  public void set(int attributes)
  {
    _bits |= attributes;
  }

  public void unset(int attributes)
  {
    _bits &= ~attributes;
  }

  public int getAttributes()
  {
    return _bits;
  }

  public Attributes duplicate()
  {
    return new DefaultAttributes(this);
  }

  public boolean equals(Object o)
  {
    return o instanceof DefaultAttributes && ((DefaultAttributes) o)._bits == _bits;
  }

  public int hashCode()
  {
    return _bits;
  }
}
