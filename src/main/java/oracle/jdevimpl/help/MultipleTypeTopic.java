package oracle.jdevimpl.help;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Target;

/**
 * A link of the help navigators whose type says how it opens. The type string gives the type number:
 * "cuecard" 2 (opens the cue card set of that id), "external" 3 (opens the URL in the web browser),
 * "language" 4 (language help on that symbol), anything else ("dynamiclink") 1 (shows the help topic
 * of that id).
 */
public class MultipleTypeTopic extends SimpleTopic
{
  private int _topicType;
  private String _id;

  public MultipleTypeTopic(String label, String id, String type)
  {
    super(label, _target(id, _type(type)));
    _topicType = _type(type);
    _id = id;
  }

  public int getTopicType()
  {
    return _topicType;
  }

  public String getCueCardId()
  {
    return _id;
  }

  public String getLanguageString()
  {
    return _id;
  }

  private static int _type(String type)
  {
    if ("cuecard".equals(type))
      return 2;
    if ("external".equals(type))
      return 3;
    if ("language".equals(type))
      return 4;
    return 1;
  }

  private static Target _target(String id, int type)
  {
    if (type == 1)
      return new DynamicLinkTarget(id);
    if (type == 3)
      return new SimpleURLTarget(null, id);
    return null;
  }
}
