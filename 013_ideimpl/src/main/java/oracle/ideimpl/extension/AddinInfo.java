package oracle.ideimpl.extension;

import javax.ide.extension.Extension;

/**
 * An addin named in a manifest (or registered by class name), with its load statistics.
 */
final class AddinInfo
{
  private final ClassLoader _loader;
  private final String _className;
  private final Extension _extension;
  private final int _line;
  private final boolean _hasUI;
  private final String _loadSet;
  private long _timeToLoad;
  private int _classesLoaded;
  private boolean _loaded;

  AddinInfo(ClassLoader loader, String className)
  {
    this(loader, className, null, 0, false, null);
  }

  AddinInfo(ClassLoader loader, String className, Extension extension, int line, boolean hasUI, String loadSet)
  {
    _loader = loader;
    _className = className;
    _extension = extension;
    _line = line;
    _hasUI = hasUI;
    _loadSet = loadSet;
  }

  String getClassName() { return _className; }

  ClassLoader getClassLoader() { return _loader; }

  /** The declaring extension; for an addin registered by name, a stand-in named by the class. */
  Extension getExtension()
  {
    return _extension != null ? _extension : new javax.ide.extension.spi.DefaultExtension(_className);
  }

  int getManifestLineNumber() { return _line; }

  /** True when the addin needs a UI, so it is skipped headless. */
  boolean hasUI() { return _hasUI; }

  String getLoadSet() { return _loadSet; }

  void addTimeToLoad(long millis) { _timeToLoad += millis; }

  long getTimeToLoad() { return _timeToLoad; }

  void setClassesLoaded(int n) { _classesLoaded = n; }

  void setLoaded(boolean loaded) { _loaded = loaded; }

  boolean isLoaded() { return _loaded; }
}
