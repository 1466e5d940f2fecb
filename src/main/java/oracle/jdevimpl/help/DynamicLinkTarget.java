package oracle.jdevimpl.help;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.common.Target;
import oracle.ide.help.HelpSystem;

/**
 * The target of a dynamic link: a topic id, mapped to its page by the help system's library.
 */
public class DynamicLinkTarget extends Target
{
  private String _topicId;

  public DynamicLinkTarget(String topicId)
  {
    _topicId = topicId;
  }

  public String getTopicId()
  {
    return _topicId;
  }

  public URL getURL() throws MalformedURLException
  {
    URL url = ((JDevHelpSystemImpl)HelpSystem.getHelpSystem()).resolveTopicId(_topicId);
    if (url == null)
      throw new MalformedURLException("No URL for topic id " + _topicId);
    return url;
  }

  public String toString()
  {
    return _topicId;
  }
}
