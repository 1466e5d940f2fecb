// Stand-in for the help engine library (oracle.help): a help topic, a label with an optional target.
package oracle.help.common;

public abstract class Topic
{
  public abstract String getLabel();

  public abstract Target getTarget();

  public boolean hasTarget()
  {
    return getTarget() != null;
  }
}
