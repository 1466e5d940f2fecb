package oracle.ide.migration;

import java.io.File;

/**
 * Migrates an extension's settings from an older system directory, by categories.
 */
public interface Migrator
{
  int[] getMigrationCategories();

  String getDescription(int category);

  boolean canMigrate(int category, File source);

  boolean isSelected(int category);

  void setSelected(int category, boolean selected);

  /** Migrates from the source to the destination directory; returns error messages or null. */
  String[] migrate(File source, File destination);
}
