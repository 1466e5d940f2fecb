package oracle.jdeveloper.deploy.tk.spi;

import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;

/**
 * Makes toolkits of one class for the elements it serves (null for the others).
 */
public abstract class AbstractToolkitProvider
{
  private final Class _toolkitClass;

  protected AbstractToolkitProvider(Class toolkitClass)
  {
    _toolkitClass = toolkitClass;
  }

  public Class getToolkitClass()
  {
    return _toolkitClass;
  }

  public abstract AbstractToolkitBuilder create(Element element, ToolkitContext tkContext,
                                                Class classOrIntf) throws ToolkitBuildException;
}
