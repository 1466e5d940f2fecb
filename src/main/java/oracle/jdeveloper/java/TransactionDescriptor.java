package oracle.jdeveloper.java;

/**
 * Names a change of source made by a tool (the caption of its undoable edit, and the tool); nothing
 * here reads them back.
 */
public class TransactionDescriptor
{
  public TransactionDescriptor( String caption, Object source )
  {
  }
}
