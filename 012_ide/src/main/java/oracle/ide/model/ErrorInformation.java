package oracle.ide.model;

/**
 * A problem met while working on a document, and how to tell the user.
 */
public class ErrorInformation
{
  public enum ActionType { REPORT, PROMPT }

  private final String _message;
  private final ActionType _actionType;

  public ErrorInformation(String message)
  {
    this(message, ActionType.REPORT);
  }

  public ErrorInformation(String message, ActionType actionType)
  {
    _message = message;
    _actionType = actionType;
  }

  public String getMessage()
  {
    return _message;
  }

  public ActionType getActionType()
  {
    return _actionType;
  }
}
