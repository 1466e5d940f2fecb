/*
 * Base for a tree of wizard states, where each state keeps an id, a parent link and an
 * insertion-ordered map from exit transition to the child state bound to it. bind links a child
 * under a transition and makes this state the child's parent. buildState then adds this state and
 * its outgoing transitions to an FSMBuilder before recursing into each bound child. Static helpers
 * store the current state and the exit transition on an IDE Context under fixed property keys, so
 * code resolving the next state can read them back.
 */
package oracle.jdeveloper.deploy.dt.wizard.spi;

import java.util.LinkedHashMap;

import oracle.ide.Context;
import oracle.ide.util.Assert;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.Step;

public abstract class AbstractWizardState
  implements WizardState
{
  final Object stateId_;
  WizardState parent_ = null;
  /**
   * Insertion order is kept, so buildState and subclasses visit bound states in the order they
   * were bound. Rebinding an existing transition replaces its state but keeps its original
   * position.
   */
  final LinkedHashMap<Object,WizardState> boundStates_ =
    new LinkedHashMap<Object,WizardState>();


  protected AbstractWizardState(final Object stateId)
  {
    super();
    // A null id is rejected only when Java assertions are enabled.
    assert (stateId != null);
    stateId_ = stateId;
  }


  public Object getStateId()
  {
    return stateId_;
  }


  public void setParentState(final WizardState parent)
  {
    // The diagnostic is raised when a parent is already set, but the assignment still happens and
    // the new parent replaces the old one.
    Assert.printStackTrace(parent_ != null, "Parent state being overwritten");
    parent_ = parent;
  }


  public WizardState getParentState()
  {
    return parent_;
  }


  public void bind(final Object exitTran, final WizardState state)
  {
    // The transition must be the default state id or one of this state's declared exit
    // transitions. This is checked only with assertions on.
    assert (exitTran.equals(getDefaultStateId()) || containsExitTransition(exitTran));
    // Locking the map keeps the put and the child's parent update together for readers that also
    // synchronize on boundStates_.
    synchronized (boundStates_)
    {
      boundStates_.put(exitTran, state);
      state.setParentState(this);
    }
  }

  private static final String CONTEXT_KEY_STATE =
    "Context.WizardState";

  public static WizardState findWizardState(final Context context)
  {
    return (WizardState)context.getProperty(CONTEXT_KEY_STATE);
  }

  public static void putWizardState(final Context context,
                                    final WizardState state)
  {
    // Null is turned into a property removal rather than stored.
    if (state == null)
      context.removeProperty(CONTEXT_KEY_STATE);
    else
      context.setProperty(CONTEXT_KEY_STATE, state);
  }

  private final static String CONTEXT_KEY_EXIT_TRAN =
    "Context.WizardStateExitTransition";

  public static Object findExitTransition(final Context context)
  {
    return context.getProperty(CONTEXT_KEY_EXIT_TRAN);
  }

  public static void putExitTransition(final Context context, final Object tran)
  {
    if (tran == null)
      context.removeProperty(CONTEXT_KEY_EXIT_TRAN);
    else
      context.setProperty(CONTEXT_KEY_EXIT_TRAN, tran);
  }

  public abstract boolean containsExitTransition(final Object exitTran);

  /**
   * The whole subtree under a root ends up in one builder: this state first, then its transitions,
   * then each bound state in binding order.
   */
  public void buildState(final FSMBuilder builder)
  {
    addState(builder);
    addTransitions(builder);
    for (final WizardState state : boundStates_.values())
      state.buildState(builder);
  }


  protected void addStartState(final FSMBuilder builder,
                               final Step step,
                               final Object defaultTran)
  {
    builder.newStartState(step, defaultTran);
    // Tracing prints only when the system property named after the WizardState class is exactly
    // "debug"; the other helpers use the same switch.
    if ("debug".equals(System.getProperty(WizardState.class.getName())))
      System.out.println("Adding StartState(" + step.getTraversableClass() +
                         "," + defaultTran + ")");
  }

  protected void addFinalState(final FSMBuilder builder,
                               final Object stateId,
                               final Step step)
  {
    builder.newFinalState(stateId, step);
    if ("debug".equals(System.getProperty(WizardState.class.getName())))
      System.out.println("Adding FinalState(" + stateId + "," +
                         step.getTraversableClass() + ")");
  }

  protected void addState(final FSMBuilder builder,
                          final Object stateId,
                          final Step step,
                          final Object defaultTran)
  {
    builder.newState(stateId, step, defaultTran, false);
    if ("debug".equals(System.getProperty(WizardState.class.getName())))
      System.out.println("Adding State(" + stateId + "," +
                         step.getTraversableClass() + "," + defaultTran + ")");
  }

  /**
   * Subclasses choose whether this state becomes a start, final or ordinary node by calling one of
   * the helpers above.
   */
  protected abstract void addState(final FSMBuilder builder);

  protected abstract void addTransitions(final FSMBuilder builder);
}
