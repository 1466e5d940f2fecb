package oracle.jdeveloper.library;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.IdeSubject;

/**
 * Tells observers of library changes, and keeps the derived libraries by their source URL.
 */
public class JLibraryManager extends IdeSubject
{
  private static final JLibraryManager INSTANCE = new JLibraryManager();
  private static final Map<URL, DerivedLibrary> _derived = new HashMap<URL, DerivedLibrary>();

  public static JLibraryManager getInstance()
  {
    return INSTANCE;
  }

  public static void cacheDerivedLibrary( DerivedLibrary library )
  {
    synchronized ( _derived )
    {
      _derived.put( library.getSourceURL(), library );
    }
  }
}
