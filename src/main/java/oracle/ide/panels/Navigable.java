package oracle.ide.panels;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A node of a dialog's page tree: a label, the class of its page (a Traversable) and child
 * nodes. The page is created on first use.
 */
public class Navigable
{
  /** Orders navigables by label. */
  public static final Comparator<Navigable> NAVIGABLE_COMPARATOR = new NavigableComparator(null);

  /** Orders navigables by label, the one with the given label first. */
  public static class NavigableComparator implements Comparator<Navigable>
  {
    private final String _first;

    public NavigableComparator(String firstLabel)
    {
      _first = firstLabel;
    }

    public int compare(Navigable a, Navigable b)
    {
      String la = String.valueOf(a.getShortLabel());
      String lb = String.valueOf(b.getShortLabel());
      if (_first != null && !la.equals(lb))
      {
        if (_first.equals(la))
          return -1;
        if (_first.equals(lb))
          return 1;
      }
      return la.compareToIgnoreCase(lb);
    }
  }

  private final String _label;
  private final Class _traversableClass;
  private final List<Navigable> _children = new ArrayList<Navigable>();
  private Traversable _traversable;

  public Navigable(String label, Class traversableClass)
  {
    _label = label;
    _traversableClass = traversableClass;
  }

  public String getShortLabel()
  {
    return _label;
  }

  public Class getTraversableClass()
  {
    return _traversableClass;
  }

  public void addChildNavigable(Navigable child)
  {
    _children.add(child);
  }

  public Navigable[] getChildNavigables()
  {
    return _children.toArray(new Navigable[_children.size()]);
  }

  /** The page, created from the traversable class on first use; null without a class. */
  public Traversable getTraversable()
  {
    if (_traversable == null && _traversableClass != null)
    {
      try
      {
        _traversable = (Traversable) _traversableClass.newInstance();
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot create the page " + _traversableClass.getName(), e);
      }
    }
    return _traversable;
  }

  public String toString()
  {
    return String.valueOf(_label);
  }
}
