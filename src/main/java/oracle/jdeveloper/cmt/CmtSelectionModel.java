package oracle.jdeveloper.cmt;

/**
 * The subcomponents selected in a designer.
 */
public interface CmtSelectionModel
{
  void release();
}
