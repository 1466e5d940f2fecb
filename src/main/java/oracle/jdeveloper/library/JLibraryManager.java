package oracle.jdeveloper.library;

import oracle.ide.model.IdeSubject;

/**
 * Tells observers of library changes. Derived libraries are not looked up by their source URL
 * here, so none is kept.
 */
public class JLibraryManager extends IdeSubject
{
  private static final JLibraryManager INSTANCE = new JLibraryManager();

  public static JLibraryManager getInstance()
  {
    return INSTANCE;
  }

  public static void cacheDerivedLibrary( DerivedLibrary library )
  {
  }
}
