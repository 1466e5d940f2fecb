package oracle.jdeveloper.deploy;

/**
 * A piece of deployment set-up run once the deployment design time is first needed.
 */
public interface DeployAddin
{
  void startup();
}
