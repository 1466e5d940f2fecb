package oracle.jdeveloper.deploy;

import oracle.ide.Context;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;
import oracle.jdevimpl.deploy.fwk.ListenerSupport;

/**
 * The deployment engine, through the manager the deployment addin installs.
 */
public final class DeploymentManager
{
  private static DeploymentManagerImpl _manager;

  private DeploymentManager()
  {
  }

  public static void setDeploymentManager(DeploymentManagerImpl manager)
  {
    _manager = manager;
  }

  public static int getDeploymentSequenceId(String sequence)
  {
    return _manager.getDeploymentSequenceId(sequence);
  }

  public static void deploy(int deploySequence, Context context) throws Exception
  {
    _manager.deploy(deploySequence, context);
  }

  public static void deploy(int deploySequence, DeployShell shell) throws Exception
  {
    _manager.deploy(deploySequence, shell);
  }

  public static void registerDeployerFactory(Class clazz, Class parentClazz, DeployerFactory factory)
    throws DeployException
  {
    _manager.registerDeployerFactory(clazz, parentClazz, factory);
  }

  public static void addDeployerListener(ListenerCondition condition, DeployerListener listener,
                                         double priority)
  {
    _manager.addDeployerListener(condition, listener, priority);
  }

  public static ListenerSupport getListenerSupport()
  {
    return _manager.getProfileListenerSupport();
  }

  /**
   * Prints a debug line when the system property of this class's name is "debug"; always true
   * so it can sit in an Assert.check.
   */
  public static boolean printDebug(String key, String message)
  {
    if ("debug".equals(System.getProperty(DeploymentManager.class.getName())))
      System.out.println("<" + key + ">" + message + "</" + key + ">");
    return true;
  }
}
