package oracle.ide.navigator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.util.Assert;

/**
 * Registry of {@link DeleteActionHandler} classes by element type, with
 * pluggable lookup helpers, creating the handler for a selection.
 */
public final class DeleteHandlerService {
 
    /**
     * Static registry only; not instantiable.
     */
    private DeleteHandlerService() {
        super();
    }
        

    /**
     * The map is keyed by exact element class; DefaultLookupHelper walks superclasses on lookup.
     */
    private static Map<Class<? extends Element>, Class<? extends DeleteActionHandler>> m_class2HandlerMap =
        new HashMap<Class<? extends Element>, Class<? extends DeleteActionHandler>>();
    /**
     * The default helper starts as the only entry. registerLookupHelper inserts in front of it, so
     * it stays last.
     */
    private static ArrayList<DeleteActionHandler.LookupHelper> m_lookupHelpers =
        new ArrayList<DeleteActionHandler.LookupHelper>(Collections.singletonList((DeleteActionHandler.LookupHelper) new DefaultLookupHelper()));

    public static void registerDeleteActionHandler(Class<? extends Element> classKey,
                                                   Class<? extends DeleteActionHandler> deleteActionHandlerClass) {
        // Registering a class again replaces its previous handler.
        m_class2HandlerMap.put(classKey, deleteActionHandlerClass);
    }

    public static Class<? extends DeleteActionHandler>
unregisterDeleteActionHandler(Class<? extends Element> classKey) {
        return m_class2HandlerMap.remove(classKey);
    }

    /**
     * Creates the delete handler for the selection of the context: for the first
     * selected element type with a handler, collects the selected elements handled
     * by the same handler class and instantiates that handler with the context.
     *
     * @param context holding the selection
     * @return the new instance of handler, or null if none is found
     */
    public static DeleteActionHandler createDeleteHandler(Context context) {
        Element[] selections = context.getSelection();
        // A selection must be present and non-empty.
        Assert.check(selections != null && selections.length > 0);
        
        //get all the subtypes of the nodes selected
        List<Class<? extends Element>> selectedSubtypes = getAllSelectedNodeSubtypes(context.getSelection());
        
        //For each node type, find a handler, and collect the elements it handles.
        for (Class<? extends Element> nodeSubtype : selectedSubtypes) {
            //If this subtype has no handler, move on to the next 
            Class<? extends DeleteActionHandler> actionHandlerClass = getHandlerClass(nodeSubtype, context);
                // The first subtype, in order of first appearance, that has a handler decides the
                // handler. Elements mapped to other handlers are left out of the result. Example:
                // the selection [A1, B1, C1], where A and B map to H and C maps to K, gives H with
                // [A1, B1].
                if (actionHandlerClass != null) {
                    try {
                        List<Element> selectedNodes = new ArrayList<Element>();
                               
                        for (Element e: selections) {
                            // Only the exact subtype matches here; subclasses go through the handler check below.
                            if (nodeSubtype.equals(e.getClass()))
                                selectedNodes.add(e);
                            
                            // other types are included when they map to the same handler class
                            else {  
                                final Class<? extends DeleteActionHandler> nextElementHandlerClass = getHandlerClass(e.getClass(), context);
                                if (nextElementHandlerClass != null && actionHandlerClass.equals(nextElementHandlerClass))
                                    selectedNodes.add(e);
                            }
                        }

                        // The handler needs a public constructor taking a Context; getConstructor
                        // finds only public ones.
                        Constructor c = actionHandlerClass.getConstructor(new Class[] {Context.class});

                        // This must be set before construction, because the Context constructor
                        // reads this property. It replaces any provider already set in the
                        // context.
                        context.setProperty(DeleteActionHandler.SelectedNodesProvider.class.getName(),
                                            new DeleteActionHandler.SelectedNodesProvider() {
                            @Override
                            public List<? extends Element> getSelectedNodes() {
                                return selectedNodes;
                            }
                        });

                        return (DeleteActionHandler)c.newInstance(context);
                    } catch (InstantiationException e) {
                        Assert.fail(e);
                    } catch (IllegalAccessException e) {
                        Assert.fail(e);
                    } catch (InvocationTargetException e) {
                        Assert.fail(e);
                    } catch (NoSuchMethodException e) {
                        Assert.fail(e);
                    }
                }
        }
        return null;
    }

    public static void registerLookupHelper(DeleteActionHandler.LookupHelper lookupHelper) {
        // The latest registration is consulted first and can override earlier helpers and the
        // default.
        m_lookupHelpers.add(0, lookupHelper);
    }

    /**
     * These are exact runtime classes, without duplicates, in order of first appearance.
     */
    private static List<Class<? extends Element>>
getAllSelectedNodeSubtypes(Element[] elements) {
        
        final List<Class<? extends Element>> subtypes = new ArrayList<Class<? extends Element>>();

        for (Element e: elements)
            if (! subtypes.contains(e.getClass()))    
                subtypes.add(e.getClass());
       return subtypes;
   }


    private static Class<? extends DeleteActionHandler>
getHandlerClass(Class<? extends Element> nodeClass, Context context) {
        for (DeleteActionHandler.LookupHelper helper : m_lookupHelpers) {
            Class c = helper.lookup(nodeClass, context);
            if (c != null) {
                return c;
            }
        }
        // Reached only when no helper in the list returned a class.
        return new DefaultLookupHelper().lookup(nodeClass, context);
    }
    
    private static class DefaultLookupHelper implements DeleteActionHandler.LookupHelper {
        @Override
        public Class<? extends DeleteActionHandler> lookup(Class<? extends Element> elementClass, Context context) {
            Class<? extends DeleteActionHandler> handlerClass =
                m_class2HandlerMap.get(elementClass);

            // walk up the superclasses until a handler is found or Node is reached
            Class superClass = elementClass;
            // The walk covers the class itself, then each superclass up to and including Node. For
            // classes not derived from Node it runs to Object. Interfaces are never consulted.
            // Example: with only Node registered, a subclass of Node resolves to Node's handler.
            while (handlerClass == null && superClass != null &&
                   !superClass.equals(Node.class)) {
                superClass = superClass.getSuperclass();
                if (superClass != null) {
                    handlerClass = m_class2HandlerMap.get(superClass);
                }
            }
            return handlerClass;
        }
    }
    
}
