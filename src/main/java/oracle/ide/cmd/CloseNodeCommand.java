package oracle.ide.cmd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.resource.IdeArb;

/**
 * File > Close (id 48): closes the context's nodes and their editors, asking first whether to
 * save those that have unsaved changes.
 */
public class CloseNodeCommand extends Command
{
  private final UpdateMessage _update;
  private boolean _needConfirm = true;
  private final List<Node> _affected = new ArrayList<Node>();

  public CloseNodeCommand()
  {
    this(null);
  }

  /**
   * @param update a message sent to the observers of each closed node, or null.
   */
  public CloseNodeCommand(UpdateMessage update)
  {
    super(48, NO_UNDO);
    _update = update;
  }

  /** Whether doit and close(Node) ask about unsaved changes first. */
  public void setNeedConfirm(boolean needConfirm)
  {
    _needConfirm = needConfirm;
  }

  public int doit() throws Exception
  {
    List<Node> nodes = new ArrayList<Node>();
    Element[] selection = context != null ? context.getSelection() : null;
    if (selection != null)
    {
      for (Element element : selection)
      {
        if (element instanceof Node)
          nodes.add((Node) element);
      }
    }
    if (nodes.isEmpty() && context != null && context.getNode() != null)
      nodes.add(context.getNode());
    return close(nodes.iterator(), context, _needConfirm, false);
  }

  public int close(Node node)
  {
    return close(Arrays.asList(node).iterator(), context, _needConfirm, false);
  }

  public int close(Collection<? extends Element> elements, boolean checkSave,
                   boolean editorsClosed)
  {
    return close(elements.iterator(), context, checkSave, editorsClosed);
  }

  /**
   * Closes the nodes among the elements.
   * @param checkSave ask whether to save the nodes with unsaved changes first
   * @param editorsClosed the caller has closed the nodes' editors already
   * @return 0, or 1 when the user cancelled
   */
  public int close(Iterator elements, Context context, boolean checkSave, boolean editorsClosed)
  {
    List<Node> nodes = new ArrayList<Node>();
    while (elements.hasNext())
    {
      Object o = elements.next();
      if (o instanceof Node)
        nodes.add((Node) o);
    }
    if (checkSave && checkSave(nodes.iterator()) == 1)
      return 1;
    EditorManager editorManager = EditorManager.getEditorManager();
    for (Node node : nodes)
    {
      if (!editorsClosed && editorManager != null)
      {
        Context nodeContext = new Context(context);
        nodeContext.setNode(node);
        editorManager.closeEditors(editorManager.findEditors(nodeContext));
      }
      try
      {
        node.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      if (_update != null)
        node.notifyObservers(node, _update);
      _affected.add(node);
    }
    return 0;
  }

  /**
   * Asks whether to save those of the nodes that have unsaved changes, and saves them if so.
   * Without a UI nothing is asked or saved.
   * @return 0, or 1 when the user cancelled
   */
  public int checkSave(Iterator nodes)
  {
    List<Node> dirty = new ArrayList<Node>();
    while (nodes.hasNext())
    {
      Object o = nodes.next();
      if (o instanceof Node && ((Node) o).isDirty())
        dirty.add((Node) o);
    }
    if (dirty.isEmpty() || !Ide.getIdeArgs().getCreateUI())
      return 0;
    StringBuilder names = new StringBuilder();
    for (Node node : dirty)
      names.append('\n').append(node.getLongLabel());
    int answer = JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                               IdeArb.format(217, names.toString()),
                                               IdeArb.getString(286),
                                               JOptionPane.YES_NO_CANCEL_OPTION);
    if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
      return 1;
    if (answer == JOptionPane.YES_OPTION)
    {
      for (Node node : dirty)
      {
        try
        {
          node.save();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return 1;
        }
      }
    }
    return 0;
  }

  public Node[] getAffectedNodes()
  {
    return _affected.toArray(new Node[_affected.size()]);
  }

  public void clearAffectedNodes()
  {
    _affected.clear();
  }
}
