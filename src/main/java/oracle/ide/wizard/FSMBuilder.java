package oracle.ide.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the state machine of a wizard: states with their steps and the transitions between them.
 * Transitions added after a state leave from that state.
 */
public class FSMBuilder
{
  /** A state of the wizard. */
  public static final class State
  {
    final Object id;
    final Step step;
    final Object defaultTransition;
    final boolean isFinal;
    final Map<Object, Object> transitions = new HashMap<Object, Object>();

    State(Object id, Step step, Object defaultTransition, boolean isFinal)
    {
      this.id = id;
      this.step = step;
      this.defaultTransition = defaultTransition;
      this.isFinal = isFinal;
    }

    public Step getStep()
    {
      return step;
    }

    public boolean isFinal()
    {
      return isFinal;
    }
  }

  private static final Object START = new Object();

  private final Map<Object, State> _states = new LinkedHashMap<Object, State>();
  private State _current;

  public void newStartState(Step step, Object defaultTransition)
  {
    add(new State(START, step, defaultTransition, false));
  }

  public void newState(Object stateId, Step step, Object defaultTransition, boolean isFinal)
  {
    add(new State(stateId, step, defaultTransition, isFinal));
  }

  public void newFinalState(Object stateId, Step step)
  {
    add(new State(stateId, step, null, true));
  }

  private void add(State state)
  {
    _states.put(state.id, state);
    _current = state;
  }

  public State getStartState()
  {
    return _states.get(START);
  }

  /** The state the state's default transition (else its only one) leads to, or null. */
  public State next(State state)
  {
    Object target = state.transitions.get(state.defaultTransition);
    if (target == null && state.transitions.size() == 1)
      target = state.transitions.values().iterator().next();
    return target != null ? _states.get(target) : null;
  }

  /** From the last added state, the transition leads to the state with the id. */
  public void addStateTrans(Object transition, Object stateId)
  {
    _current.transitions.put(transition, stateId);
  }
}
