/*
 * Fills in a wizard state's step and child states by asking a toolkit registry for WizardStep or
 * WizardState toolkits. Each lookup builds a new Context from the toolkit's IDE context and
 * records the current state on it, plus the exit transition being resolved when there is one. The
 * provider building the next state reads these back through getParentWizardState and
 * getParentExitTransition. Two NarrowBuilder variants pick the main or the SPI registry, and the
 * plain and spi-prefixed methods differ only in that choice. Only the first result of each lookup
 * is used.
 */
package oracle.jdeveloper.deploy.dt.wizard.spi;

import java.util.Arrays;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.dt.wizard.res.Bundle;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;
import oracle.jdeveloper.deploy.tk.ToolkitBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitProvider;
import oracle.jdeveloper.deploy.tk.spi.SpiToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

abstract public class AbstractWizardStateProvider
  extends AbstractToolkitProvider
{
  public AbstractWizardStateProvider(final Class<? extends WizardState> stateClass)
  {
    super(stateClass);
  }


  protected void resolveStep(final WizardState current,
                             final Element element,
                             final ToolkitContext tkContext,
                             final Class<? extends WizardStep> stepType) throws ToolkitBuildException
  {
    final NarrowBuilder<WizardStep> builder =
      new MainTkRegistryNarrowBuilder<WizardStep>(tkContext, new WizardStep[0]);
    resolveStep_(builder, current, element, tkContext, stepType);
  }


  protected void spiResolveStep(final WizardState current,
                                final Element element,
                                final ToolkitContext tkContext,
                                final Class<? extends WizardStep> stepType) throws ToolkitBuildException
  {
    final NarrowBuilder<WizardStep> builder =
      new SpiTkRegistryNarrowBuilder<WizardStep>(tkContext, new WizardStep[0]);
    resolveStep_(builder, current, element, tkContext, stepType);
  }


  private void resolveStep_(final NarrowBuilder<WizardStep> builder,
                            final WizardState current,
                            final Element element,
                            final ToolkitContext tkContext,
                            final Class<? extends WizardStep> stepType) throws ToolkitBuildException
  {
    // The state is put on a new Context built from the toolkit's IDE context, not on that IDE
    // context itself.
    final Context newIdeContext = new Context(tkContext.getIdeContext());
    AbstractWizardState.putWizardState(newIdeContext, current);
    try
    {
      final WizardStep[] steps = builder.build(element, newIdeContext, stepType);
      assert (steps.length > 0);
      // Only the first step is kept. More than one result triggers a diagnostic naming the state.
      Assert.printStackTrace(steps.length > 1,
                             "More than one step returned for state=" +
                             current.getStateId());
      current.setWizardStep(steps[0]);
    }
    catch (ToolkitBuildException e)
    {
      // A build failure is ignored when the state already has a step, such as one passed to the
      // DefaultWizardState constructor. It is rethrown with a localized message only when no step
      // exists.
      if (current.getWizardStep() == null)
      {
        final String errorMsg =
          String.format(Bundle.get("ABS_WIZARD_STATE_STEP_RESOLVE_ERROR"),
                        current.getStateId());
        throw new ToolkitBuildException(errorMsg, e);
      }
    }
  }


  /**
   * Resolves every declared exit transition, then the default state id if it is non-null and not
   * among them. Example: with exits {next, skip} and default "next", only next and skip are looked
   * up; with default "done", a third lookup resolves "done".
   */
  protected void resolveTransitions_(final NarrowBuilder<WizardState> builder,
                                     final WizardState current,
                                     final Element element,
                                     final ToolkitContext tkContext,
                                     final Class<? extends WizardState> type) throws ToolkitBuildException
  {
    final Object defaultState = current.getDefaultStateId();
    // A null default counts as already resolved, so no extra lookup is made for it.
    boolean defaultStateResolved = (defaultState == null);
    for (final Object tran : current.getExitTransitions())
    {
      resolveTransition_(builder, current, element, tran, tkContext, type);
      // Once a match is found, the flag stays true for the remaining transitions.
      if (!defaultStateResolved)
        defaultStateResolved = tran.equals(defaultState);
    }
    if (!defaultStateResolved)
    {
      resolveTransition_(builder, current, element, defaultState, tkContext, type);
    }
  }


  protected void resolveTransitions(final WizardState current,
                                    final Element element,
                                    final ToolkitContext tkContext,
                                    final Class<? extends WizardState> type) throws ToolkitBuildException
  {
    final NarrowBuilder<WizardState> builder =
      new MainTkRegistryNarrowBuilder<WizardState>(tkContext, new WizardState[0]);
    resolveTransitions_(builder, current, element, tkContext, type);
  }


  protected void spiResolveTransitions(final WizardState current,
                                       final Element element,
                                       final ToolkitContext tkContext,
                                       final Class<? extends WizardState> type) throws ToolkitBuildException
  {
    final NarrowBuilder<WizardState> builder =
      new SpiTkRegistryNarrowBuilder<WizardState>(tkContext, new WizardState[0]);
    resolveTransitions_(builder, current, element, tkContext, type);
  }


  /**
   * Returns the state that resolveStep_ or resolveTransition_ stored on the context handed to the
   * toolkit lookup.
   */
  protected WizardState getParentWizardState(final Context ideContext)
  {
    return AbstractWizardState.findWizardState(ideContext);
  }


  /**
   * Returns the transition that resolveTransition_ stored; a step lookup stores none.
   */
  protected Object getParentExitTransition(final Context ideContext)
  {
    return AbstractWizardState.findExitTransition(ideContext);
  }



  private void resolveTransition_(final NarrowBuilder<WizardState> builder,
                                  final WizardState current,
                                  final Element element,
                                  final Object tran,
                                  final ToolkitContext tkContext,
                                  final Class<? extends WizardState> type)
  {
    // Already bound transitions are skipped, so repeated resolution, or a default id equal to a
    // bound transition, does not build a second child.
    if (current.getBoundState(tran) != null)
    {
      Assert.println("Transition " + tran + " in state " + current.getStateId() +
                     " already resolved");
      return;
    }
    final Context newIdeContext = new Context(tkContext.getIdeContext());
    AbstractWizardState.putWizardState(newIdeContext, current);
    // The next provider sees both which state it hangs under and through which transition.
    AbstractWizardState.putExitTransition(newIdeContext, tran);
    try
    {
      final WizardState[] states = builder.build(element, newIdeContext, type);
      assert(states.length > 0);
      // Only the first state is bound; more than one result triggers a diagnostic naming the state
      // and transition.
      Assert.println(states.length > 1,
                     "More than one state returned for state=" +
                     current.getStateId() + ", exittransition=" + tran);
      current.bind(tran, states[0]);
    }
    catch (ToolkitBuildException e)
    {
      // Unlike step resolution, a failed transition lookup is always rethrown. The message names
      // the transition and the state id, and the original exception is kept as the cause.
      final String errMsg =
        String.format(Bundle.get("ABS_WIZARD_STATE_TRANSITION_RESOLVE_ERROR"),
                      tran, current.getStateId());
      throw new ToolkitBuildException(errMsg, e);
    }
  }


  /**
   * Gets a single ToolkitBuilder from the main registry and lets it narrow its toolkits into an
   * array, passing ret_ as the template.
   */
  private class MainTkRegistryNarrowBuilder<T>
    implements NarrowBuilder<T>
  {
    final ToolkitRegistry tkReg_;
    final T[] ret_;

    MainTkRegistryNarrowBuilder(final ToolkitContext context, final T[] ret)
    {
      super();
      this.tkReg_ = context.getMainToolkitRegistry();
      this.ret_ = ret;
    }

    public T[] build(final Element element, final Context context, final Class<? extends T> type)
    {
      final ToolkitBuilder b = tkReg_.getBuilder(element, context, type);
      return b.narrowBuildToolkits(ret_);
    }
  }


  /**
   * Creates builders from the SPI registry, narrows them, then collects each remaining builder's
   * toolkit.
   */
  private class SpiTkRegistryNarrowBuilder<T>
    implements NarrowBuilder<T>
  {
    final SpiToolkitRegistry tkReg_;
    final T[] ret_;

    SpiTkRegistryNarrowBuilder(final ToolkitContext tkContext, final T[] ret)
    {
      super();
      this.tkReg_ = tkContext.getSpiToolkitRegistry();
      this.ret_ = ret;
    }

    public T[] build(final Element element, final Context context, final Class<? extends T> type)
    {
      AbstractToolkitBuilder[] atbs = tkReg_.createBuilder(element, context, type);
      atbs = tkReg_.narrow(atbs);
      // copyOf on the empty template yields a new array of the template's runtime type. For
      // example, two builders give a WizardStep[] of length 2 holding nulls until the loop fills
      // it.
      final T[] steps = Arrays.copyOf(ret_, atbs.length);
      for (int i = 0; i < atbs.length; ++i)
        steps[i] = (T)atbs[i].getToolkit();
      return steps;
    }
  }


  /**
   * Lets the resolve methods share one code path whichever registry supplies the toolkits.
   */
  interface  NarrowBuilder<T>
  {
    public T[] build(final Element element, final Context context, final Class<? extends T> type);
  }
}
