package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.ide.wizard.Step;

/**
 * The page of a wizard state.
 */
public class WizardStep extends Step
{
  public WizardStep(Class traversableClass)
  {
    super(traversableClass);
  }
}
