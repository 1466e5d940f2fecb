package oracle.ide.model;

import oracle.ide.net.URLPath;

/**
 * A folder shown for a directory relative to some root directories (e.g. a package under the
 * source roots).
 */
public interface RelativeDirectoryContextFolder extends Element
{
  /** The path below the roots, with '/' separators. */
  String getRelativePath();

  URLPath getRootDirectories();
}
