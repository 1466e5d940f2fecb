package oracle.ide.ceditor.find;

import oracle.javatools.editor.BasicEditorPane;

/**
 * An editor whose text the find commands search: the editor pane that has the focus.
 */
public interface FindableEditor
{
  BasicEditorPane getFocusedEditorPane();
}
