/*
 * Keeps the selected categories in a set and accepts any category for migration when the source is
 * an existing directory.
 */
package oracle.ide.migration;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * A Migrator with one category per settings file it copies.
 */
public abstract class XMLMigrator implements Migrator
{
  /**
   * Boxed category numbers, so selecting one twice has no extra effect.
   */
  private final Set<Integer> _selected = new HashSet<Integer>();

  public boolean isSelected(int category)
  {
    return _selected.contains(category);
  }

  public void setSelected(int category, boolean selected)
  {
    if (selected)
      _selected.add(category);
    else
      _selected.remove(category);
  }

  public boolean canMigrate(int category, File source)
  {
    return source != null && source.isDirectory();
  }
}
