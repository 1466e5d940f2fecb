package oracle.jdeveloper.cmt;

/**
 * The events a component reports to one kind of listener.
 */
public interface CmtEventSet
{
  String getName();

  String getAddListenerMethodName();

  CmtEvent[] getEvents();
}
