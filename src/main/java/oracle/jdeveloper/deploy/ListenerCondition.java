package oracle.jdeveloper.deploy;

/**
 * Decides whether a listener is told of an event.
 */
public interface ListenerCondition
{
  boolean shouldFire(DeployEvent event);
}
