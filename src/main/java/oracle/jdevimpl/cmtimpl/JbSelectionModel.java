package oracle.jdevimpl.cmtimpl;

import oracle.jdeveloper.cmt.CmtSelectionModel;

/**
 * The subcomponents of a component selected in a designer; no designer selects any here.
 */
final class JbSelectionModel implements CmtSelectionModel
{
  JbSelectionModel( JbComponent component )
  {
  }

  public void release()
  {
  }
}
