package oracle.ideimpl.extension;

import javax.ide.extension.Extension;

/**
 * An addin named in a manifest (or registered by class name). Its load statistics are not kept.
 */
final class AddinInfo
{
  private final ClassLoader _loader;
  private final String _className;
  private final Extension _extension;
  private final boolean _hasUI;
  private final String _loadSet;

  AddinInfo(ClassLoader loader, String className)
  {
    this(loader, className, null, false, null);
  }

  AddinInfo(ClassLoader loader, String className, Extension extension, boolean hasUI, String loadSet)
  {
    _loader = loader;
    _className = className;
    _extension = extension;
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

  /** Manifest line numbers are not kept. */
  int getManifestLineNumber() { return 0; }

  /** True when the addin needs a UI, so it is skipped headless. */
  boolean hasUI() { return _hasUI; }

  String getLoadSet() { return _loadSet; }

  void addTimeToLoad(long millis) { }

  void setClassesLoaded(int n) { }

  void setLoaded(boolean loaded) { }
}
