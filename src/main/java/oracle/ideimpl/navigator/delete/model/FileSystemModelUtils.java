package oracle.ideimpl.navigator.delete.model;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File helpers of the delete handlers.
 */
public final class FileSystemModelUtils
{
  private FileSystemModelUtils()
  {
  }

  /** Deletes the folder's files and subfolders, then the folder itself. A null folder is skipped. */
  public static void deleteFolderRecursively(File folder, DeleteFileVisitor visitor)
  {
    if (folder == null || !folder.exists())
      return;
    File[] children = folder.listFiles();
    if (children != null)
    {
      for (File child : children)
      {
        if (child.isDirectory())
          deleteFolderRecursively(child, visitor);
        else
          visitor.visit(child);
      }
    }
    visitor.visit(folder);
  }

  /** True for an existing folder with nothing in it. */
  public static boolean isFolderEmpty(File folder)
  {
    String[] names = folder != null ? folder.list() : null;
    return names != null && names.length == 0;
  }

  public static File urlToFile(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }
}
