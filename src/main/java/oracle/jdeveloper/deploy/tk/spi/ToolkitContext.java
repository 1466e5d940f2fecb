/*
 * Bundles what a provider is given when it makes a builder: the IDE context, the main registry and
 * the provider registry. All three are set once at construction and returned as given.
 */
package oracle.jdeveloper.deploy.tk.spi;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;

/**
 * What a provider is given: the IDE context and the registries.
 */
public class ToolkitContext
{
  private final Context _ideContext;
  private final ToolkitRegistry _main;
  private final SpiToolkitRegistry _spi;

  public ToolkitContext(Context ideContext, ToolkitRegistry main, SpiToolkitRegistry spi)
  {
    _ideContext = ideContext;
    _main = main;
    _spi = spi;
  }

  public Context getIdeContext()
  {
    return _ideContext;
  }

  public ToolkitRegistry getMainToolkitRegistry()
  {
    return _main;
  }

  public SpiToolkitRegistry getSpiToolkitRegistry()
  {
    return _spi;
  }
}
