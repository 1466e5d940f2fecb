package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;

/**
 * A dependable kept as a HashStructure (which is what is saved with its owner). The source and
 * its owner are found again from the stored values by cache() the first time they are asked for
 * after the values changed.
 */
public abstract class AbstractHashDependable implements Dependable
{
  /** The key of the dependable's class name in its hash. */
  public static final String DEPENDABLE_CLASS_KEY = "dependableClass";

  protected final HashStructure _hash;
  private boolean _reload = true;

  protected AbstractHashDependable()
  {
    this(HashStructure.newInstance());
  }

  protected AbstractHashDependable(HashStructure hash)
  {
    _hash = hash;
    if (hash.getString(DEPENDABLE_CLASS_KEY) == null)
      hash.putString(DEPENDABLE_CLASS_KEY, getClass().getName());
  }

  /** Makes the dependable a hash describes, through its class's HashStructure constructor. */
  public static Dependable createDependable(HashStructure hash) throws Exception
  {
    Class cls = Class.forName(hash.getString(DEPENDABLE_CLASS_KEY));
    return (Dependable) cls.getConstructor(HashStructure.class).newInstance(hash);
  }

  public HashStructure getHashStructure()
  {
    return _hash;
  }

  public Element getSource()
  {
    reloadIfNeeded();
    return getSourceImpl();
  }

  public Folder getSourceOwner()
  {
    reloadIfNeeded();
    return getSourceOwnerImpl();
  }

  private synchronized void reloadIfNeeded()
  {
    if (_reload)
    {
      _reload = false;
      cache();
    }
  }

  /** Finds the source and owner again from the stored values; false when they are not found. */
  public abstract boolean cache();

  protected abstract Element getSourceImpl();

  protected abstract Folder getSourceOwnerImpl();

  protected synchronized void setReload(boolean reload)
  {
    _reload = reload;
  }

  /** The source is looked up again when a stored value changed. */
  protected void maybeSetReload(Object newValue, Object oldValue)
  {
    if (ModelUtil.areDifferent(newValue, oldValue))
      setReload(true);
  }

  /** Dependables of one class with the same stored values are equal. */
  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && _hash.equals(((AbstractHashDependable) o)._hash);
  }

  public int hashCode()
  {
    return _hash.hashCode();
  }
}
