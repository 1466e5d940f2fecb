// Stand-in for the utility library: a sorted set.
package oracle.javatools.util;

import java.util.TreeSet;

public class ArraySortedSet<E> extends TreeSet<E>
{
}
