package oracle.ide.editor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ide.view.View;

/**
 * A view that shows and edits a document (the node of its context) in the editor desktop.
 * The editor manager creates it, sets its context, then opens it; closing it ends its life.
 */
public abstract class Editor extends View implements Observer
{
  private Context _context;
  private EditorAddin _editorAddin;
  private String _type;
  private String _preferredLayoutBaseName;
  private final List<PreferredLayoutListener> _preferredLayoutListeners =
    new ArrayList<PreferredLayoutListener>(1);

  /** Builds the editor's UI for its context. May throw OpenAbortedException to give up. */
  public void open()
  {
  }

  public void close()
  {
    super.close();
  }

  /** Brings this editor to the front of the editor desktop. */
  public void show()
  {
    EditorManager editorManager = EditorManager.getEditorManager();
    if (editorManager != null && _context != null)
      editorManager.openEditorInFrame(getClass(), _context);
  }

  public Context getContext()
  {
    return _context;
  }

  /** The editor's context with this editor as view and the event set. */
  public Context getContext(EventObject event)
  {
    Context context = new Context(_context);
    context.setView(this);
    context.setEvent(event);
    Element[] selection = getSelectionFromUI();
    if (selection != null)
      context.setSelection(selection);
    return context;
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  private String _id;

  /** The id set with setId, else the view's own. */
  public String getId()
  {
    return _id != null ? _id : super.getId();
  }

  public void setId(String id)
  {
    _id = id;
  }

  /** The elements selected in the editor's UI; by default the context's own selection. */
  protected Element[] getSelectionFromUI()
  {
    return _context != null ? _context.getSelection() : null;
  }

  public EditorAddin getEditorAddin()
  {
    return _editorAddin;
  }

  public void setEditorAddin(EditorAddin editorAddin)
  {
    _editorAddin = editorAddin;
  }

  private Node getNode()
  {
    return _context != null ? _context.getNode() : null;
  }

  /** The label of the editor's document tab: the node's short label. */
  public String getTabLabel()
  {
    Node node = getNode();
    return node != null ? node.getShortLabel() : super.getTabName();
  }

  public String getTabName()
  {
    return getTabLabel();
  }

  public Icon getTabIcon()
  {
    Node node = getNode();
    return node != null ? node.getIcon() : null;
  }

  /** The name of the kind of editor, as its addin's menu label gives it. */
  public String getDisplayName()
  {
    if (_editorAddin != null && _editorAddin.getMenuSpecification() != null)
      return _editorAddin.getMenuSpecification().label;
    return getClass().getName();
  }

  /** An editor-specific value asked for by key; none by default. */
  public Object getEditorAttribute(String key)
  {
    return null;
  }

  /** A component shown above the editor (a toolbar, for example); none by default. */
  public Component getFixedTopMargin()
  {
    return null;
  }

  /** Nodes besides the context's node that this editor keeps open. */
  public Node[] getDependentNodes()
  {
    return null;
  }

  /** Called before the document is saved (and before the editor closes, with true). */
  public void prepareForSaving(boolean isClosing)
  {
  }

  /** Saves the editor's own layout (caret, splits ...) into the node. */
  public void saveSettings(StructuredPropertyAccess node)
  {
  }

  public void loadSettings(StructuredPropertyAccess node)
  {
  }

  public void editorShown()
  {
  }

  public void editorHidden()
  {
  }

  public void update(Object observed, UpdateMessage change)
  {
  }

  public void addPreferredLayoutListener(PreferredLayoutListener listener)
  {
    if (!_preferredLayoutListeners.contains(listener))
      _preferredLayoutListeners.add(listener);
  }

  public void setPreferredLayoutBaseName(String baseName)
  {
    _preferredLayoutBaseName = baseName;
  }

  public void setType(String type)
  {
    _type = type;
  }
}
