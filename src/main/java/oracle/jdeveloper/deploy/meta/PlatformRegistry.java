package oracle.jdeveloper.deploy.meta;

/**
 * The known platforms; this program registers none, so there is no default.
 */
public final class PlatformRegistry
{
  private PlatformRegistry()
  {
  }

  public static Platform getDefaultPlatform()
  {
    return null;
  }
}
