package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.Step;

/**
 * A state of a wizard: its page (step), the transitions it leaves by and the states bound to
 * them; buildState adds the state and those below it to a wizard state machine.
 */
public interface WizardState
{
  Object getStateId();

  WizardState getParentState();

  void setParentState(WizardState parent);

  Step getWizardStep();

  void setWizardStep(Step step);

  Object[] getExitTransitions();

  /** The transition taken by default, or null. */
  Object getDefaultStateId();

  void bind(Object exitTransition, WizardState state);

  WizardState getBoundState(Object exitTransition);

  void buildState(FSMBuilder builder);
}
