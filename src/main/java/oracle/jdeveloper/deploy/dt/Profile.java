package oracle.jdeveloper.deploy.dt;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.model.Attributes;
import oracle.ide.model.DataContainer;
import oracle.ide.model.DefaultAttributes;
import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.Copyable;
import oracle.jdeveloper.deploy.common.Interdependency;
import oracle.jdevimpl.deploy.common.DependableContainer;

/**
 * A deployment profile: named settings kept in the properties of its data container (a
 * project or a workspace), with the dependables it depends on.
 */
public abstract class Profile extends HashStructureAdapter
  implements Element, Interdependency, Copyable
{
  public static final String PROFILE_CLASS_KEY = "profileClass";
  public static final String PROFILE_NAME_KEY = "profileName";
  public static final String PARENT_PROFILE_NAME_KEY = "parentProfileName";

  private final Attributes _attributes = new DefaultAttributes();
  // Held weakly, so that the profiles cached per container do not keep a closed container.
  private WeakReference<DataContainer> _container;
  private DependableContainer _dependencies;

  protected Profile()
  {
    this(HashStructure.newInstance());
  }

  protected Profile(HashStructure hash)
  {
    super(hash);
    if (hash.getString(PROFILE_CLASS_KEY) == null)
      hash.putString(PROFILE_CLASS_KEY, getClass().getName());
  }

  /** The profile class a hash names, or defaultClass when it names none that can be loaded. */
  public static Class getProfileClass(HashStructure hash, Class defaultClass)
  {
    String name = hash.getString(PROFILE_CLASS_KEY);
    if (name == null)
      return defaultClass;
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      return defaultClass;
    }
  }

  public String getName()
  {
    return _hash.getString(PROFILE_NAME_KEY);
  }

  public void setName(String name)
  {
    _hash.putString(PROFILE_NAME_KEY, name);
  }

  public String getParentProfileName()
  {
    return _hash.getString(PARENT_PROFILE_NAME_KEY);
  }

  public DataContainer getDataContainer()
  {
    return _container != null ? _container.get() : null;
  }

  public void setDataContainer(DataContainer container)
  {
    _container = new WeakReference<DataContainer>(container);
  }

  // ---- Interdependency: the dependables are kept in the profile's hash ----

  private synchronized DependableContainer dependencies()
  {
    if (_dependencies == null)
      _dependencies = new DependableContainer(_hash);
    return _dependencies;
  }

  public Iterator<Dependable> getDependencies()
  {
    return dependencies().getDependencies();
  }

  public void addDependency(Dependable dependable)
  {
    dependencies().addDependency(dependable);
  }

  public Dependable removeDependency(Dependable dependable)
  {
    return dependencies().removeDependency(dependable);
  }

  // ---- Copyable ----

  /** A profile of the same class over a copy of the settings, in the same container. */
  public Object copyTo(Object target)
  {
    try
    {
      Profile copy = getClass().getDeclaredConstructor(HashStructure.class).newInstance(_hash.copy());
      copy.setDataContainer(getDataContainer());
      return copy;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  // ---- Element ----

  public Object getData()
  {
    return this;
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public boolean mayHaveChildren()
  {
    return false;
  }

  public Iterator getChildren()
  {
    return Collections.emptyIterator();
  }

  public String getShortLabel()
  {
    return getName();
  }

  public String getLongLabel()
  {
    return getName();
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("profile.png");
  }

  public String toString()
  {
    return getName();
  }
}
