package oracle.ideimpl.navigator.delete.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;

/**
 * Deletes the files and folders it visits and keeps the URLs of those it could not delete.
 */
public class DeleteFileVisitor
{
  private final List<URL> _undeleted = new ArrayList<URL>();

  /** Deletes the file (a folder only once it is empty); false when it stays. */
  public boolean visit(File file)
  {
    if (file.delete() || !file.exists())
      return true;
    _undeleted.add(URLFactory.newFileURL(file));
    return false;
  }

  public List<URL> getUndeleted()
  {
    return _undeleted;
  }
}
