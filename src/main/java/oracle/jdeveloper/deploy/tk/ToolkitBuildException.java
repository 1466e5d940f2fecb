package oracle.jdeveloper.deploy.tk;

/**
 * No toolkit of the type asked for could be built.
 */
public class ToolkitBuildException extends RuntimeException
{
  public ToolkitBuildException(String message)
  {
    super(message);
  }

  public ToolkitBuildException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
