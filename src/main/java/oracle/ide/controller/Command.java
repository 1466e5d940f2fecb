package oracle.ide.controller;

import oracle.ide.Context;
import oracle.ide.model.Node;

/**
 * A unit of work run by the CommandProcessor. Types: 0 undoable on the context's node,
 * 1 no change to any node, 2 not undoable (flushes the undo stacks it touches),
 * 3 undoable across several nodes.
 */
public abstract class Command
{
  public static final int NORMAL = 0;
  public static final int NO_CHANGE = 1;
  public static final int NO_UNDO = 2;
  public static final int MULTI_NODE = 3;

  /** The context the command runs in. */
  protected Context context;

  private final int _id;
  private final int _type;
  private final String _name;
  private Object _data;

  public Command(int id)
  {
    this(id, NO_CHANGE);
  }

  public Command(int id, int type)
  {
    this(id, type, null);
  }

  public Command(int id, int type, String name)
  {
    _id = id;
    _type = type;
    _name = name;
  }

  /** Runs the command; 0 means success. */
  public abstract int doit() throws Exception;

  /** Reverts what doit did; 0 means success. */
  public int undo() throws Exception
  {
    return 0;
  }

  public int getId()
  {
    return _id;
  }

  public int getType()
  {
    return _type;
  }

  public String getName()
  {
    return _name;
  }

  public Context getContext()
  {
    return context;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  public Object getData()
  {
    return _data;
  }

  public void setData(Object data)
  {
    _data = data;
  }

  /** Nodes changed besides the context's node; their undo history is flushed after doit. */
  public Node[] getAffectedNodes()
  {
    return null;
  }

  /** Whether the command shows in the global (master) undo history. */
  public boolean isGlobal()
  {
    return true;
  }
}
