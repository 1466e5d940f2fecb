package oracle.jdeveloper.java;

/**
 * Names a change of source made by a tool: the caption of its undoable edit, and the tool.
 */
public class TransactionDescriptor
{
  private final String _caption;
  private final Object _source;

  public TransactionDescriptor( String caption, Object source )
  {
    _caption = caption;
    _source = source;
  }
}
