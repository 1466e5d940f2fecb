package oracle.ide.cmd;

import oracle.ide.model.Node;

/**
 * A command whose nodes are recorded in the local history before and after it runs.
 */
public interface HistoryGeneratingCommand
{
  /** The nodes whose state the history keeps. */
  public Node[] getHistoriedNodes();

  /** Whether the dirty state of the nodes is recorded before the command runs. */
  public boolean isGeneratePrecedingState();

  /** The label of the history entry. */
  public String getName();
}
