package oracle.jdeveloper.deploy.dt.wizard.spi;

/**
 * A page of the deploy wizard.
 */
public class DeployWizardStep extends WizardStep
{
  public DeployWizardStep(Class traversableClass)
  {
    super(traversableClass);
  }
}
