package oracle.jdeveloper.deploy.meta;

/**
 * A target platform of a deployment.
 */
public class Platform
{
  private final String _name;

  public Platform(String name)
  {
    _name = name;
  }

  public String getLongLabel()
  {
    return _name;
  }

  public String toString()
  {
    return _name;
  }
}
