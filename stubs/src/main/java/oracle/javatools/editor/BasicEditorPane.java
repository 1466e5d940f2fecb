// Stand-in for the code editor library: the text pane of the code editor, a JEditorPane over a
// BasicDocument, with line offsets counted from 0.
package oracle.javatools.editor;

import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

public class BasicEditorPane extends JEditorPane
{
  public BasicEditorPane()
  {
    this(new BasicDocument());
  }

  public BasicEditorPane(BasicDocument document)
  {
    setDocument(document);
  }

  /** The offset where the line starts (a line past the end gives the document length). */
  public int getLineStartOffset(int line)
  {
    Element root = getDocument().getDefaultRootElement();
    return line < root.getElementCount() ? root.getElement(Math.max(line, 0)).getStartOffset()
                                         : getDocument().getLength();
  }

  /** The offset where the line ends, its line break excluded. */
  public int getLineEndOffset(int line)
  {
    Element root = getDocument().getDefaultRootElement();
    if (line >= root.getElementCount())
      return getDocument().getLength();
    int end = root.getElement(Math.max(line, 0)).getEndOffset() - 1;
    return Math.min(end, getDocument().getLength());
  }

  /** Scrolls the caret into view. */
  public void ensureCaretVisible()
  {
    try
    {
      Rectangle r = modelToView(getCaretPosition());
      if (r != null)
        scrollRectToVisible(r);
    }
    catch (BadLocationException e)
    {
      // The caret is always inside the document.
    }
  }
}
