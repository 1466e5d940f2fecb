package oracle.jdevimpl.cmtimpl;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.cmt.CmtSelectionModel;
import oracle.jdeveloper.cmt.CmtSubcomponent;

/**
 * The subcomponents of a component selected in a designer.
 */
final class JbSelectionModel implements CmtSelectionModel
{
  private final List<CmtSubcomponent> _selection = new ArrayList<CmtSubcomponent>();

  JbSelectionModel( JbComponent component )
  {
  }

  public void release()
  {
    _selection.clear();
  }
}
