package oracle.jdeveloper.deploy.tk;

import java.util.Arrays;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.SpiToolkitRegistry;

/**
 * Builds the toolkits of one type for an element.
 */
public class ToolkitBuilder
{
  private final SpiToolkitRegistry _spi;
  private final Element _element;
  private final Context _context;
  private final Class _type;

  ToolkitBuilder(SpiToolkitRegistry spi, Element element, Context context, Class type)
  {
    _spi = spi;
    _element = element;
    _context = context;
    _type = type;
  }

  /** The toolkits in an array of the type of the one given; at least one. */
  @SuppressWarnings("unchecked")
  public <T> T[] narrowBuildToolkits(T[] template) throws ToolkitBuildException
  {
    AbstractToolkitBuilder[] builders = _spi.narrow(_spi.createBuilder(_element, _context, _type));
    if (builders.length == 0)
      throw new ToolkitBuildException("No " + _type.getName() + " for " + _element);
    T[] toolkits = Arrays.copyOf(template, builders.length);
    for (int i = 0; i < builders.length; i++)
      toolkits[i] = (T) builders[i].getToolkit();
    return toolkits;
  }
}
