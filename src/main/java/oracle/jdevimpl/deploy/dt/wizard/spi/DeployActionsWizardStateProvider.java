/*
 * Contributes a DeployActionsWizardState for a Profile, but only when the single deploy-actions
 * toolkit has at least one action. The state is built when there is no parent wizard state, or
 * when the parent's exit transition names this state's id; in every other case no toolkit is
 * returned. The new state has its step and its onward transitions resolved through the toolkit
 * registry and is then wrapped as a prebuilt toolkit.
 */
package oracle.jdevimpl.deploy.dt.wizard.spi;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.wizard.spi.AbstractWizardStateProvider;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployActionsToolkit;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployActionsWizardState;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployWizardState;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployWizardStep;
import oracle.jdeveloper.deploy.dt.wizard.spi.WizardState;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;
import oracle.jdeveloper.deploy.tk.ToolkitBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.PrebuiltToolkit;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

public class DeployActionsWizardStateProvider extends AbstractWizardStateProvider {
    
    public DeployActionsWizardStateProvider() {
        super(DeployActionsWizardState.class);
    }
    
    @Override
    public AbstractToolkitBuilder create(Element element,
                                         ToolkitContext tkContext,
                                         Class classOrIntf)
            throws ToolkitBuildException {
        // A null result means this provider contributes nothing for the element.
        if (!(element instanceof Profile)) {
            return null;
        }
        
        Context ideContext = tkContext.getIdeContext();
        WizardState parentState = getParentWizardState(ideContext);
        Object parentTransition = getParentExitTransition(ideContext);
        
        // With no parent this state may start the wizard; otherwise the parent must be leaving
        // toward exactly this state.
        if (parentState != null &&
            !DeployActionsWizardState.STATE_ID.equals(parentTransition)) {
            return null;
        }
        
        ToolkitRegistry reg = tkContext.getMainToolkitRegistry();
        ToolkitBuilder builder =
            reg.getBuilder(ideContext, DeployActionsToolkit.class);
        DeployActionsToolkit[] deployActionTks =
            builder.narrowBuildToolkits(new DeployActionsToolkit[0]);
        
        // Exactly one actions toolkit is expected, and index 0 is read below without a further
        // check.
        assert deployActionTks.length == 1;
        
        // An empty action list means there is nothing for the state to show, so it is skipped
        // after a diagnostic message.
        if (deployActionTks[0].getAllActions().size() == 0) {
            // No deploy actions: no wizard state is contributed
            Assert.println("No deploy actions for " +
                           ideContext.getElement() +
                           ":" +
                           ideContext.getElement().getShortLabel());
            return null;
        }
        
        DeployActionsToolkit deployActions = deployActionTks[0];
        
        DeployActionsWizardState newState = new DeployActionsWizardState(deployActions);
        // The step is resolved against DeployWizardStep toolkits and the transitions against
        // DeployWizardState toolkits, both before the state is wrapped.
        resolveStep(newState, element, tkContext, DeployWizardStep.class);
        resolveTransitions(newState, element, tkContext, DeployWizardState.class);
        
        return new PrebuiltToolkit(newState, tkContext);
    }
}
