package oracle.ide.help;

/**
 * A component or view that knows its own help topic.
 */
public interface Helpable
{
  public HelpInfo getHelpInfo();
}
