/*
 * A single shared factory: create builds a shell, then runs each registered configurator on it in
 * registration order. If any configurator throws, create stops and no shell is returned.
 */
package oracle.jdeveloper.deploy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;

/**
 * Makes shells and lets the registered configurators set them up.
 */
public class DefaultDeployShellFactory implements DeployShellFactory
{
  /** Sets up each shell the factory makes. */
  public interface Configurator
  {
    void configure(DeployShell shell) throws DeployException;
  }

  private static final DefaultDeployShellFactory INSTANCE = new DefaultDeployShellFactory();

  /**
   * The list is copy-on-write, so registering during create does not disturb the loop, but a
   * configurator added mid-create does not configure that shell.
   */
  private final List<Configurator> _configurators = new CopyOnWriteArrayList<Configurator>();

  public static DefaultDeployShellFactory getInstance()
  {
    return INSTANCE;
  }

  public void registerConfigurator(Configurator configurator)
  {
    _configurators.add(configurator);
  }

  public DeployShell create(int deploySequence, Context context, DeployShell parent)
    throws DeployException
  {
    DeployShell shell = new DeployShell(deploySequence, context, parent, this);
    for (Configurator c : _configurators)
      c.configure(shell);
    return shell;
  }
}
