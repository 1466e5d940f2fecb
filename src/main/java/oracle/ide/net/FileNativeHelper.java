package oracle.ide.net;

import java.io.File;

/**
 * Native file operations, when the native library is loaded; none by default.
 */
public abstract class FileNativeHelper
{
  /** Without the native library: not loaded, so callers list files through URLFileSystem. */
  private static FileNativeHelper _instance = new FileNativeHelper()
  {
    public boolean isLoaded()
    {
      return false;
    }

    public URLFileSystem.FileInfo[] ls(File dir)
    {
      return null;
    }
  };

  public static FileNativeHelper getInstance()
  {
    return _instance;
  }

  public static void setFileNativeHelper(FileNativeHelper helper)
  {
    _instance = helper;
  }

  public abstract boolean isLoaded();

  public abstract URLFileSystem.FileInfo[] ls(File dir);
}
