package oracle.ide.layout;

/**
 * The id of a view, "type.name": the type selects the dockable factory, the whole id names the view.
 */
public final class ViewId
{
  private final String _type;
  private final String _name;

  public ViewId(String type, String name)
  {
    _type = type;
    _name = name;
  }

  /** Splits "type.name" at its first dot; an id without a dot is a type with an empty name. */
  public ViewId(String id)
  {
    int dot = id.indexOf('.');
    _type = dot < 0 ? id : id.substring(0, dot);
    _name = dot < 0 ? "" : id.substring(dot + 1);
  }

  public String getType()
  {
    return _type;
  }

  public String getName()
  {
    return _name;
  }

  public String getId()
  {
    return _name.length() == 0 ? _type : _type + "." + _name;
  }

  public boolean equals(Object o)
  {
    return o instanceof ViewId && ((ViewId) o).getId().equals(getId());
  }

  public int hashCode()
  {
    return getId().hashCode();
  }

  public String toString()
  {
    return getId();
  }
}
