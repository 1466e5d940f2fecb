package oracle.ide.ceditor;

import java.awt.Component;

import javax.swing.JScrollPane;

import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.editor.Editor;
import oracle.ide.model.TextNode;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;

/**
 * The source code editor: the text of a TextNode in an editor pane. Edits land in the node's text
 * buffer, so saving the node writes them. Declared for TextNode in 013's manifest (editors hook).
 */
public class CodeEditor extends Editor implements FindableEditor
{
  private final BasicEditorPane _editorPane = new BasicEditorPane();
  private final JScrollPane _gui = new JScrollPane(_editorPane);
  private TextNode _textNode;

  public void open()
  {
    _textNode = (TextNode) getContext().getNode();
    _editorPane.setDocument(new BasicDocument(_textNode.acquireTextBuffer()));
    _editorPane.setEditable(!_textNode.isReadOnly());
  }

  public void close()
  {
    if (_textNode != null)
    {
      _textNode.releaseTextBuffer();
      _textNode = null;
    }
    super.close();
  }

  public Component getGUI()
  {
    return _gui;
  }

  public BasicEditorPane getFocusedEditorPane()
  {
    return _editorPane;
  }
}
