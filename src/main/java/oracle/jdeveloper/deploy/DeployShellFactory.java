package oracle.jdeveloper.deploy;

import oracle.ide.Context;

/**
 * Makes the shell a deployment runs in; a shell made from another one is its child.
 */
public interface DeployShellFactory
{
  DeployShell create(int deploySequence, Context context, DeployShell parent) throws DeployException;
}
