package oracle.jdevimpl.help;

import java.net.URL;

import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;

/**
 * A set of cue cards (step-by-step pages) with an id; it leads to the card shown last, at first its
 * first card.
 */
public class CueCardSet extends Topic
{
  private String _id;
  private String _label;
  private Target _target;

  public CueCardSet(String id, String label, Target firstCard)
  {
    _id = id;
    _label = label;
    _target = firstCard;
  }

  public String getId()
  {
    return _id;
  }

  public String getLabel()
  {
    return _label;
  }

  public Target getTarget()
  {
    return _target;
  }

  public void setCurrentURL(URL url)
  {
    _target = new SimpleURLTarget(null, url.toString());
  }

  public String toString()
  {
    return _label;
  }
}
