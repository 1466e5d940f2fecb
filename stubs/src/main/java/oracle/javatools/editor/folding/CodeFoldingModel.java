// Stand-in for the code editor library: the folded regions of a document, as a folding provider
// computes them. This stand-in keeps no regions of its own.
package oracle.javatools.editor.folding;

import oracle.javatools.editor.BasicDocument;

public class CodeFoldingModel
{
  private final BasicDocument _document;

  public CodeFoldingModel(BasicDocument document)
  {
    _document = document;
  }

  public BasicDocument getDocument()
  {
    return _document;
  }
}
