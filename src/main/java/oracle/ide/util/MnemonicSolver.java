/*
 * Collects menu buttons as fixed or free, then solve reserves the fixed buttons' mnemonics and
 * gives each free button, in the order added, the first letter or digit of its text that is still
 * unused. A free button with no such character keeps whatever mnemonic it had.
 */
package oracle.ide.util;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;

/**
 * Gives the menu items of one menu distinct mnemonics: fixed items keep theirs, the others get
 * the first letter of their text not yet used.
 */
public class MnemonicSolver
{
  private final List<AbstractButton> _fixed = new ArrayList<AbstractButton>();
  private final List<AbstractButton> _free = new ArrayList<AbstractButton>();

  public void addMenuLabel(Component component, boolean fixed)
  {
    // Components that are not buttons are ignored.
    if (component instanceof AbstractButton)
      (fixed ? _fixed : _free).add((AbstractButton) component);
  }

  public void clear()
  {
    _fixed.clear();
    // Empties both lists so the solver can be reused for another menu.
    _free.clear();
  }

  public void solve()
  {
    // Letters are stored upper-cased, so 'f' and 'F' count as the same mnemonic.
    Set<Character> used = new HashSet<Character>();
    for (AbstractButton b : _fixed)
      if (b.getMnemonic() != 0)
        used.add(Character.toUpperCase((char) b.getMnemonic()));
    for (AbstractButton b : _free)
    {
      String text = b.getText();
      if (text == null)
        continue;
      for (int i = 0; i < text.length(); i++)
      {
        char c = Character.toUpperCase(text.charAt(i));
        // Set.add returns false for a taken letter, so it tests and reserves in one step; with S
        // fixed on "Save", a free "Settings" gets E.
        if (Character.isLetterOrDigit(c) && used.add(c))
        {
          b.setMnemonic(c);
          // Underlines the chosen occurrence itself, index 1 for the E of "Settings", rather than
          // the first occurrence of that letter.
          b.setDisplayedMnemonicIndex(i);
          break;
        }
      }
    }
  }
}
