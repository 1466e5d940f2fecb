package oracle.jdeveloper.cmt;

/**
 * A message about reading a component from source. Types: 2 warning, 3 error.
 */
public interface CmtMessage
{
  int getType();

  String getText();
}
