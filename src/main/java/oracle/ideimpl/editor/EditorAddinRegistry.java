/*
 * Keeps the editor addins known to the editor manager and answers which addins apply to an element
 * or class. Static registrations from extend map element classes to ordered addin lists, and
 * lookups walk the superclass chain, caching an inherited list under the subclass. Dynamic
 * registrations are instead asked for a weight per element. getAddinsImpl merges both sources into
 * one list sorted by descending weight. A second index, by addin class name and by editor class,
 * is kept in step by addToRegistry and removeFromRegistry, which every register and unregister
 * path calls.
 */
package oracle.ideimpl.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.editor.EditorAddin;
import oracle.ide.model.Element;
import oracle.ide.util.Assert;

/**
 * Helper class for EditorManager holding all the editor registration
 * information and exposing query methods.
 */
final class EditorAddinRegistry
{
  /**
   * Element class to its addin list, default addins first; also holds subclass keys cached by
   * getStaticAddinsImpl that share their superclass's list object.
   */
  private final Map _registry        = new HashMap();
  private final ArrayList _dynamicRegistry = new ArrayList();
  /**
   * Addin class name to instance, so a second addin of the same class replaces the first.
   */
  private final HashMap _registeredAddins = new HashMap();
  private final HashSet _registeredEditors = new HashSet();
  /**
   * Classes passed explicitly to extend, as opposed to keys that entered _registry only through
   * caching.
   */
  private final Set _registeredClasses = new HashSet();

  /**
   * Removes the addin, matched by equals, from every list; scanning j downward keeps unvisited
   * indexes valid after a removal. A list left empty drops its key, and a cached subclass key
   * sharing that list drops with it. _registeredClasses is not touched.
   */
  void unregister(EditorAddin editorAddin)
  {
    Set     set  = _registry.keySet();
    // Iterates over a copy of the keys so that _registry.remove below does not disturb the
    // iteration.
    ArrayList keys = new ArrayList(set);

    for (int i = 0; i < keys.size(); i++)
    {
      Object key = keys.get(i);
      List   lst = (List) _registry.get(key);

      for (int j = lst.size() - 1; j >= 0; j--)
      {
        EditorAddin registeredAddin = (EditorAddin) lst.get(j);

        if (editorAddin.equals(registeredAddin))
          lst.remove(j);
      }

      if (lst.isEmpty())
        _registry.remove(key);
    }

    removeFromRegistry(editorAddin);
  }

  /**
   * A type with no list, or whose list came only from caching, gets a fresh one-element list, so a
   * cached inherited list is replaced rather than appended to. Otherwise the addin is added once:
   * a default at index 0, others at the end, so defaults extended as A then B read B, A.
   */
  void extend(EditorAddin editorAddin, Class[] types)
  {
    boolean isDefault = editorAddin.isDefault();

    for (int i = 0; i < types.length; i++)
    {
      List existing = (List) _registry.get(types[i]);

      if (existing == null || !_registeredClasses.contains(types[i]))
      {
        existing = new ArrayList(5);
        existing.add(editorAddin);
        _registry.put(types[i], existing);
        _registeredClasses.add(types[i]);
      }
      else
        if (!existing.contains(editorAddin))
        {
          // Default addins go to the front of the list
          if (isDefault)
            existing.add(0, editorAddin);
          else
            existing.add(editorAddin);
        }
    }
    addToRegistry(editorAddin);
  }

  void registerDynamic(EditorAddin editorAddin)
  {
    _dynamicRegistry.add(editorAddin);
    addToRegistry(editorAddin);
  }

  void unregisterDynamic(EditorAddin editorAddin)
  {
    _dynamicRegistry.remove(editorAddin);
    removeFromRegistry(editorAddin);
  }

  /**
   * Static addins only: the null element skips the dynamic registry.
   */
  List getStaticAddins(Class elementClass)
  {
    return getAddinsImpl(elementClass, null);
  }

  /**
   * Read-only view that reflects later extend calls.
   */
  Set getStaticElementTypes()
  {
    return Collections.unmodifiableSet(_registeredClasses);
  }

  List getAddins(Element element)
  {
    Assert.startTiming(this.getClass().getName() + ".getAddins", null, false);
    List addins = getAddinsImpl(element.getClass(), element);
    Assert.endTiming(this.getClass().getName() + ".getAddins",
                     "Building the list of addins for " + element.getShortLabel(),
                     "  ", false);
    return addins;
  }

  /**
   * Prepare a list of EditorAddin for this element.  Both the static
   * registration and the dynamic registration are query for applicable
   * EditorAddin.
   */
  private List getAddinsImpl(Class elementClass, Element element)
  {
    // Addin to weight; keying by addin keeps a statically found addin from also being weighed
    // dynamically.
    HashMap addins = new HashMap();
    List staticAddins = getStaticAddinsImpl(elementClass);
    for (int i = 0; i < staticAddins.size(); i++)
    {
      EditorAddin editorAddin = (EditorAddin) staticAddins.get(i);
      // Weights follow list position: index 0 gets 0.5, index 1 gets 0.49, index 2 gets 0.48. The
      // stored order therefore survives the sort, and a dynamic weight above 0.5 ranks ahead of
      // every static addin.
      addins.put (editorAddin, new Float(0.5 - i*0.01));
    }

    for (int i = 0;
         (element != null) && (i < _dynamicRegistry.size());
         i++)
    {
      EditorAddin editorAddin = (EditorAddin) _dynamicRegistry.get(i);
      if (!addins.containsKey(editorAddin))
      {
        Assert.startTiming(this.getClass().getName(), null, false);
        float editorWeight = editorAddin.getEditorWeight(element);
        Assert.endTiming(this.getClass().getName(),
                         editorAddin.getClass().getName() + ".getEditorWeight()",
                         "    ", false, 5);
        // NaN marks an addin that does not apply to this element, so it is left out.
        if (!Float.isNaN(editorWeight))
          addins.put(editorAddin, new Float(editorWeight));
      }
    }
    final HashMap fAddins = addins;

    ArrayList addinList = new ArrayList(addins.keySet());
    // Highest weight first, by swapping the arguments to Float.compare; equal weights keep the
    // HashMap key order.
    Collections.sort(addinList, new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        Float value1 = (Float)fAddins.get(o1);
        Float value2 = (Float)fAddins.get(o2);
        return Float.compare(value2, value1);
      }
    });
    return addinList;
  }

  /**
   * The dynamic addins are asked only when no static list is found, and the scan stops at the
   * first non-NaN weight.
   */
  boolean hasAddins(Element element)
  {
    boolean ret = false;

    if (!hasStaticAddins(element))
    {
      for (int i=0; i<_dynamicRegistry.size(); i++)
      {
        EditorAddin editorAddin = (EditorAddin) _dynamicRegistry.get(i);
        float editorWeight = editorAddin.getEditorWeight(element);
        if (!Float.isNaN(editorWeight))
        {
          ret = true;
          break;
        }
      }
    }
    else
    {
      ret = true;
    }
    return ret;
  }

  /**
   * An exact key counts whatever its size, while a superclass key counts only when non-empty.
   * Nothing is cached here.
   */
  private boolean hasStaticAddins(Element element)
  {
    boolean ret = false;
    Class cls = element.getClass();
    List list  = (List) _registry.get(cls);

    if (list == null)
    {
      Class superCls = cls.getSuperclass();

      while  (superCls != null)
      {
        list = (List) _registry.get(superCls);
        if ((list != null) && (list.size() != 0))
        {
          ret = true;
          break;
        }
        superCls = superCls.getSuperclass();
      }
    }
    else
    {
      ret = true;
    }
    return ret;
  }

  /**
   * Walks superclasses to the first non-empty list and stores it under cls, so the next lookup for
   * that subclass is one map get. Returns the immutable empty list when nothing matches.
   */
  private List getStaticAddinsImpl(Class cls)
  {
    List list = (List) _registry.get(cls);

    if (list == null)
    {
      Class superCls = cls.getSuperclass();

      while (superCls != null)
      {
        list = (List) _registry.get(superCls);

        if ((list != null) && (list.size() != 0))
        {
          // Memoize the value for this class to speed up future calls
          _registry.put(cls, list);
          break;
        }
        superCls = superCls.getSuperclass();
      }
    }

    return (list != null) ? list : Collections.EMPTY_LIST;
  }

  /**
   * Nearest class in the chain that is a key, or null. Cached subclass keys count, so after a
   * cached lookup the subclass itself is returned.
   */
  Class getRegisteredElementType(Class cls)
  {
    if (_registry.containsKey(cls))
      return cls;

    Class superCls = cls.getSuperclass();

    while (superCls != null)
    {
      if (_registry.containsKey(superCls))
        return superCls;

      superCls = superCls.getSuperclass();
    }

    return null;
  }

  void dumpRegisteredEditors()
  {
    HashMap allNodeTypes = new HashMap();
    Class   nodeClass;

    System.out.println("-------------------- Registered editors");

    for (Iterator iterator = _registry.keySet().iterator();
         iterator.hasNext(); )
    {
      nodeClass = (Class) iterator.next();
      System.out.println(nodeClass.getName());

      List     lst = (List) _registry.get(nodeClass);
      Class    editorClass;
      EditorAddin editorAddin;

      for (int i = 0; i < lst.size(); i++)
      {
        editorAddin = (EditorAddin) lst.get(i);
        editorClass = editorAddin.getEditorClass();
        System.out.println("    " + editorAddin.getMenuSpecification().label +
                           " = " + editorClass.getName());
      }

      buildNodeTree(nodeClass, allNodeTypes);
    }

    System.out.println("-------------------- Node hierarchy");

    DefaultMutableTreeNode root =
        (DefaultMutableTreeNode) allNodeTypes.get(Object.class);
    recDumpTree(root, "");
  }

  /**
   * Creates the node for cls and, recursively, the nodes of its superclasses, linking every key up
   * to the Object node. Shared superclasses get a single node through allNodeTypes.
   */
  private DefaultMutableTreeNode buildNodeTree(Class cls, HashMap allNodeTypes)
  {
    DefaultMutableTreeNode node =
        (DefaultMutableTreeNode) allNodeTypes.get(cls);

    if (node == null)
    {
      node = new DefaultMutableTreeNode(cls);

      if (cls != Object.class)
      {
        Class superclass = cls.getSuperclass();
        DefaultMutableTreeNode parentNode = buildNodeTree(superclass,
                                                          allNodeTypes);
        parentNode.add(node);
      }

      allNodeTypes.put(cls, node);
    }

    return node;
  }

  /**
   * Depth-first, indenting two spaces per level.
   */
  private void recDumpTree(DefaultMutableTreeNode parent, String level)
  {
    Class   cls = (Class) parent.getUserObject();
    DefaultMutableTreeNode child;

    System.out.println(level + cls.getName());

    for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++)
    {
      child = (DefaultMutableTreeNode) parent.getChildAt(i);
      recDumpTree(child, level + "  ");
    }
  }

  private void addToRegistry(EditorAddin editorAddin)
  {
    Class editorAddinClass = editorAddin.getClass();
    String editorAddinClassName = editorAddinClass.getName();
    _registeredAddins.put(editorAddinClassName, editorAddin);

    Class editorClass = editorAddin.getEditorClass();
    _registeredEditors.add(editorClass);
  }

  /**
   * The editor class stays registered while another remaining addin still uses it; removing one of
   * two addins sharing an editor class keeps that class.
   */
  private void removeFromRegistry(EditorAddin editorAddin)
  {
    Class editorAddinClass = editorAddin.getClass();
    String editorAddinClassName = editorAddinClass.getName();
    _registeredAddins.remove(editorAddinClassName);

    Class editorClass = editorAddin.getEditorClass();
    for (Iterator it = _registeredAddins.values().iterator(); it.hasNext(); )
      if (((EditorAddin) it.next()).getEditorClass() == editorClass)
        return;
    _registeredEditors.remove(editorClass);
  }

  EditorAddin getRegisteredEditorAddin(String editorAddinClassName)
  {
    return (EditorAddin) _registeredAddins.get(editorAddinClassName);
  }

  boolean isEditorRegistered(Class editorClass)
  {
    return _registeredEditors.contains(editorClass);
  }

  /**
   * If several addins share editorClass, the one returned follows HashMap iteration order.
   */
  EditorAddin getEditorAddin(Class editorClass)
  {
    if (isEditorRegistered(editorClass))
    {
      Set set = _registeredAddins.keySet();

      Iterator iterator =
        set != null 
                    ? set.iterator() 
                    : null;

      if (iterator != null)
      {
        while (iterator.hasNext())
        {
          Object key = iterator.next();
          EditorAddin addin = (EditorAddin) _registeredAddins.get(key);
          if (addin != null && addin.getEditorClass() == editorClass)
            return addin;
        }
      }
    }

    return null;
  }
}
