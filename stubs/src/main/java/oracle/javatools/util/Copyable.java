// Stand-in for the utility library: an object that copies its state into another (or a new) object.
package oracle.javatools.util;

public interface Copyable
{
  /** Copies this into target (a new object when target is null) and returns the copy. */
  Object copyTo(Object target);
}
