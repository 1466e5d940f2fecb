package oracle.ide;

/**
 * The program's version constants.
 */
public final class Version
{
  private Version()
  {
  }

  /** The version number; the default system directory is named "system" + VER. */
  public static final String VER = "1.0.0";

  public static final String BUILD_LABEL = "1.0.0";

  /** Not 0 in a debug build. */
  public static final int DEBUG_BUILD = 0;

  /** The namespace written as the version of current project files. */
  public static final String BASE_NAMESPACE_URI = "http://xmlns.oracle.com/ide/project";
}
