// Stand-in for the utility library: comparisons of model values.
package oracle.javatools.util;

public final class ModelUtil
{
  private ModelUtil()
  {
  }

  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }

  public static boolean areEqual(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean areDifferent(Object a, Object b)
  {
    return !areEqual(a, b);
  }

  /** Copies the source map into the target map (cleared first), copying Copyable values. */
  @SuppressWarnings("unchecked")
  public static java.util.Map deepCopy(java.util.Map source, java.util.Map target)
  {
    if (target == null)
      target = new java.util.HashMap();
    target.clear();
    if (source != null)
      for (Object o : source.entrySet())
      {
        java.util.Map.Entry e = (java.util.Map.Entry) o;
        Object v = e.getValue();
        target.put(e.getKey(), v instanceof Copyable ? ((Copyable) v).copyTo(null) : v);
      }
    return target;
  }
}
