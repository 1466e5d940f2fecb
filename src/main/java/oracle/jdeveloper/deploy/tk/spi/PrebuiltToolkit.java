/*
 * Wraps an existing object so it can be used where a toolkit builder is expected; getToolkit
 * returns it unchanged.
 */
package oracle.jdeveloper.deploy.tk.spi;

/**
 * A toolkit already made.
 */
public class PrebuiltToolkit extends AbstractToolkitBuilder
{
  private final Object _toolkit;

  public PrebuiltToolkit(Object toolkit, ToolkitContext tkContext)
  {
    super(tkContext);
    _toolkit = toolkit;
  }

  public Object getToolkit()
  {
    return _toolkit;
  }
}
