package oracle.ide.editor;

import java.net.URL;
import java.util.List;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/**
 * The core module that opens, finds and closes the editors of the editor desktop. Installed at
 * start (with a UI) by the IDE core; getEditorManager returns null without a UI.
 */
public abstract class EditorManager implements Addin, Controller
{
  /** Shows the drop-down list of the current tab group's documents. */
  public static final int SHOW_DROPDOWN_CMD_ID = Ide.findOrCreateCmdID("SHOW_DROPDOWN_CMD_ID");

  private static EditorManager _editorManager;

  public static EditorManager getEditorManager()
  {
    return _editorManager;
  }

  public static void setEditorManager(EditorManager editorManager)
  {
    _editorManager = editorManager;
  }

  /** Opens (or brings forward) an editor as the options say; null when none could be opened. */
  public abstract Editor openEditor(OpenEditorOptions options);

  /** Opens (or brings forward) an editor of the class for the context. */
  public abstract Editor openEditorInFrame(Class editorClass, Context context);

  /** Opens (or brings forward) the best editor for the context. */
  public abstract Editor openDefaultEditorInFrame(Context context);

  /** Opens (or brings forward) the best editor for the file. */
  public Editor openDefaultEditorInFrame(URL url)
  {
    try
    {
      Node node = NodeFactory.findOrCreate(url);
      return node != null ? openDefaultEditorInFrame(Context.newIdeContext(node)) : null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  public abstract Editor getCurrentEditor();

  /** The open editors of the context's node. */
  public abstract List findEditors(Context context);

  public abstract List getAllEditors();

  /** Closes the editors (Editor or EditorInfo objects) of the list. */
  public abstract void closeEditors(List editors);

  /** Registers an editor addin for the element classes. */
  public abstract void register(EditorAddin editorAddin, Class[] types);

  /** Registers an editor addin that weighs each element itself (EditorAddin.getEditorWeight). */
  public abstract void registerDynamic(EditorAddin editorAddin);

  public abstract void addEditorListener(EditorListener listener);

  public abstract void removeEditorListener(EditorListener listener);

  /** The context menu of the editors. */
  public abstract ContextMenu getContextMenu();

  /** Marks the editor's document as opened explicitly by the user (recent files). */
  public abstract void setExplicit(Editor editor, boolean explicit);
}
