package oracle.ide.model;

/**
 * The kind of content of a file extension.
 */
public final class ContentType
{
  public static final ContentType TEXT = new ContentType("text");
  public static final ContentType BINARY = new ContentType("binary");

  private final String _name;

  private ContentType(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
