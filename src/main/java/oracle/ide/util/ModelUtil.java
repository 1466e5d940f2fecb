package oracle.ide.util;

import java.util.Collection;
import java.util.Map;

import oracle.javatools.util.Copyable;

/**
 * Comparisons (those of the utility library's ModelUtil) and deep copies of model values.
 */
public final class ModelUtil
{
  private ModelUtil()
  {
  }

  public static boolean hasLength(String s)
  {
    return oracle.javatools.util.ModelUtil.hasLength(s);
  }

  public static boolean areEqual(Object a, Object b)
  {
    return oracle.javatools.util.ModelUtil.areEqual(a, b);
  }

  /** A copy of a value: Copyables are copied, maps and collections element by element. */
  @SuppressWarnings("unchecked")
  public static Object deepCopy(Object source, Object target)
  {
    if (source == null)
      return null;
    if (source instanceof Copyable)
      return ((Copyable) source).copyTo(target);
    if (source instanceof Map)
    {
      Map t = target instanceof Map ? (Map) target : new java.util.HashMap();
      t.clear();
      for (Object o : ((Map) source).entrySet())
      {
        Map.Entry e = (Map.Entry) o;
        t.put(e.getKey(), deepCopy(e.getValue(), null));
      }
      return t;
    }
    if (source instanceof Collection)
    {
      Collection t = target instanceof Collection ? (Collection) target : new java.util.ArrayList();
      t.clear();
      for (Object o : (Collection) source)
        t.add(deepCopy(o, null));
      return t;
    }
    return source;
  }
}
