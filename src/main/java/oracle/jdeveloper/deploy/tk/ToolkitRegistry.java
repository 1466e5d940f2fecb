package oracle.jdeveloper.deploy.tk;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.tk.spi.SpiToolkitRegistry;

/**
 * Finds the toolkits (objects of a type, such as wizard states or summary builders) that the
 * registered providers make for an element.
 */
public class ToolkitRegistry
{
  private static final ToolkitRegistry INSTANCE = new ToolkitRegistry();

  private final SpiToolkitRegistry _spi = new SpiToolkitRegistry(this);

  public static ToolkitRegistry getToolkitRegistry()
  {
    return INSTANCE;
  }

  public SpiToolkitRegistry getSpiToolkitRegistry()
  {
    return _spi;
  }

  public ToolkitBuilder getBuilder(Element element, Context context, Class type)
  {
    return new ToolkitBuilder(_spi, element, context, type);
  }

  /** The builder for the context's element. */
  public ToolkitBuilder getBuilder(Context context, Class type)
  {
    return getBuilder(context.getElement(), context, type);
  }
}
