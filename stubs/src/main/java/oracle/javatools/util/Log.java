// Stand-in for the utility library: a named trace channel, enabled by the system property
// ide.log.<name>=true.
package oracle.javatools.util;

import java.text.MessageFormat;

public class Log
{
  private final String _name;

  public Log(String name)
  {
    this(name, null);
  }

  /** A channel that also names a more detailed child channel. */
  public Log(String name, String child)
  {
    _name = name;
  }

  public boolean isEnabled()
  {
    return Boolean.getBoolean("ide.log." + _name);
  }

  public void trace(String pattern, Object... args)
  {
    if (isEnabled())
      System.err.println(_name + ": " + MessageFormat.format(pattern, args));
  }
}
