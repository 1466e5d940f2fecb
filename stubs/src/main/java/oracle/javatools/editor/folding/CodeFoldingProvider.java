// Stand-in for the code editor library: computes the folding model of a pane and keeps it up to
// date with the document's edits.
package oracle.javatools.editor.folding;

import javax.swing.JPopupMenu;

import oracle.javatools.editor.BasicEditorPane;

public interface CodeFoldingProvider
{
  CodeFoldingModel createModel(BasicEditorPane pane);

  CodeFoldingMargin getCodeFoldingMargin();

  void insertUpdate(CodeFoldingModel model, int offset, int length);

  void removeUpdate(CodeFoldingModel model, int offset, int length);

  JPopupMenu getPopupMenu();
}
