// Stand-in for the multi-line label of the same name: read-only text over several lines, wrapped
// at words once a word wrapper is set.
package oracle.bali.ewt.text;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea
{
  public MultiLineLabel()
  {
    setEditable(false);
    setOpaque(false);
    setFont(UIManager.getFont("Label.font"));
  }

  public void setTextWrapper(WordWrapper wrapper)
  {
    setLineWrap(wrapper != null);
    setWrapStyleWord(wrapper != null);
  }
}
