/*
 * Combines any number of PatternFilters with AND semantics: a path passes only when every list
 * includes it, and folder inferences are merged so that the strictest answer wins.
 */
package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Several filter lists together: a path is included when every list includes it.
 */
public class IntersectedFilters
{
  private final List<PatternFilters> _filters = new ArrayList<PatternFilters>();

  public IntersectedFilters()
  {
  }

  public IntersectedFilters(PatternFilters filters)
  {
    add(filters);
  }

  public void add(PatternFilters filters)
  {
    // Null lists are skipped, so the constructor accepts null and yields no filter.
    if (filters != null)
      _filters.add(filters);
  }

  public List<PatternFilters> getFilters()
  {
    // A copy, so callers cannot change the held lists.
    return new ArrayList<PatternFilters>(_filters);
  }

  public boolean isIncluded(String relativePath)
  {
    for (PatternFilters f : _filters)
      if (!f.isIncluded(relativePath))
        return false;
    // With no lists, every path is included.
    return true;
  }

  public TriStateBoolean inferFromFilters(String relativeDir)
  {
    // Starts at TRUE; any FALSE returns at once and any TRI_STATE lowers the result, so TRUE,
    // TRI_STATE, TRUE gives TRI_STATE, and an empty set gives TRUE.
    TriStateBoolean result = TriStateBoolean.TRUE;
    for (PatternFilters f : _filters)
    {
      TriStateBoolean t = f.inferFromFilters(relativeDir);
      if (t.isFalse())
        return t;
      if (t.isTriState())
        result = t;
    }
    return result;
  }
}
