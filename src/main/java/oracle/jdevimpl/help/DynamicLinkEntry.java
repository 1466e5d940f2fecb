package oracle.jdevimpl.help;

import java.util.List;

/**
 * The links of one dynamic link key: the section heading (user text) and its topics.
 */
public class DynamicLinkEntry
{
  private String _userText;
  private List _topicList;

  public DynamicLinkEntry(String userText, List topicList)
  {
    _userText = userText;
    _topicList = topicList;
  }

  public String getUserText()
  {
    return _userText;
  }

  public List getTopicList()
  {
    return _topicList;
  }
}
