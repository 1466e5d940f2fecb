package oracle.ide.help;

import oracle.ide.Context;

/**
 * A help topic id, with its type (0 a topic, 1 a language symbol looked up in the context).
 */
public class HelpInfo
{
  private static final HelpInfo DEFAULT = new HelpInfo("f1_default_html");

  private final String _topicId;
  private final int _type;
  private Context _context;

  public HelpInfo(String topicId)
  {
    this(topicId, 0);
  }

  public HelpInfo(String topicId, int type)
  {
    _topicId = topicId;
    _type = type;
  }

  /** The help shown where nothing more specific is registered. */
  public static HelpInfo getDefaultHelpInfo()
  {
    return DEFAULT;
  }

  public String getHelpTopicID()
  {
    return _topicId;
  }

  public int getHelpType()
  {
    return _type;
  }

  public Context getContext()
  {
    return _context;
  }

  public void setContext(Context context)
  {
    _context = context;
  }
}
