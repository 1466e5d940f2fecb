package oracle.ideimpl.migration;

import javax.ide.util.MetaClass;

/**
 * A migrator class named in a manifest, with the loader that loads it.
 */
final class MigrationClassInfo
{
  private final String _className;
  private final MetaClass _metaClass;

  MigrationClassInfo(String className, MetaClass metaClass)
  {
    _className = className;
    _metaClass = metaClass;
  }

  String getClassName()
  {
    return _className;
  }

  MetaClass getMetaClass()
  {
    return _metaClass;
  }

  public boolean equals(Object o)
  {
    return o instanceof MigrationClassInfo && _className.equals(((MigrationClassInfo) o)._className);
  }

  public int hashCode()
  {
    return _className.hashCode();
  }
}
