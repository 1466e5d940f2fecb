/*
 * Puts a text that may hold an '&' mnemonic marker on a button or label. The marker is dropped
 * from the shown text, and the character after it becomes the upper-cased mnemonic, underlined
 * where the marker stood.
 */
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Sets texts that may carry a mnemonic marked with '&amp;'.
 */
public final class ResourceUtils
{
  private ResourceUtils()
  {
  }

  private static int mnemonicIndex(String text)
  {
    int amp = text != null ? text.indexOf('&') : -1;
    // Only the first '&' counts, and one at the very end is no marker: "Save&" gives -1 and is
    // shown as it is.
    return amp >= 0 && amp < text.length() - 1 ? amp : -1;
  }

  private static String strip(String text)
  {
    int i = mnemonicIndex(text);
    return i >= 0 ? text.substring(0, i) + text.substring(i + 1) : text;
  }

  public static void resButton(AbstractButton button, String text)
  {
    int i = mnemonicIndex(text);
    button.setText(strip(text));
    if (i >= 0)
    {
      button.setMnemonic(Character.toUpperCase(text.charAt(i + 1)));
      // Index i still fits the stripped text, since removing the '&' moves the mnemonic character
      // into its place: "&Open" shows "Open" with 'O' at 0.
      button.setDisplayedMnemonicIndex(i);
    }
  }

  public static void resLabel(JLabel label, Component labelFor, String text)
  {
    int i = mnemonicIndex(text);
    label.setText(strip(text));
    label.setLabelFor(labelFor);
    if (i >= 0)
    {
      label.setDisplayedMnemonic(Character.toUpperCase(text.charAt(i + 1)));
      label.setDisplayedMnemonicIndex(i);
    }
  }
}
