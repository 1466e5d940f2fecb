package oracle.jdeveloper.deploy.common;

/**
 * A dependable that goes into an archive under a path.
 */
public interface ArchiveElement
{
  String getPathInArchive();

  void setPathInArchive(String path);
}
