/*
 * Lets a content set take a file only when the project has a set under this key and the URL is
 * non-null and not a directory path.
 */
package oracle.ide.model;

import java.net.URL;

import oracle.ide.net.URLFileSystem;

/**
 * Decides which files a content set takes.
 */
public class ContentSetHelper
{
  private final String _key;

  public ContentSetHelper(String key)
  {
    _key = key;
  }

  public boolean canAddContent(URL url, ProjectContent projectContent)
  {
    ContentSet cs = projectContent.getContentSet(_key);
    return cs != null && url != null && !URLFileSystem.isDirectoryPath(url);
  }
}
