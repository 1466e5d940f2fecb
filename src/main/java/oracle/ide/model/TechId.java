package oracle.ide.model;

import java.text.Collator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.ide.util.Assert;

/**
 * This class is used internally to represent the system's notion of a cross
 * cutting concern, or common model of organization, usually a technology
 * organization model, or programming languages. A TechId is identified by
 * its key and has a name, a description and a set of dependencies on other
 * TechIds.
 * <br><br>
 * 
 * TechId is also a low-level reference object, it has a reference count.
 */
public final class TechId implements Comparable {

  /**
   * Return the full name of this TechId.
   *
   * @return The TechId's preferred (i18n) full technology name
   */
  public String getName() {
    return _name;
  }

  /**
   * Return a description of this TechId, typically a brief summary of this
   * technology model or type.
   *
   * @return a description
   */
  public String getDescription() {
    return _description;
  }

  /**
   * Return the key used for identifying this TechId.
   *
   * @return The TechId's short name
   */
  public String getKey() {
    return _key;
  }

  /**
   * Define dependency between this Project Technology and another Project
   * Technology
   *
   * @param dependency the other Project Technology
   * @return true if the dependency was successfully added
   */
  public boolean addDependency(TechId dependency) {
    // A TechId cannot depend on itself directly, and null is refused. The set is created on the
    // first add, and false is returned when the dependency is already present.
    if ((dependency == null) || (dependency == this)) {
      return false;
    }

    if (_dependencies == null) {
      _dependencies = new HashSet();
    }

    return _dependencies.add(dependency);
  }

  /**
   * Remove a dependency between this TechId and another TechId.
   *
   * @param dependency the other Project Technology
   * @return true if the dependency was removed
   */
  public boolean removeDependency(TechId dependency) {
    // With no dependencies ever added this returns false.
    return (_dependencies != null) ? _dependencies.remove(dependency) : false;
  }

  /**
   * Get the TechId's this TechId depends upon.
   *
   * @return a Set of TechId's. 
   * Returns an empty set if the TechId has no dependencies. 
   */
  public Set getDependencies() {
    // Returns a copy, so changes to the result never reach this TechId. The empty case returns the
    // shared immutable empty set, which callers must not add to.
    if ((_dependencies == null) || _dependencies.isEmpty()) {
      return Collections.EMPTY_SET;
    }
    else {
      return new HashSet(_dependencies);
    }
  }

  /**
   * Determine if this TechId is visible, that is, it has no pseudo
   * technology callback.
   *
   * @return true if this TechId is visible to clients.
   * @see oracle.ide.model.PseudoTechnologyCallback
   */
  public boolean isVisible() {
    // TechIds from createTechId are always visible; pseudo ones are visible only when created with
    // a null callback.
    return (_callback == null);
  }

  /**
   * Determine if this TechId is within a specified scope.
   *
   * @param scope a technology scope
   * @return true if this TechId is within the scope
   * @see oracle.ide.model.TechnologyScope
   */
  public boolean isInScope(TechnologyScope scope) {
    // A pseudo TechId outside the scope may still answer true through its callback.
    if (scope.contains(this)) {
      return true;
    }

    return ((_callback != null) && (_callback.isInScope(scope)));
  }

  /**
   * Determine if this TechId depends upon the specified TechId.
   *
   * @param techId the TechId to check for dependency
   * @return true if this TechId depends upon the specified TechId
   */
  public boolean dependsOn(TechId techId) {
    // Transitive and compared by identity: with A depending on B and B depending on C,
    // A.dependsOn(C) is true.
    if (_dependencies != null) {   
      Iterator it = _dependencies.iterator();
      while (it.hasNext()) {
        TechId dependency = (TechId)it.next();
        if ((dependency == techId) || dependency.dependsOn(techId)) {
          return true;
        }
      }
    }

    return false;
  }
  
  /**
   * Compares the names of the other TechId and this TechId using the
   * default locale's collator.
   *
   * @param object the object to test this object for order with
   * @return the collator's comparison result of the two names.
   */
  public int compareTo(Object object) {
    // Orders by name only, using the default locale's collator, so the order can change with the
    // locale and two TechIds with equal names compare as 0.
    return Collator.getInstance().compare(_name, ((TechId) object)._name);
  }

  /**
   * Returns the name of this object as its string representation.
   *
   * @return a string representation of this object.
   */
  public String toString() {
    return getName();
  }

  /**
   * A factory used by Package methods within the model to create new TechId's. 
   * 
   * @param key the unique key used to store the static mapping of TechId's
   * @param name the unique i18n name of this TechId.
   * @param description a description for this TechId.
   * @return the new TechId.
   */
  static TechId createTechId(String key, String name, String description) {
    return new TechId(key, name, description);
  }

  /**
   * Create and return a new PseudoTechnology TechId instance.
   *
   * @param key the key for the new TechId
   * @param callback the callback to be stored in the TechId.
   */
  static TechId createPseudoTechId(String key, PseudoTechnologyCallback callback) {
    return new TechId(key, callback);
  }

  /**
   * Returns the pseudo technology callback of this TechId.
   *
   * @return the callback mechanism.
   */
  PseudoTechnologyCallback getCallback() {
    return _callback;
  }

  
  /**
   * Add a reference to this TechId, that is, increment it's reference count.
   */
  void addRef() {
    ++_refCount;
  }

  /**
   * Release a reference to this TechId, that is, decrement it's reference count.
   */
  void release() {
    // A release without a matching addRef fails this check instead of taking the count below zero.
    Assert.check(_refCount > 0);
    --_refCount;
  }

  
  /**
   * Get the reference count for this TechId.
   *
   * @return the number of references to this TechId.
   */
  int refCount() {
    return _refCount;
  }

  
  /**
   * Instantiates a new TechId.
   *
   * @param key the unique static key for this TechId.
   * @param name the name of the TechId (internationalized)
   * @param description the description of the TechId (internationalized)
   */
  private TechId(String key, String name, String description) {
    _key = key;
    _name = name;
    _description = description;
    _dependencies = null;
    _callback = null;
  }

  /**
   * Instantiates a new PseudoTechnology TechId. 
   *
   * @param key the unique static key for this TechId.
   * @param callback the callback.
   * @see PseudoTechnologyCallback
   */
  private TechId(String key, PseudoTechnologyCallback callback) {
    // A pseudo TechId uses its key as its name and has no description.
    _key = key;
    _name = key;
    _description = null;
    _dependencies = null;
    _callback = callback;
  }

  
  private Set _dependencies;
  private final PseudoTechnologyCallback _callback;
  
  private final String _name;
  private final String _description;
  private final String _key;
  
  private int _refCount;
}
