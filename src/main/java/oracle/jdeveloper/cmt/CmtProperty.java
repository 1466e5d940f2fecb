package oracle.jdeveloper.cmt;

/**
 * A property of a component.
 */
public interface CmtProperty
{
  String getName();

  String getWriteMethodName();

  boolean isReadable();

  boolean isWritable();
}
