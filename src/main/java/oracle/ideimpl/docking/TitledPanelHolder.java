package oracle.ideimpl.docking;

import oracle.ide.docking.Dockable;

/**
 * A dockable in a titled panel; remembers whether its floating window stays on top of the main
 * window.
 */
public class TitledPanelHolder extends DockableHolderImpl
{
  private Boolean _floatOnTop;

  public TitledPanelHolder(Dockable dockable)
  {
    super(dockable);
  }

  /** Null when never set. */
  public Boolean getFloatOnTop()
  {
    return _floatOnTop;
  }

  public void setFloatOnTop(Boolean floatOnTop)
  {
    _floatOnTop = floatOnTop;
  }

  public boolean isFloatOnTop()
  {
    return _floatOnTop == null || _floatOnTop.booleanValue();
  }
}
