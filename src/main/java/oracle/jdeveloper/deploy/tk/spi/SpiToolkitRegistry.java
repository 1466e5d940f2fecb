/*
 * Keeps the registered toolkit providers and asks them for builders. createBuilder calls each
 * provider whose toolkit class fits the requested type, keeping any null results, and narrow then
 * drops the nulls. Both keep registration order.
 */
package oracle.jdeveloper.deploy.tk.spi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;

/**
 * The toolkit providers, asked in the order they were registered.
 */
public class SpiToolkitRegistry
{
  private final ToolkitRegistry _main;
  /**
   * Copy-on-write lets providers be registered while createBuilder iterates, without a
   * ConcurrentModificationException; each loop sees the list as it was when the loop began.
   */
  private final List<AbstractToolkitProvider> _providers = new CopyOnWriteArrayList<AbstractToolkitProvider>();

  public SpiToolkitRegistry(ToolkitRegistry main)
  {
    _main = main;
  }

  public void registerProvider(AbstractToolkitProvider provider)
  {
    _providers.add(provider);
  }

  /** What each provider of the type (or a subtype) makes for the element; null where none. */
  public AbstractToolkitBuilder[] createBuilder(Element element, Context context, Class type)
    throws ToolkitBuildException
  {
    // One ToolkitContext is shared by every provider asked in this call.
    ToolkitContext tkContext = new ToolkitContext(context, _main, this);
    List<AbstractToolkitBuilder> builders = new ArrayList<AbstractToolkitBuilder>();
    // isAssignableFrom picks providers of the type or a subtype, so asking for Object asks every
    // provider.
    for (AbstractToolkitProvider p : _providers)
      if (type.isAssignableFrom(p.getToolkitClass()))
        builders.add(p.create(element, tkContext, type));
    return builders.toArray(new AbstractToolkitBuilder[builders.size()]);
  }

  /** The builders that made something. */
  public AbstractToolkitBuilder[] narrow(AbstractToolkitBuilder[] builders)
  {
    List<AbstractToolkitBuilder> made = new ArrayList<AbstractToolkitBuilder>();
    for (AbstractToolkitBuilder b : builders)
      if (b != null)
        made.add(b);
    return made.toArray(new AbstractToolkitBuilder[made.size()]);
  }
}
