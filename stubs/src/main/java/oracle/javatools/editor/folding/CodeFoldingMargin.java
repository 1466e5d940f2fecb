// Stand-in for the code editor library: the margin beside the text that shows the fold marks.
package oracle.javatools.editor.folding;

import javax.swing.JComponent;

public class CodeFoldingMargin extends JComponent
{
}
