package oracle.ide.model;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.jcip.annotations.GuardedBy;

import oracle.ide.util.Assert;
import oracle.javatools.data.HashStructure;

/**
 * Factory for creating {@link Dependable} objects from {@link Element}s.
 * {@link DependableRecognizer} are delegated to create specific
 * {@link Dependable} implementation objects for a given {@link Element}.
 * <p>
 * This factory also caches the Dependable objects it creates. Repeated calls
 * to {@link #findOrCreate(Element, Folder)} for the same {@link Element} are fast
 * synchronized accesses to the caches.
 */
public class DependableFactory {
    /**
     * Creates a new factory to create {@link Dependable}s.
     */
    public DependableFactory() {
    }

    /**
     * Adds a specific instance of {@link DependableRecognizer} to this
     * {@link DependableFactory}.
     * 
     * @param factory The {@link DependableRecognizer} instance to add.
     */
    public void registerFactory(DependableRecognizer factory) {
        // Registration does not take the factory lock; the copy-on-write list lets this run while
        // another thread iterates the recognizers.
        _factories.add(factory);
    }

    /**
     * Removes a specific instance of {@link DependableRecognizer} from this
     * {@link DependableFactory}.
     * 
     * @param factory The {@link DependableRecognizer} instance to remove.
     */
    public void removeFactory(DependableRecognizer factory) {
        // Removal does not affect Dependables already cached from this recognizer; they stay until
        // collected or uncached.
        _factories.remove(factory);
    }

    /**
     * Returns <code>true</code> if there is a {@link DependableRecognizer} in this
     * factory that recognizes the given {@link Element}.
     * <p>
     * Usage Notes: This method should be used sparingly since it bypasses
     * the cache and can be a significant performance hit for large numbers
     * of elements.
     * 
     * @param source The {@link Element} that would be the source of the
     * {@link Dependable}.
     * @return Whether this factory has a {@link DependableRecognizer}
     * to recognize the given {@link Element}.
     */
    public boolean hasFactory(Element source) {
        // Iterates a snapshot of the recognizers without the lock, so concurrent registration
        // cannot throw here. It stops at the first one that recognizes the source.
        for (DependableRecognizer factory : _factories) {
            if (factory.recognize(source)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Find or create a shared {@link Dependable} instance for
     * <code>source</code>.  If an existing {@link Dependable} is found in the
     * cache, then it will be returned.  Otherwise, an attempt is made to create
     * one.
     * 
     * @param source The {@link Element}, usually a {@link DataNode}, to find
     * a {@link Dependable} for.
     * @return The {@link Dependable} that is created/found,
     * <code>null</code> if the source is not recognized or a
     * {@link Dependable} for the {@link Element} could not be created.
     * 
     * @throws IllegalAccessException from DependableRecognizer.create()
     * @throws InstantiationException from DependableRecognizer.create()
     */
    public synchronized Dependable findOrCreate(Element source, Folder owner)
                                    throws IllegalAccessException,
                                           InstantiationException {
        // A null source never reaches the cache or the recognizers.
        if (source == null)
            return null;

        List<DependableEntry> dependables = findList(source);
        // With a null owner this returns the first live entry for the source whatever its owner,
        // so no new Dependable is created when any owner already has one.
        Dependable dependable = findOwnedBy(owner, dependables);
        if (dependable == null) {
            // Check each dependable factory to see if it can create a
            // dependable for this element
            Iterator factoryIter = _factories.iterator();
            DependableRecognizer factory;
            while (factoryIter.hasNext()) {
                factory = (DependableRecognizer) factoryIter.next();
                if (factory.recognize(source)) {
                    // create() runs while this factory's lock is held, so lookups from other
                    // threads wait until it returns.
                    dependable = factory.create(source, owner);

                    if (dependable != null) {
                        // The list found above is still the one in the map, because this whole
                        // method holds the lock.
                        cache(dependable, source, owner, dependables);
                    }
                    break;
                }
            }
        }
        return dependable;
    }

    /**
     * Find existing {@link Dependable} instance for <code>source</code> in the
     * {@link DependableFactory}'s cache.
     * 
     * @param source The {@link Element}, usually a {@link DataNode}, to find
     * a {@link Dependable} for.
     * @return The {@link Dependable} that is in the cache,
     * <code>null</code> if none is cached.
     */
    public synchronized Dependable find(Element source) {
        if (source != null) {
            // A null owner matches any owner, so this is the first live cached Dependable for the
            // source.
            return find(source, null);
        }

        return null;
    }

    /**
     * Find the {@link Dependable} instance for source in the Dependable
     * Factory's cache that is owned by the specified {@link Folder}.
     */
    public synchronized Dependable find(Element source, Folder owner) {
        // Start with the List of Dependable instances hanging off source
        List<DependableEntry> list = findList(source);
        // Even a lookup edits the list, because collected entries are dropped during the scan;
        // that is why this method is synchronized.
        return findOwnedBy(owner, list);
    }

    /**
     * Find an array of all {@link Dependable} instances for source in 
     * the {@link DependableFactory}'s cache, regardless of which owner 
     * {@link Folder} they are associated with.
     * 
     * @return The array of all {@link Dependable}s for the
     * {@link Element}, <code>null</code> if none exist.
     */
    public synchronized Dependable[] findAll(Element source) {
        List<DependableEntry> list = findList(source);
        // A source with no list, or an empty one, gives null. If every entry turns out to be
        // collected, the result is an empty array rather than null.
        if (list != null && !(list.isEmpty())) {
            Iterator<DependableEntry> iter = list.iterator();
            List<Dependable> dependables = new ArrayList<Dependable>();
            while (iter.hasNext()) {
                DependableEntry entry = iter.next();
                Dependable dependable = entry.dependable.get();
                if (dependable == null) {
                    // Stale entry; remove it
                    iter.remove();
                    continue;
                }
                
                dependables.add(dependable);
            }
            
            return dependables.toArray(
                                new Dependable[dependables.size()]);
        }

        return null;
    }

    /**
     * Caches {@link Dependable} in this {@link DependableFactory}. Repeated
     * calls to {@link #findOrCreate(Element, Folder)} will return this
     * {@link Dependable} instead of creating a new {@link Dependable}.
     * <p>
     * The cached {@link Dependable} will be held by a {@link WeakReference} so
     * that if it is not otherwise in use, it can be garbage collected. Cached
     * {@link Dependable}s are also removed from the cache when calls to
     * {@link #findOrCreate(Element, Folder)} or {@link #find(Element, Folder)} detect
     * that it has been garbage collected.
     * 
     * @param dependable The {@link Dependable} to cache.
     */
    public void cache(Dependable dependable) {
        // The source and owner are read before taking the lock.
        Element source = dependable.getSource();
        Folder owner = dependable.getSourceOwner();
        synchronized (this) {
            List<DependableEntry> dependables = findList(source);
            // At most one live entry per owner is added. A duplicate call adds nothing. With a
            // null owner, any live entry for the source blocks the add.
            if (findOwnedBy(owner, dependables) == null) {
                cache(dependable, source, owner, dependables);
            }
        }
    }

    /**
     * Removes {@link Dependable} from this factory's cache.  Repeated calls to
     * {@link #findOrCreate(Element, Folder)} will not return this {@link Dependable}.
     * @param dependable the {@link Dependable} to uncache.
     */
    public void uncache(Dependable dependable) {
        Element source = dependable.getSource();
        Folder owner = dependable.getSourceOwner();
        synchronized (this) {
            // The owner is matched by identity and the Dependable by equals(). Every matching
            // entry is removed, and collected entries met on the way are dropped too.
            List<DependableEntry> dependables = findList(source);
            if (dependables != null) {
                Iterator<DependableEntry> iter = dependables.iterator();
                while (iter.hasNext()) {
                    DependableEntry entry = iter.next();
                    Dependable dep = entry.dependable.get();
                    if (dep != null) {
                        if (entry.owner == owner && dep.equals(dependable)) {
                            iter.remove();
                        }
                    }
                    else {
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * Convert Dependable to a HashStructure representation.
     * 
     * To make a dependable persistable in a HashStructure, the class must
     * implement one of the following:
     *     public HashStructure getHashStructure();
     *     public URL getSourceURL();
     *     public URL getSourceOwnerURL();
     * 
     * @param dep  Dependable to convert
     * 
     * @return HashStructure for the Dependable
     * @see #toDependable(HashStructure)
     */
    static HashStructure toHashStructure(Dependable dep) throws Exception {
        // getMethod only finds public methods, inherited ones included, so the hooks below must be
        // public.
        Class     type = dep.getClass();
        
        try {
            // Do we know how to convert Dependable in a more custom manner?
            Method getHashStructure = type.getMethod("getHashStructure");
            HashStructure hash  = (HashStructure)getHashStructure.invoke(dep);
        
            // A null from getHashStructure() fails this precondition instead of falling back to
            // the URL form.
            Assert.precondition(hash != null, type.getName() +
                                ".getHashStructure() returned null");
        
            return hash;
        }
        catch (NoSuchMethodException e) {
            // Do nothing, fall back to the general case
        }
        
        // No, so do a simple HashStructure that contains two URLS
        Method getSourceOwnerURL = type.getMethod("getSourceOwnerURL", null);
        URL    sourceOwnerURL    = (URL) getSourceOwnerURL.invoke(dep, null);

        Method getSourceURL      = type.getMethod("getSourceURL", null);
        URL    sourceURL         = (URL) getSourceURL.invoke(dep, null);

        HashStructure depHash    = HashStructure.newInstance();
        // The class name is stored under "class" so toDependable can instantiate the same type;
        // the three keys must match those read there.
        depHash.putString("class", type.getName());
        depHash.putURL("sourceOwnerURL", sourceOwnerURL);
        depHash.putURL("sourceURL", sourceURL);

        return depHash;
    }

    /**
     * Convert HashStructure to its Dependable representation.
     *
     * @param hash  HashStructure describing the Dependable
     *
     * @return  a new Dependable object
     * @see #toHashStructure(Dependable)
     */
    static Dependable toDependable(HashStructure hash) throws Exception {
        try {
            // Check to see if we can do this more simply...
            String className  = hash.getString("class");
            
            // A hash without "class", such as one made by a custom getHashStructure(), goes to the
            // fallback below.
            if (className == null) 
                throw new ClassNotFoundException();
            
            // The named class needs a public no-argument constructor and public
            // setSourceOwnerURL(URL) and setSourceURL(URL). Errors other than
            // ClassNotFoundException propagate without trying the fallback.
            Object  depObj    = Class.forName(className).newInstance();
            Class   type      = depObj.getClass();

            Method  setSourceOwnerURL = 
                    type.getMethod("setSourceOwnerURL", URL.class);
            URL     sourceOwnerURL = hash.getURL("sourceOwnerURL");
            setSourceOwnerURL.invoke(depObj, sourceOwnerURL);

            Method  setSourceURL = type.getMethod("setSourceURL", URL.class);
            URL     sourceURL = hash.getURL("sourceURL");
            setSourceURL.invoke(depObj, sourceURL);

            return (Dependable) depObj;

        } catch (ClassNotFoundException e) {
            // Try to create it using the jdeveloper specific method
            // to create a Dependable from a HashStructure.
            try {
                // The fallback class is looked up by name at run time, and createDependable is
                // invoked with a null target, so it must be static.
                Class export = Class.forName(
                    "oracle.jdeveloper.deploy.dt.AbstractHashDependable");
                    
                Method createDependable = export.
                    getMethod("createDependable", HashStructure.class);

                return (Dependable) createDependable.invoke(null, hash);
            } 
            catch (Exception f) {
                // fall through and release original exception
            }
            
            // Any failure of the fallback is discarded and the original ClassNotFoundException is
            // rethrown.
            throw e;
        }
    }

    // Helper method to find the List of Dependables associated with a
    // source Node.
    //
    // NOTE: Must be called in a synchronized method on this
    private List<DependableEntry> findList(Element source) {
        // WeakHashMap.get may purge entries whose Element was collected, so even this read changes
        // the map and needs the caller to hold the lock.
        return _cache.get(source);
    }

    // Helper method to search a list of shared Dependable instances, finds
    // the first Dependable for the source Node that matches the specified
    // sourceOwner.
    private Dependable findOwnedBy(Folder owner,
                                   List<DependableEntry> dependables) {
        // The owner is compared by identity, not equals(). Collected entries are removed only up
        // to the first match, because the scan returns there. Callers must hold the lock.
        if (dependables != null) {
            Iterator<DependableEntry> iter = dependables.iterator();
            Dependable dependable;
            while (iter.hasNext()) {
                DependableEntry entry = iter.next();
                Dependable dep = entry.dependable.get();
                if (dep != null) {
                    dependable = dep;
                    
                    // Return the first one when no owner is requested, or
                    // the first one with the matching owner
                    if ((owner == null) || (entry.owner == owner)) {
                        return dependable;
                    }
                }
                else {
                    // This one has been gc'ed; remove it
                    iter.remove();
                }
            }
        }

        return null;
    }

    // Helper method to store the Dependable in the cache, based on the
    // source Node
    //
    // NOTE: Must be called in a synchronized method on this
    private void cache(Dependable dependable, Element source, Folder owner, 
                       List<DependableEntry> dependables) {
        // Lists are created on the first add for a source. The map entry stays even after uncache
        // empties the list, and goes only when the Element is collected.
        if (dependables == null) {
            dependables = new ArrayList<DependableEntry>(3);
            _cache.put(source, dependables);
        }

        dependables.add(new DependableEntry(dependable, owner));
    }


    /**
     * Copy-on-write so the recognizers can be read without the factory lock.
     */
    private final List<DependableRecognizer> _factories = 
        new CopyOnWriteArrayList<DependableRecognizer>();

    /**
     * Maps a source to one entry per owner. The key is held weakly, so a source that is no longer
     * referenced drops its entries.
     */
    @GuardedBy("this")
    private final WeakHashMap<Element, List<DependableEntry>> _cache = 
        new WeakHashMap<Element, List<DependableEntry>>();


    private static final class DependableEntry {
        public DependableEntry(Dependable dependable, Folder owner) {
            // The Dependable is held weakly so the cache alone does not keep it alive. The owner
            // is held strongly for as long as the entry exists.
            this.dependable = new WeakReference<Dependable>(dependable);
            this.owner = owner;
        }
    
        private WeakReference<Dependable> dependable;
        
        private Folder owner;
    }
}
