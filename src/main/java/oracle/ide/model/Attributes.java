package oracle.ide.model;

/**
 * A set of attribute bits of an element (see ElementAttributes).
 */
public interface Attributes
{
  boolean isSet(int attributes);

  void set(int attributes);

  void unset(int attributes);

  Attributes duplicate();
}
