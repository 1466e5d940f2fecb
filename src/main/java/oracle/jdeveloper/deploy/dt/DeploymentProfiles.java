package oracle.jdeveloper.deploy.dt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.DataContainer;
import oracle.ide.model.HashStructureNode;
import oracle.ide.model.Node;
import oracle.javatools.data.HashStructure;

/**
 * The deployment profiles of a data container, kept by name in its properties (so they are
 * saved with it). One instance, and one Profile object per profile, per container.
 */
public class DeploymentProfiles
{
  public static final String PROFILES_KEY = DeploymentProfiles.class.getName();
  private static final String DEFINITIONS_PATH = PROFILES_KEY + "/profileDefinitions";

  private static final Map<DataContainer, DeploymentProfiles> _instances =
    new WeakHashMap<DataContainer, DeploymentProfiles>();

  // Held weakly: the instance is the value of its container's weak entry.
  private final WeakReference<DataContainer> _container;
  private HashStructure _definitions;
  private final Map<String, Profile> _profiles = new LinkedHashMap<String, Profile>();

  private DeploymentProfiles(DataContainer container)
  {
    _container = new WeakReference<DataContainer>(container);
  }

  public static synchronized DeploymentProfiles getInstance(DataContainer container)
  {
    DeploymentProfiles profiles = _instances.get(container);
    if (profiles == null)
    {
      profiles = new DeploymentProfiles(container);
      _instances.put(container, profiles);
    }
    return profiles;
  }

  public static boolean profileExists(DataContainer container, Profile profile)
  {
    return getInstance(container).getProfileByName(profile.getName()) == profile;
  }

  /** The profiles by name; a copy of the map when copy is true. */
  public synchronized Map getDefinedProfiles(boolean copy)
  {
    load();
    return copy ? new LinkedHashMap<String, Profile>(_profiles) : _profiles;
  }

  public synchronized Profile getProfileByName(String name)
  {
    load();
    return _profiles.get(name);
  }

  /** The profiles sorted by name. */
  public synchronized Profile[] toSortedArray()
  {
    load();
    List<Profile> list = new ArrayList<Profile>(_profiles.values());
    Collections.sort(list, new Comparator<Profile>()
      {
        public int compare(Profile a, Profile b)
        {
          return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
      });
    return list.toArray(new Profile[list.size()]);
  }

  /** Adds the profile under its name (replacing one of that name); the container is changed. */
  public synchronized void add(Profile profile)
  {
    load();
    if (_definitions == null)
      _definitions = properties().getOrCreateHashStructure(DEFINITIONS_PATH);
    profile.setDataContainer(_container.get());
    _definitions.putHashStructure(profile.getName(), profile.getHashStructure());
    _profiles.put(profile.getName(), profile);
    markDirty();
  }

  public synchronized Profile remove(String name)
  {
    load();
    Profile profile = _profiles.remove(name);
    if (profile != null)
    {
      _definitions.remove(name);
      markDirty();
    }
    return profile;
  }

  private void markDirty()
  {
    if (_container.get() instanceof Node)
      ((Node) _container.get()).markDirty(true);
  }

  private HashStructure properties()
  {
    return ((HashStructureNode) _container.get()).getProperties();
  }

  /** Reads the profiles again when the container's properties were read again. */
  private void load()
  {
    HashStructure definitions = properties().getHashStructure(DEFINITIONS_PATH);
    if (definitions == _definitions)
      return;
    _definitions = definitions;
    _profiles.clear();
    if (definitions == null)
      return;
    for (String name : definitions.keySet())
    {
      HashStructure hash = definitions.getHashStructure(name);
      try
      {
        if (hash != null)
          _profiles.put(name, Deployment.createDeploymentProfile(hash, _container.get()));
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
    }
  }
}
