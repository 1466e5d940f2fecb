package oracle.jdeveloper.deploy;

import java.util.EventObject;

/**
 * A phase of a deployment: its shell and the sequence being run.
 */
public class DeployEvent extends EventObject
{
  private final int _currentSequence;

  public DeployEvent(DeployShell shell, int currentSequence)
  {
    super(shell);
    _currentSequence = currentSequence;
  }

  public DeployShell getShell()
  {
    return (DeployShell) getSource();
  }

  public int getCurrentSequence()
  {
    return _currentSequence;
  }
}
