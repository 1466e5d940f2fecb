/*
 * Produces the DeployWizardBuilder by building the DeployWizardState toolkits for the IDE context
 * and starting the wizard from the first of them. Any ToolkitBuildException raised during that
 * lookup is rethrown wrapped in a new one that keeps the original as its cause.
 */
package oracle.jdevimpl.deploy.dt.wizard.spi;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployWizardBuilder;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployWizardState;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;
import oracle.jdeveloper.deploy.tk.ToolkitBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitProvider;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

public class DeployWizardBuilderProvider extends AbstractToolkitProvider {
    
    public DeployWizardBuilderProvider() {
        super(DeployWizardBuilder.class);
    }
    
    @Override
    public AbstractToolkitBuilder create(Element element,
                                         ToolkitContext tkContext,
                                         Class classOrIntf)
            throws ToolkitBuildException {
        
        // Toolkits are looked up by their class objects
        ToolkitRegistry registry = tkContext.getMainToolkitRegistry();
        try {
            Context ideContext = tkContext.getIdeContext();
            ToolkitBuilder builder =
                registry.getBuilder(ideContext, DeployWizardState.class);
            DeployWizardState[] startSteps =
                builder.narrowBuildToolkits(new DeployWizardState[0]);
            
            // More than one start state only prints a diagnostic, and the builder still uses index
            // 0, so the other states are ignored.
            Assert.println(startSteps.length > 1, "More than one start State");
            
            // An empty array makes this index fail with an array exception, which the catch below
            // does not handle.
            return new DeployWizardBuilder(tkContext, startSteps[0]);
        } catch (ToolkitBuildException e) {
            // The message text is fixed, and the detail of the failure travels in the wrapped
            // cause.
            String errMsg =
                String.format("A starting DeployWizardState state could not be constructed",
                              e);
            
            throw new ToolkitBuildException(errMsg, e);
        }
    }
}
