/*
 * Sorts a list in place, then removes later elements equal to the one before them.
 */
package oracle.ide.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtil
{
  private CollectionUtil()
  {
  }

  /** Sorts the list (natural order for a null comparator) and drops equal neighbours. */
  @SuppressWarnings("unchecked")
  public static void sortListAndEliminateDuplicates(List list, Comparator comparator)
  {
    // Sorting first puts equal elements next to each other, so one pass over neighbours removes
    // every duplicate; [b, a, b] becomes [a, b, b] and then [a, b].
    Collections.sort(list, comparator);
    Object prev = null;
    boolean first = true;
    for (Iterator i = list.iterator(); i.hasNext(); )
    {
      Object o = i.next();
      // The first element is only kept as prev; with no comparator, equality falls back to equals,
      // and the list's iterator must support remove.
      if (!first && (comparator != null ? comparator.compare(prev, o) == 0 : prev.equals(o)))
        i.remove();
      else
        prev = o;
      first = false;
    }
  }
}
