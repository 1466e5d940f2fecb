// Stand-in for the help engine library (oracle.help): a topic with a fixed label and target.
package oracle.help.common;

public class SimpleTopic extends Topic
{
  private String _label;
  private Target _target;

  public SimpleTopic(String label, Target target)
  {
    _label = label;
    _target = target;
  }

  public String getLabel()
  {
    return _label;
  }

  public Target getTarget()
  {
    return _target;
  }

  public String toString()
  {
    return _label;
  }
}
