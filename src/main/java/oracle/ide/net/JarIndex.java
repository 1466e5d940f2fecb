package oracle.ide.net;

/**
 * The entry names of an archive or folder, as {@link JarUtil#getJarIndex} read them.
 */
public class JarIndex
{
  private final String[] _entries;

  JarIndex(String[] entries)
  {
    _entries = entries;
  }

  public String[] getEntries()
  {
    return _entries.clone();
  }
}
