// Stand-in for the class-loader library: the version of a loader.
package oracle.classloader.util;

public final class VersionNumber
{
  private final String _text;

  public VersionNumber(String text)
  {
    _text = text;
  }

  public String toString()
  {
    return _text;
  }
}
