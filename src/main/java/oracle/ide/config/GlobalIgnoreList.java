/*
 * Keeps a per-instance list of exclude patterns that can be copied into another instance and
 * compared by that list alone, plus one class-wide list to which each pattern is added once.
 */
package oracle.ide.config;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.util.Copyable;

/**
 * Patterns of files the program ignores everywhere (Ant-style path patterns): the ones addins
 * register and the user's. Kept as "global-ignore-list" settings.
 */
public class GlobalIgnoreList implements Copyable
{
  private static final List<String> _registeredFilters = new ArrayList<String>();

  private List<String> _excludes = new ArrayList<String>();

  public GlobalIgnoreList()
  {
  }

  /**
   * Synchronized on the class so that two callers adding the same pattern at once still leave a
   * single entry.
   */
  public static synchronized void registerExcludeFilter(String pattern)
  {
    if (!_registeredFilters.contains(pattern))
      _registeredFilters.add(pattern);
  }

  /**
   * Returns the held list itself, so a caller's changes change this object.
   */
  public List<String> getExcludes()
  {
    return _excludes;
  }

  public void setExcludes(List<String> excludes)
  {
    _excludes = excludes;
  }

  public Object copyTo(Object target)
  {
    // A null target gets a new instance; any other target is overwritten and returned.
    GlobalIgnoreList copy = target != null ? (GlobalIgnoreList) target : new GlobalIgnoreList();
    copy._excludes = new ArrayList<String>(_excludes);
    return copy;
  }

  public boolean equals(Object o)
  {
    return o instanceof GlobalIgnoreList && _excludes.equals(((GlobalIgnoreList) o)._excludes);
  }

  public int hashCode()
  {
    return _excludes.hashCode();
  }
}
