// Stand-in for the utility library: a list of pairs.
package oracle.javatools.util;

import java.util.List;

public interface PairList<F, S> extends List<Pair<F, S>>
{
  /** The index of the first pair whose first value is the given one (by identity), or -1. */
  int indexOfFirstType(F first);
}
