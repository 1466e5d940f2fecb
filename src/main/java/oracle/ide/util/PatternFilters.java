package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * An ordered list of include and exclude patterns kept in a HashStructure. A path is included
 * when the last pattern it matches is an include; with no match, it is included only when
 * there is no include pattern at all.
 */
public class PatternFilters extends HashStructureAdapter
{
  private static final String FILTERS = "filters";

  protected PatternFilters(HashStructure hash)
  {
    super(hash);
  }

  public static PatternFilters getInstance(HashStructure hash)
  {
    return new PatternFilters(hash);
  }

  public PatternFilter[] getFilters()
  {
    List<PatternFilter> list = new ArrayList<PatternFilter>();
    ListStructure l = _hash.getListStructure(FILTERS);
    if (l != null)
    {
      for (Object o : l)
      {
        HashStructure h = (HashStructure) o;
        String p = h.getString("pattern");
        list.add(h.getBoolean("include", true) ? PatternFilter.newInclude(p) : PatternFilter.newExclude(p));
      }
    }
    return list.toArray(new PatternFilter[list.size()]);
  }

  public void setFilters(PatternFilter[] filters)
  {
    ListStructure l = _hash.getOrCreateListStructure(FILTERS);
    l.clear();
    for (PatternFilter f : filters)
      add(l, f);
  }

  private static void add(ListStructure l, PatternFilter f)
  {
    HashStructure h = HashStructure.newInstance();
    h.putString("pattern", f.getPattern());
    h.putBoolean("include", f.isInclude());
    l.add(h);
  }

  public void addInclude(String pattern)
  {
    add(_hash.getOrCreateListStructure(FILTERS), PatternFilter.newInclude(pattern));
  }

  public void addExclude(String pattern)
  {
    add(_hash.getOrCreateListStructure(FILTERS), PatternFilter.newExclude(pattern));
  }

  public boolean isIncluded(String relativePath)
  {
    PatternFilter[] filters = getFilters();
    boolean included = true;
    for (PatternFilter f : filters)
      if (f.isInclude())
        included = false;
    for (PatternFilter f : filters)
      if (f.matches(relativePath))
        included = f.isInclude();
    return included;
  }

  /** Whether what lies below a folder is included: TRUE all, FALSE none, TRI_STATE some. */
  public TriStateBoolean inferFromFilters(String relativeDir)
  {
    String dir = relativeDir.endsWith("/") || relativeDir.length() == 0 ? relativeDir : relativeDir + "/";
    boolean included = isIncluded(dir + "x");
    for (PatternFilter f : getFilters())
    {
      if (f.isInclude() != included && (f.getPattern().startsWith(dir) || f.getPattern().startsWith("**")))
        return TriStateBoolean.TRI_STATE;
    }
    return TriStateBoolean.valueOf(included);
  }
}
