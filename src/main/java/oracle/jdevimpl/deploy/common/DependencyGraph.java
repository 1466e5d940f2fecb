package oracle.jdevimpl.deploy.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;

import oracle.ide.model.Dependable;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * A class that holds the result of building a dependency graph from
 * a root deployment profile dependable. It also provides APIs
 * to retrieve all the diverse elements from the dependables contained
 * in this graph.
 *
 * The graph is built using the algorithm where we:
 * <ol>
 * <li>Get the dependencies from the profile of
 *     ProfileDependable
 * <li>For each dependable (do the following):
 *     <ul>
 *     <li>(a) if the dependable implements ProfileDependable, then if
 *             the profile identified by this dependable exists, get
 *             its dependencies recursively and add it to the list if
 *             it does not exist there.
 *     <li>(b) if the dependable implements a NodeDependable that
 *             exists, add it to the list if it does not exist there
 *             already
 *     <li>(c) if the dependable does not fit (a) or (b) then just
 *             add it to the list
 *     </ul>
 * </ol>
 */
public class DependencyGraph
{
  /**
   * Creates and builds a DependencyGraph for the top level dependable
   */
  /*package*/ DependencyGraph(ProfileDependable rootDependable)
  {
    rootDependable_ = rootDependable;
    // by default build the graph
    buildGraph();
  }

  /*package*/ DependencyGraph(Profile profile)
                              throws IllegalAccessException,
                                     InstantiationException
  {
    this((ProfileDependable)Deployment.getDependableFactory().
           findOrCreate(profile, profile.getDataContainer()));
  }

  /**
   * Build a dependency graph
   */
  protected void buildGraph()
  {
    // Each dependable is inserted at the front once its own dependencies are done, and the root
    // goes in last of all. For root R depending on A (which needs C) and then B, this gives
    // R, B, A, C. Reversed, that is C, A, B, R, so the root always ends up last.
    ArrayList<Dependable> dependables = new ArrayList<Dependable>();
    // Holds the current recursion path, used to spot cycles. It is not a list of results.
    ArrayList<Dependable> cycles = new ArrayList<Dependable>();
    buildGraphImpl(rootDependable_, dependables, cycles);
    dependables.add(0, rootDependable_);
    // reverse list
    Collections.reverse(dependables);
    dependables_ = dependables.toArray(new Dependable[dependables.size()]);
  }

  private void buildGraphImpl(ProfileDependable root,
                              ArrayList<Dependable> dependables,
                              ArrayList<Dependable> cycles)
  {
    try
    {
      // Pushed first and popped in finally, so the path stays balanced even when the profile
      // lookup throws.
      push(root, cycles);
      Profile profile = root.getProfile();
      Dependable[] depsFromProfile =
                DeployUtil.getDependables(profile,
                                          Dependable.class);

      for (int i = 0; i < depsFromProfile.length; i++)
      {
        Dependable dep = depsFromProfile[i];

        // if it is a profle dependable or node dependable do not
        // include into list of dependables if it doesn't exist
        if (dep instanceof ProfileDependable &&
            !((ProfileDependable)dep).doesExist())
        {
          continue;
        }

        if (dep instanceof NodeDependable &&
            !((NodeDependable)dep).doesExist())
        {
          continue;
        }

        // A dependable already on the current path closes a cycle. It is recorded and not
        // followed, which keeps the recursion finite.
        if (cycles.contains(dep))
        {
          cacheException(new DependencyCycleException(cycles, dep));
          continue;
        }

        // Each dependable is added and expanded only once, compared with equals(). This also stops
        // shared dependencies being visited twice.
        if (!dependables.contains(dep))
        {
          if (dep instanceof ProfileDependable)
          {
            ProfileDependable profDep = (ProfileDependable)dep;
            if (!profDep.doesExist())
            {
              continue;
            }
            buildGraphImpl(profDep, dependables, cycles);
          }
          dependables.add(0, dep);
        }
      } // for
    }
    catch (Exception e)
    {
      // Failures are collected rather than rethrown, so the graph keeps whatever was gathered
      // before the error.
      cacheException(e);
      Assert.printStackTrace(e);
    }
    finally
    {
      pop(cycles);
    } // try
  }

  /**
   * Returns all the Profiles found in this dependency graph. All the
   * Profiles returned here should have been found and deployable.
   *
   * @see ProfileDependable#doesExist()
   */
  public Profile[] getProfiles()
  {
    // Includes the root profile, which comes last.
    ProfileDependable[] profileDependables =
        getDependables(ProfileDependable.class);

    Profile[] profiles = new Profile[profileDependables.length];
    for (int i = 0; i < profiles.length; i++)
    {
      // assert that each dependable points to an existing profile
      Assert.check(
        profileDependables[i].doesExist(),
          "A Dependable that points to a non-existent Profile was returned");
      profiles[i] = profileDependables[i].getProfile();
    }
    return profiles;
  }

  /**
   * Returns a list of all the Dependables that are assignable from
   * the argument Class
   *
   * @see #getAllDependables
   * @see ProfileDependable#doesExist()
   */
  @SuppressWarnings("unchecked")
  public<T> T[] getDependables(Class<T> clazz)
  {
    // The internal array itself is returned, not a copy.
    if (clazz == Dependable.class)
    {
      return (T[])dependables_;
    }

    ArrayList<T> filtered = new ArrayList<T>();
    for (int i = 0; i < dependables_.length; i++)
    {
      // Filters by each element's runtime class, in graph order.
      if (clazz.isAssignableFrom(dependables_[i].getClass()))
      {
        filtered.add((T)dependables_[i]);
      }
    }

    // The array is created with the requested component type, so the cast to T[] holds at run
    // time.
    return filtered.toArray((T[])Array.newInstance(clazz, filtered.size()));
  }

  /**
   * Returns all the Dependables in this graph, irrespective of their
   * type. <code>
   *   graph.getAllDependables() == graph.getDependables(Dependable.class)
   * </code>
   */
  public Dependable[] getAllDependables()
  {
    return getDependables(Dependable.class);
  }

  /**
   * Return all the exceptions that were thrown and caught during the
   * build of this graph
   */
  public Exception[] getExceptions()
  {
    // Never null. It returns an empty array when nothing failed.
    if (exceptions_ == null || exceptions_.size() == 0)
    {
      return new Exception[] {}; // empty set
    }
    return (Exception[])exceptions_.
              toArray(new Exception[exceptions_.size()]);
  }

  // static finders

  /**
   * Finds the graph stored in the namespace under DATA_KEY.
   */
  public static DependencyGraph findInNamespace(Namespace namespace)
  {
    // Null when no graph was stored under DATA_KEY.
    return (DependencyGraph)namespace.find(DATA_KEY);
  }

  private void push(Dependable dep, ArrayList<Dependable> list)
  {
    list.add(dep);
  }

  private void pop(ArrayList<Dependable> list)
  {
    // Removes the top of the path pushed by the matching push().
    list.remove(list.size() - 1);
  }

  protected void cacheException(Exception e)
  {
    if (exceptions_ == null)
    {
      exceptions_ = new ArrayList<Exception>();
    }
    exceptions_.add(e);
  }



  // -- static inner classes

  /**
   * A dependency cycle exception, that points to cycles in the
   * deployment dependency graph built.
   */
  public static class DependencyCycleException extends Exception
  {
    private final ArrayList<Dependable> cycle_ = new ArrayList<Dependable>();

    DependencyCycleException(ArrayList<Dependable> stack, Dependable duplicate)
    {
      // The cycle runs from the first occurrence of the repeated dependable to the top of the
      // path, then repeats it. For path [R, A, B] and duplicate A, the cycle is [A, B, A].
      int i = stack.indexOf(duplicate);
      Assert.check(i != -1, "Cycle could not be captured");

      // capture the portion from begin to end of the cycle
      while (i < stack.size())
      {
        cycle_.add(stack.get(i++));
      }

      cycle_.add(duplicate);
    }

    // API methods

    public Dependable[] getCycle()
    {
      return cycle_.toArray(new Dependable[cycle_.size()]);
    }

    public String getMessage()
    {
      // Produces text such as "Warning: Cyclic dependency: A(owner) -> B(owner) -> A(owner)".
      StringBuffer sbuf = new StringBuffer("Warning: Cyclic dependency: ");
      for (int i = 0; i < cycle_.size(); i++)
      {
        Dependable dep = cycle_.get(i);
        if (i != 0)
        {
          sbuf.append(" -> ");
        }
        sbuf.append(dep.getSource());
        sbuf.append("(");
        sbuf.append(dep.getSourceOwner());
        sbuf.append(")");
      }
      return sbuf.toString();
    }
  }

  // data used to search in namespaces
  static final String DATA_KEY =  DependencyGraph.class.getName();

  // the root dependable using which this graph was built
  protected final ProfileDependable rootDependable_;

  // exceptions caught while building the graph
  private transient ArrayList exceptions_; // cache

  // all the dependables
  private transient Dependable[] dependables_; // cache
}
