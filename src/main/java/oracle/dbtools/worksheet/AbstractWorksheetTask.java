/*
 * Base for worksheet query tasks that keeps the latest status message and passes each one on to
 * one optional consumer. publishStatusMessage stores the text before notifying, so
 * getLastStatusMessage returns it even when no consumer is registered.
 */
package oracle.dbtools.worksheet;

import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;

public abstract class AbstractWorksheetTask<V>
  extends WorksheetQueryTask<V>
{
  protected IStatusMessageConsumer _statusMessageConsumer = null;
  protected String _lastStatusMessage = "";
  
  public AbstractWorksheetTask(String name, IRaptorTaskRunMode requestedRunMode)
  {
    super(name, requestedRunMode);
  }
  
  /**
   * True only for the insert, update, delete, select, merge and with subtypes; any other subtype
   * gives false. subType must be non-null because equals is called on it.
   */
  public final boolean isNotPLSQL(SQLCommand.StmtSubType subType)
  {
    return (subType.equals(SQLCommand.StmtSubType.G_S_INSERT)) || (subType.equals(SQLCommand.StmtSubType.G_S_UPDATE)) || (subType.equals(SQLCommand.StmtSubType.G_S_DELETE)) || (subType.equals(SQLCommand.StmtSubType.G_S_SELECT)) || (subType.equals(SQLCommand.StmtSubType.G_S_MERGE)) || (subType.equals(SQLCommand.StmtSubType.G_S_WITH));
  }
  
  public String getLastStatusMessage()
  {
    return _lastStatusMessage;
  }
  
  public void registerConsumer(IStatusMessageConsumer consumer)
  {
    // Only one consumer is held; a later call replaces the earlier one, and passing null stops
    // forwarding.
    _statusMessageConsumer = consumer;
  }
  
  public void publishStatusMessage(String message, Exception exc)
  {
    _lastStatusMessage = message;
    if (_statusMessageConsumer != null) {
      _statusMessageConsumer.setStatusMessage(message, exc);
    }
  }
}
