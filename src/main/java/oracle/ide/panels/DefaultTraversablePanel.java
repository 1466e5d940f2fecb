package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.bali.ewt.help.HelpUtils;

/**
 * A panel that is a Traversable page: entering and leaving it does nothing unless a subclass
 * says so.
 */
public class DefaultTraversablePanel extends JPanel implements Traversable
{
  private String _helpID;

  public void onEntry(TraversableContext tc)
  {
  }

  public void onExit(TraversableContext tc) throws TraversalException
  {
  }

  public Component getComponent()
  {
    return this;
  }

  public String getHelpID()
  {
    return _helpID;
  }

  /** Also the help topic of the panel's components (F1 in a field of the page shows it). */
  public void setHelpID(String helpID)
  {
    _helpID = helpID;
    HelpUtils.setHelpID(this, helpID);
  }
}
