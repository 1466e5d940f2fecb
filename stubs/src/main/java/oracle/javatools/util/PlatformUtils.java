// Stand-in for the utility library: facts about the operating system.
package oracle.javatools.util;

public final class PlatformUtils
{
  private PlatformUtils()
  {
  }

  public static boolean isWindows()
  {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
