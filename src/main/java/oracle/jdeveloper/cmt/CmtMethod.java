package oracle.jdeveloper.cmt;

/**
 * A method of a component.
 */
public interface CmtMethod
{
  String getName();
}
