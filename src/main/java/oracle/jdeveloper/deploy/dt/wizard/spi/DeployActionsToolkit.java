/*
 * Holds the deploy commands offered for an element. The constructor copies the list, so later
 * changes to the caller's list do not show here.
 */
package oracle.jdeveloper.deploy.dt.wizard.spi;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.cmd.DeployCommand;

/**
 * The deploy actions offered for an element.
 */
public class DeployActionsToolkit
{
  private final List<DeployCommand> _actions;

  public DeployActionsToolkit(List<DeployCommand> actions)
  {
    _actions = new ArrayList<DeployCommand>(actions);
  }

  public List<DeployCommand> getAllActions()
  {
    return _actions;
  }
}
