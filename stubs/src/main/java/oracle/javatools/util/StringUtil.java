// Stand-in for the utility library: text helpers.
package oracle.javatools.util;

import javax.swing.Action;

public final class StringUtil
{
  private StringUtil()
  {
  }

  /** The text without its mnemonic marker '&amp;'. */
  public static String stripMnemonic(String s)
  {
    if (s == null)
      return null;
    int amp = s.indexOf('&');
    return amp >= 0 && amp < s.length() - 1 ? s.substring(0, amp) + s.substring(amp + 1) : s;
  }

  public static String textWithoutMnemonic(Action action)
  {
    Object name = action.getValue(Action.NAME);
    return name != null ? stripMnemonic(name.toString()) : null;
  }
}
