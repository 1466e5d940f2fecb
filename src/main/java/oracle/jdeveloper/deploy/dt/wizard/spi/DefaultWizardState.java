/*
 * Concrete wizard state holding one wizard Step and a fixed array of exit transitions. It adds
 * itself to the FSM as a start state when it has no parent, as a final state when it has no exit
 * transitions, and as an ordinary state otherwise. It then adds one transition per bound child,
 * leading to that child's state id. Its default state id is always null.
 */
package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.ide.util.Assert;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.Step;

public class DefaultWizardState
  extends AbstractWizardState
{
  /**
   * Shared empty array: a state built with it becomes a final state once it has a parent.
   */
  public static final Object[] NULL_TRANSITIONS =
    new Object[] { };

  Step step_;

  /**
   * The caller's array is stored as given, not copied.
   */
  final Object[] exitTransitions_;


  public DefaultWizardState(final Object stateId, final Object[] exitTransitions,
                            final Step step)
  {
    super(stateId);
    this.step_ = step;
    assert (exitTransitions != null);
    this.exitTransitions_ = exitTransitions;
  }


  public DefaultWizardState(final Object stateId, final Object[] exitTransitions)
  {
    this(stateId, exitTransitions, null);
  }


  public boolean containsExitTransition(final Object tran)
  {
    for (final Object o : exitTransitions_)
    {
      // Null entries are rejected only when assertions are enabled.
      assert (o != null);
      if (o.equals(tran))
        return true;
    }
    return false;
  }


  @Override
  protected void addState(final FSMBuilder builder)
  {
    // A state without a parent is treated as the root and is always added as a start state. Having
    // no exit transitions is only flagged, not prevented.
    if (getParentState() == null)
    {
      Assert.printStackTrace(exitTransitions_.length == 0, "Start State with no Transitions");
      addStartState(builder, getWizardStep(), getDefaultStateId());
    }
    else
    {
      if (exitTransitions_.length == 0)
        addFinalState(builder, getStateId(), getWizardStep());
      else
        addState(builder, getStateId(), getWizardStep(), getDefaultStateId());
    }
  }


  @Override
  protected void addTransitions(final FSMBuilder builder)
  {
    // Keys come out in binding order, so builder transitions are added in that order.
    for (final Object tran : boundStates_.keySet())
    {
      builder.addStateTrans(tran, boundStates_.get(tran).getStateId());
      if ("debug".equals(System.getProperty(WizardState.class.getName())))
        System.out.println("  Adding Transition(" + tran + "," +
                           boundStates_.get(tran).getStateId() + ")");
    }
  }


  public Step getWizardStep()
  {
    return step_;
  }


  public Object[] getExitTransitions()
  {
    return exitTransitions_;
  }


  public WizardState getBoundState(final Object exitTran)
  {
    synchronized (boundStates_)
    {
      return boundStates_.get(exitTran);
    }
  }


  /**
   * Because this is always null, resolveTransitions_ looks up only the declared exit transitions,
   * and bind accepts only those.
   */
  public Object getDefaultStateId()
  {
    return null;
  }


  public void setWizardStep(final Step step)
  {
    this.step_ = step;
  }
}
