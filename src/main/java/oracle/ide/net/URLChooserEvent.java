package oracle.ide.net;

import java.util.EventObject;

/**
 * A change in a URLChooser: 1 the filter changed, 2 the selection changed.
 */
public class URLChooserEvent extends EventObject
{
  private final int _type;
  private URLFilter _currentFilter;
  private URLFilter _previousFilter;
  private EventObject _eventObject;

  public URLChooserEvent(URLChooser source, int type)
  {
    super(source);
    _type = type;
  }

  public void setCurrentFilter(URLFilter filter) { _currentFilter = filter; }

  public void setPreviousFilter(URLFilter filter) { _previousFilter = filter; }

  /** The selection event behind a selection change. */
  public void setEventObject(EventObject e) { _eventObject = e; }
}
