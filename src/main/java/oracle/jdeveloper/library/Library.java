package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

/**
 * A library: a named class path.
 */
public interface Library
{
  URLPath getClassPath();

  boolean isLocked();
}
