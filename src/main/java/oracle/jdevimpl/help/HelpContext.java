package oracle.jdevimpl.help;

import oracle.help.common.Topic;
import oracle.ide.Context;

/**
 * The help topics a context carries, for printing a table of contents subtree.
 */
final class HelpContext
{
  private static final String TOPICS = "oracle.jdevimpl.help.HelpContext.topics";

  static Topic[] getTopics(Context context)
  {
    return (Topic[])context.getProperty(TOPICS);
  }

  static void setTopics(Context context, Topic[] topics)
  {
    context.setProperty(TOPICS, topics);
  }
}
