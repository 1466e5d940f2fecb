package oracle.ide.cmd;

import java.util.Iterator;

import oracle.ide.controller.Command;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/**
 * File > Save All (id 13): saves every open node that has unsaved changes.
 */
public class SaveAllCommand extends Command
{
  public SaveAllCommand()
  {
    super(13, NO_CHANGE);
  }

  public int doit() throws Exception
  {
    saveAll(false);
    return 0;
  }

  /**
   * Saves the open saveable nodes with unsaved changes. A node that fails does not stop the
   * others; unless silent, the first failure is thrown at the end.
   */
  public static void saveAll(boolean silent) throws Exception
  {
    Exception failure = null;
    for (Iterator it = NodeFactory.getOpenNodes(); it.hasNext(); )
    {
      Node node = (Node) it.next();
      if (node.isDirty() && node.getAttributes().isSet(ElementAttributes.SAVEABLE))
      {
        try
        {
          node.save();
        }
        catch (Exception e)
        {
          if (failure == null)
            failure = e;
        }
      }
    }
    if (failure != null)
    {
      if (!silent)
        throw failure;
      failure.printStackTrace();
    }
  }
}
