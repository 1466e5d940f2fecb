// Stand-in for the help engine library (oracle.help): a topic cannot be shown. Unchecked: callers catch
// it around code that does not declare it.
package oracle.help.topicDisplay;

public class TopicDisplayException extends RuntimeException
{
  public TopicDisplayException(String message)
  {
    super(message);
  }
}
