package oracle.ide.layout;

/**
 * Told when a layout is activated (init), saved and closed.
 */
public interface BaseLayoutListener
{
  void init(Layout layout);

  void save(Layout layout);

  void close(Layout layout);
}
