/*
 * Supplies a DeploySummaryWizardState for a Profile as the wizard's closing fallback. It is built
 * only when a parent state exists and no state is yet bound to the parent's exit transition, so
 * the summary follows the last state that leads nowhere else.
 */
package oracle.jdevimpl.deploy.dt.wizard.spi;

import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.wizard.spi.AbstractWizardStateProvider;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeploySummaryWizardState;
import oracle.jdeveloper.deploy.dt.wizard.spi.WizardState;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.PrebuiltToolkit;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

public class DeploySummaryWizardStateProvider extends AbstractWizardStateProvider {
    
    public DeploySummaryWizardStateProvider() {
        super(DeploySummaryWizardState.class);
    }
    
    @Override
    public AbstractToolkitBuilder create(Element element,
                                         ToolkitContext tkContext,
                                         Class classOrIntf) {
        if (!(element instanceof Profile)) {
            return null;
        }
        
        WizardState parentState = getParentWizardState(tkContext.getIdeContext());
        // With no parent, the summary is never offered as the wizard's first state.
        if (parentState == null) {
            return null;
        }
        
        Object exitTran = getParentExitTransition(tkContext.getIdeContext());
        assert exitTran != null;
        
        // If another state already takes the exit transition, the summary does not replace it.
        if (parentState.getBoundState(exitTran) != null) {
            return null;
        }
        
        DeploySummaryWizardState newState = new DeploySummaryWizardState();
        return new PrebuiltToolkit(newState, tkContext);
    }
    
}
