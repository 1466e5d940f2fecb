// Stand-in for the national-language string utilities of the same name: labels mark their
// mnemonic with '&' ("&File"; "&&" is a literal '&').
package oracle.bali.share.nls;

public final class StringUtils
{
  private StringUtils()
  {
  }

  /** The label without its mnemonic marker. */
  public static String stripMnemonic(String label)
  {
    if (label == null)
      return null;
    StringBuilder sb = new StringBuilder(label.length());
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      if (c == '&' && i + 1 < label.length())
        c = label.charAt(++i);
      sb.append(c);
    }
    return sb.toString();
  }

  /** The key code of the marked mnemonic character, or 0. */
  public static int getMnemonicKeyCode(String label)
  {
    if (label == null)
      return 0;
    for (int i = 0; i + 1 < label.length(); i++)
    {
      if (label.charAt(i) == '&')
      {
        char c = label.charAt(i + 1);
        if (c != '&')
          return java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c);
        i++;
      }
    }
    return 0;
  }
}
