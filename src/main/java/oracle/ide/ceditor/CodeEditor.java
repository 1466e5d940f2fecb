package oracle.ide.ceditor;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.TextNode;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;

/**
 * The source code editor: the text of a TextNode in an editor pane. Edits land in the node's text
 * buffer, so saving the node writes them. Declared for TextNode in 013's manifest (editors hook).
 */
public class CodeEditor extends Editor implements FindableEditor
{
  private static final int TYPING_CMD_ID = Ide.findOrCreateCmdID("CodeEditor.TYPING");

  private final BasicEditorPane _editorPane = new BasicEditorPane();
  private final JScrollPane _gui = new JScrollPane(_editorPane);
  private TextNode _textNode;

  /** Cut (17), copy (18), paste (19) and select all (22) of the Edit menu and the context menu. */
  private final Controller _controller = new Controller()
  {
    public boolean handleEvent(IdeAction action, Context context)
    {
      int cmdId = action.getCommandId();
      if (cmdId == 17)
        _editorPane.cut();
      else if (cmdId == 18)
        _editorPane.copy();
      else if (cmdId == 19)
        _editorPane.paste();
      else if (cmdId == 22)
        _editorPane.selectAll();
      else
        return false;
      return true;
    }

    public boolean update(IdeAction action, Context context)
    {
      int cmdId = action.getCommandId();
      boolean selected = _editorPane.getSelectionStart() != _editorPane.getSelectionEnd();
      if (cmdId == 17)
        action.setEnabled(selected && _editorPane.isEditable());
      else if (cmdId == 18)
        action.setEnabled(selected);
      else if (cmdId == 19)
        action.setEnabled(_editorPane.isEditable());
      else if (cmdId == 22)
        action.setEnabled(true);
      else
        return false;
      return true;
    }
  };

  public CodeEditor()
  {
    // a right click shows the editors' context menu
    _editorPane.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }
    });
  }

  private void popup(MouseEvent e)
  {
    ContextMenu menu = getContextMenu();
    if (e.isPopupTrigger() && menu != null)
      menu.show(getContext(e));
  }

  public void open()
  {
    _textNode = (TextNode) getContext().getNode();
    BasicDocument document = new BasicDocument(_textNode.acquireTextBuffer());
    // each change typed goes onto the node's undo stack (Edit > Undo and Redo)
    document.addUndoableEditListener(e -> {
      try
      {
        CommandProcessor.getInstance().invoke(new TypingCommand(e.getEdit(), getContext()));
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    });
    _editorPane.setDocument(document);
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

  public Controller getController()
  {
    return _controller;
  }

  /** The editor manager's context menu, shared by the editors. */
  public ContextMenu getContextMenu()
  {
    EditorManager editorManager = EditorManager.getEditorManager();
    return editorManager != null ? editorManager.getContextMenu() : null;
  }

  public BasicEditorPane getFocusedEditorPane()
  {
    return _editorPane;
  }

  /** A change typed in the editor, made already: undo and redo replay it on the document. */
  private static final class TypingCommand extends Command
  {
    private final UndoableEdit _edit;
    private boolean _done = true;

    TypingCommand(UndoableEdit edit, Context context)
    {
      super(TYPING_CMD_ID, NORMAL, edit.getPresentationName());
      _edit = edit;
      setContext(context);
    }

    public int doit()
    {
      if (!_done)
        _edit.redo();
      _done = true;
      return 0;
    }

    public int undo()
    {
      _edit.undo();
      _done = false;
      return 0;
    }
  }
}
