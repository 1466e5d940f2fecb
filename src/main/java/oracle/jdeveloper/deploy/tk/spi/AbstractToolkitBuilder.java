package oracle.jdeveloper.deploy.tk.spi;

/**
 * What a provider makes for an element: gives the toolkit.
 */
public abstract class AbstractToolkitBuilder
{
  private final ToolkitContext _tkContext;

  protected AbstractToolkitBuilder(ToolkitContext tkContext)
  {
    _tkContext = tkContext;
  }

  public ToolkitContext getToolkitContext()
  {
    return _tkContext;
  }

  public abstract Object getToolkit();
}
