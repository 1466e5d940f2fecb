/*
 * Carries what a command or action acts on, built either by copying a view's own context or from
 * the active workspace and project that Ide reports. Callers then adjust it through setters and a
 * string-keyed property map, with typed helpers for booleans and ints.
 */
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

/**
 * What a command or action works on: the view, workspace, project, node, selection and the
 * event, plus named properties.
 */
public class Context
{
  private View _view;
  private EventObject _event;
  private Workspace _workspace;
  private Project _project;
  private Node _node;
  /**
   * Null means no selection. getSelection turns that into an empty array, and getElement falls
   * back to the node.
   */
  private Element[] _selection;
  private final Map<String, Object> _properties = new HashMap<String, Object>();

  public Context()
  {
  }

  /**
   * Copies every field. The selection array is shared with the source rather than cloned, while
   * the properties go into this context's own map. A null source yields an empty context.
   */
  public Context(Context context)
  {
    if (context != null)
    {
      _view = context._view;
      _event = context._event;
      _workspace = context._workspace;
      _project = context._project;
      _node = context._node;
      _selection = context._selection;
      _properties.putAll(context._properties);
    }
  }

  public Context(Node node)
  {
    this(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), node);
  }

  /**
   * A non-null node also becomes the single selected element. With a null node the selection stays
   * null, so getElement returns null.
   */
  public Context(EventObject event, Workspace workspace, Project project, Node node)
  {
    _event = event;
    _workspace = workspace;
    _project = project;
    _node = node;
    if (node != null)
      _selection = new Element[] { node };
  }

  /** A context of the active view, workspace and project. */
  public static Context newIdeContext()
  {
    IdeMainWindow mainWindow = Ide.getMainWindow();
    View view = mainWindow != null ? mainWindow.getLastActiveView() : null;
    // With no main window or no last active view, the context has the active workspace and project
    // but no view, node or event.
    return view != null ? newIdeContext(view) : new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
  }

  public static Context newIdeContext(View view)
  {
    return newIdeContext(view, null);
  }

  /** The view's own context, or the active workspace and project, with the view and event set. */
  public static Context newIdeContext(View view, EventObject event)
  {
    Context viewContext = view != null ? view.getContext() : null;
    Context context = viewContext != null ? new Context(viewContext)
        : new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
    context.setView(view);
    // A null event leaves whatever event the copied view context carried.
    if (event != null)
      context.setEvent(event);
    return context;
  }

  public static Context newIdeContext(Node node)
  {
    return new Context(node);
  }

  public View getView() { return _view; }

  public void setView(View view) { _view = view; }

  public EventObject getEvent() { return _event; }

  public void setEvent(EventObject event) { _event = event; }

  public Workspace getWorkspace() { return _workspace; }

  public void setWorkspace(Workspace workspace) { _workspace = workspace; }

  public Project getProject() { return _project; }

  public void setProject(Project project) { _project = project; }

  public Node getNode() { return _node; }

  public void setNode(Node node) { _node = node; }

  /** The first selected element, or the node. */
  public Element getElement()
  {
    // Example: after setSelection of an empty array, the node is returned.
    return _selection != null && _selection.length > 0 ? _selection[0] : _node;
  }

  public void setElement(Element element)
  {
    _selection = element != null ? new Element[] { element } : null;
  }

  public Element[] getSelection()
  {
    // Returns the stored array itself when there is one, so changes made to it show in this
    // context.
    return _selection != null ? _selection : new Element[0];
  }

  public void setSelection(Element[] selection)
  {
    _selection = selection;
  }

  public Object getProperty(String name)
  {
    return _properties.get(name);
  }

  public Object getProperty(String name, Object defaultValue)
  {
    // Unlike getProperty(name), a key stored with a null value returns null here, not the default.
    return _properties.containsKey(name) ? _properties.get(name) : defaultValue;
  }

  public void setProperty(String name, Object value)
  {
    _properties.put(name, value);
  }

  public Object removeProperty(String name)
  {
    return _properties.remove(name);
  }

  public boolean containsProperty(String name)
  {
    return _properties.containsKey(name);
  }

  public boolean getBoolean(String name, boolean defaultValue)
  {
    Object v = _properties.get(name);
    // A value of another type, such as an Integer stored under the name, yields the default.
    return v instanceof Boolean ? (Boolean) v : defaultValue;
  }

  public boolean getBoolean(String name)
  {
    return getBoolean(name, false);
  }

  public void setBoolean(String name, boolean value)
  {
    _properties.put(name, value);
  }

  public int getInt(String name, int defaultValue)
  {
    Object v = _properties.get(name);
    return v instanceof Integer ? (Integer) v : defaultValue;
  }

  public int getInt(String name)
  {
    return getInt(name, 0);
  }

  public void setInt(String name, int value)
  {
    _properties.put(name, value);
  }
}
