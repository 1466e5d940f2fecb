package oracle.ide.cmd;

import oracle.ide.controller.Command;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;

/**
 * File > Save (id 11): saves the selected nodes (else the context's node) that are saveable and
 * have unsaved changes.
 */
public class SaveCommand extends Command
{
  public SaveCommand()
  {
    super(11, NO_CHANGE);
  }

  public int doit() throws Exception
  {
    Element[] selection = context.getSelection();
    if (selection == null || selection.length == 0)
      selection = new Element[] { context.getNode() };
    for (Element element : selection)
    {
      if (element instanceof Node && ((Node) element).isDirty() &&
          element.getAttributes().isSet(ElementAttributes.SAVEABLE))
        ((Node) element).save();
    }
    return 0;
  }
}
