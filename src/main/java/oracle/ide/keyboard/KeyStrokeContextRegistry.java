package oracle.ide.keyboard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The accelerator definition files that addins register, one KeyStrokeContext per file.
 */
public class KeyStrokeContextRegistry
{
  private final List<Object[]> _files = new ArrayList<Object[]>();

  /** Registers a class-path resource (a leading '/' is ignored) read with the loader. */
  public synchronized void addAcceleratorDefinitionFile(ClassLoader loader, String path)
  {
    String name = path.startsWith("/") ? path.substring(1) : path;
    for (Object[] file : _files)
    {
      if (file[1].equals(name))
        return;
    }
    _files.add(new Object[] { loader, name });
  }

  synchronized List<Object[]> getFiles()
  {
    return new ArrayList<Object[]>(_files);
  }

  /** Reads the registered files that are not read yet. */
  public void loadAcceleratorDefinitionFiles()
  {
    XMLKeystrokeContextDefs.getInstance().load(this);
  }

  /** Iterator of the KeyStrokeContexts. */
  public Iterator getAllContexts()
  {
    return contexts().values().iterator();
  }

  /** The context of the accelerator file with this path, or null. */
  public KeyStrokeContext getContext(String name)
  {
    return contexts().get(name.startsWith("/") ? name.substring(1) : name);
  }

  private Map<String, ? extends KeyStrokeContext> contexts()
  {
    loadAcceleratorDefinitionFiles();
    return XMLKeystrokeContextDefs.getInstance().getContexts();
  }
}
