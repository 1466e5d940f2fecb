package oracle.ide.net;

/**
 * Names "&lt;base&gt;&lt;n&gt;&lt;suffix&gt;" with n counting up from the start number.
 */
public class DefaultNameGenerator implements NameGenerator
{
  private final String _base;
  private final String _suffix;
  private int _next;

  public DefaultNameGenerator(String base, String suffix, int start)
  {
    _base = base;
    _suffix = suffix;
    _next = start;
  }

  public String nextName()
  {
    return _base + (_next++) + (_suffix != null ? _suffix : "");
  }
}
