// Stand-in for the code editor library: the plugin that adds code folding to an editor pane. On
// install it asks its provider for the folding model and forwards the document's edits to it.
package oracle.javatools.editor.folding;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.javatools.editor.BasicEditorPane;

public abstract class AbstractCodeFoldingPlugin
{
  private final CodeFoldingMargin _margin = new CodeFoldingMargin();
  private CodeFoldingProvider _provider;
  private CodeFoldingModel _model;

  private final DocumentListener _listener = new DocumentListener()
  {
    public void insertUpdate(DocumentEvent e)
    {
      _provider.insertUpdate(_model, e.getOffset(), e.getLength());
    }

    public void removeUpdate(DocumentEvent e)
    {
      _provider.removeUpdate(_model, e.getOffset(), e.getLength());
    }

    public void changedUpdate(DocumentEvent e)
    {
    }
  };

  public final void install(BasicEditorPane pane)
  {
    installImpl(pane);
  }

  protected void installImpl(BasicEditorPane pane)
  {
    _provider = createProvider();
    _model = _provider.createModel(pane);
    pane.getDocument().addDocumentListener(_listener);
  }

  protected void deinstallImpl(BasicEditorPane pane)
  {
    pane.getDocument().removeDocumentListener(_listener);
    _model = null;
  }

  protected abstract CodeFoldingProvider createProvider();

  protected CodeFoldingMargin getMargin()
  {
    return _margin;
  }

  protected CodeFoldingModel getModel()
  {
    return _model;
  }
}
