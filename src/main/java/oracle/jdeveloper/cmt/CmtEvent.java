package oracle.jdeveloper.cmt;

/**
 * An event: a method of a listener.
 */
public interface CmtEvent
{
  String getName();
}
