package oracle.jdevimpl.cmtimpl;

import oracle.jdeveloper.cmt.CmtEvent;

/**
 * An event: a method of the listener of an event set.
 */
final class JbEvent implements CmtEvent
{
  private final String _name;

  JbEvent( JbEventSet eventSet, String name )
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public String toString()
  {
    return _name;
  }
}
