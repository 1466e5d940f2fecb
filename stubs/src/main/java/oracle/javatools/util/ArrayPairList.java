// Stand-in for the utility library: a list of pairs kept in an ArrayList.
package oracle.javatools.util;

import java.util.ArrayList;

public class ArrayPairList<F, S> extends ArrayList<Pair<F, S>> implements PairList<F, S>
{
  public int indexOfFirstType(F first)
  {
    for (int i = 0; i < size(); i++)
      if (get(i).getFirst() == first)
        return i;
    return -1;
  }
}
