package oracle.jdeveloper.deploy;

/**
 * A deployment failed; the source is what was being deployed, when known.
 */
public class DeployException extends Exception
{
  private final Object _source;

  public DeployException(String message)
  {
    this(message, (Object) null);
  }

  public DeployException(String message, Throwable cause)
  {
    super(message, cause);
    _source = null;
  }

  public DeployException(String message, Object source)
  {
    super(message);
    _source = source;
  }

  public Object getSource()
  {
    return _source;
  }
}
