package oracle.ide.model;

/**
 * A problem met while working on a document (the action type is accepted but not used here).
 */
public class ErrorInformation
{
  public enum ActionType { REPORT, PROMPT }

  private final String _message;

  public ErrorInformation(String message)
  {
    this(message, ActionType.REPORT);
  }

  public ErrorInformation(String message, ActionType actionType)
  {
    _message = message;
  }

  public String getMessage()
  {
    return _message;
  }
}
