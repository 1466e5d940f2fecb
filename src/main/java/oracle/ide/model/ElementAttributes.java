package oracle.ide.model;

import oracle.ide.util.Assert;

/**
 * This class enumerates the various attributes that apply to nodes in the IDE.
 * These attributes are in two classes - <i>Immutable</i> and <i>Mutable</i> -
 * as defined in {@link DefaultAttributes}.
 * <p>
 * The {@link Element}(s) of the IDE node objects are responsible for understanding 
 * what the values of the mutable attributes mean.  By convention, the two mutable 
 * attributes {@link #ACTIVE} and {@link #DIRTY} are implicitly understood.
 * 
 */
public class ElementAttributes extends DefaultAttributes {
    /* Private data; must be initialized before the attribute constants */

    private static int nextImmutable = DefaultAttributes.minAttr();
    /**
     * Static fields initialize in textual order. If these two moved below the constants, the first
     * allocations would start from 0 instead of minAttr() and maxAttr().
     */
    private static int nextMutable   = DefaultAttributes.maxAttr();

    /** 
     * Creates a new instance of the Attributes.
     */
    public ElementAttributes() {
    }

    /**
     * Creates a new instance of the Attributes with the initial state
     * specified.
     *
     * @param attributes State of attributes
     */
    public ElementAttributes(int attributes) {
        // The int holds the attribute bits from the constants below.
        super(attributes);
    }

    /**
     * Creates a new instance of the Attributes using an existing ElementAttributes
     * object for initial state.
     *
     * @param attributes Attributes to use to initialize
     */
    public ElementAttributes(DefaultAttributes attributes) {
        super(attributes);
    }

    /**
     * Creates a new object with the same initial values.
     *
     * @return New object as an ElementAttributes
     */
    public Attributes duplicate() {
        // Subclasses that do not override this get a plain ElementAttributes copy back, not their
        // own type.
        return new ElementAttributes(this);
    }

    /**
     * Attribute that determines whether an {@link Element} can be erased or deleted
     * from the file system.
     * @see DataObject#removeFromFileSystem()
     */
    public static final int ERASEABLE = nextImmutableAttribute();

    /**
     * Attribute that determines whether an {@link Element} can be removed from the 
     * model.
     * @see Node#remove()
     * @see DataObject#removeFromModel()
     */
    public static final int REMOVEABLE = nextImmutableAttribute();


    /**
     * Combination of the {@link #ERASEABLE} and {@link #REMOVEABLE} attributes.
     * If set then {@link Element#delete()} can be called.
     */
    public static final int DELETEABLE = REMOVEABLE | ERASEABLE;

    /**
     * Attribute that denotes that a {@link Element} can be built.
     * @see Element#build(MessageLog)
     */
    public static final int BUILDABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} can be printed.
     * @see DataObject#print(MessageLog)
     */
    public static final int PRINTABLE = nextImmutableAttribute();
    
    /**
     * Attribute that denotes that an {@link Element} can be saved.
     * @see Element#save(MessageLog)
     */
    public static final int SAVEABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} can be renamed.
     * @see Element#rename(String,MessageLog)
     */
    public static final int RENAMEABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} can be closed.
     * @see Node#close()
     */
    public static final int CLOSEABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} can be saved as 
     * using Save As from the editor.
     * @see EditorElement#saveAs()
     */
    public static final int EDITOR_SAVEABLE_AS = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} can be saved as
     * @see EditorElement#saveAs(URL,MessageLog)
     */
    public static final int SAVEABLE_AS = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} of a {@link Folder} can be 
     * navigated to by the String path.
     * @see Folder#navigate(MessageLog, String)
     */
    public static final int NAVIGABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} must be treated as non-reloadable.
     * This is needed for elements that must hold on to their memory data after save, and can't
     * be reloaded from disk. Generally, this is for elements that aren't associated with any
     * URL (therefore, it can't be reloaded from disk).
     * @see Node#reload(MessageLog, int)
     */
    public static final int NON_RELOADABLE = nextImmutableAttribute();
    
    /**
     * Attribute that denotes that an {@link Element} is deployable.
     * @see Element#deploy()
     */
    public static final int DEPLOYABLE = nextImmutableAttribute();
    
    /**
     * Attribute that denotes that an {@link Element} cannot be edited.
     */
    public static final int NON_EDITABLE = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} which cannot be rendered
     * in any design view, should be opened as text. This is meant for files which
     * have extensions for which an @{link EditorFactory} has been registered.
     * @see #NON_EDITABLE
     */
    public static final int OPEN_AS_TEXT = nextImmutableAttribute();

    /**
     * Attribute that denotes that an {@link Element} that is selectable via a
     * dialog box. This is used to indicate elements like Project, Workspace,
     * Folder and Folder Item, which can be selected using a dialog box.
     */
    public static final int SELECTION_CONTAINER = nextImmutableAttribute();

    /*
     * Attribute that denotes that the extension of an {@link Element} should
     * not be shown. Useful for file types that don't lend themselves to
     * confusion if the extension is missing, and for which showing
     * the extension is just noise.
     */
    public static final int HIDE_FILE_EXTENSION = nextImmutableAttribute();
    
    /** 
     * Attribute that denotes there's no point in expanding the "children".
     * In particular, we should suppress the "expand handle" in the Application
     * Navigator. This attr. should be used with care because, as the framework
     * does not assert the implied property, buggy use of the attribute by the
     * node/data element author can cause unexpected results.
     */
    public static final int HIDE_CHILDREN = nextImmutableAttribute();

    /**
     * Attribute that denotes that the node class is meant to be thought of as
     * a 'collection' of other existing nodes with some restraint on what can 
     * be purged separately. The sub-nodes that collectively form the in-memory 
     * existence of the node are brought to life together and stored to disk together.
     */
    public static final int COMPOSITE = nextImmutableAttribute();

    /**
     * The first mutable attribute takes the value of maxAttr(), and each later one is one
     * decAttr() step further. Reordering or inserting declarations changes the value of every
     * later constant of the same kind.
     */
    public static final int ACTIVE = nextMutableAttribute();
    public static final int DIRTY  = nextMutableAttribute();

    /**
     * Attribute that denotes if the element's persistent representation is read-only
     */
    public static final int READ_ONLY = nextMutableAttribute();

    /**
     * Attribute that indicates whether a node is temporarily dirty as a
     * consequence of the dirty state of one of its COMPOSITE sub-nodes.
     */
    public static final int DIRTY_COMPOSITE = nextMutableAttribute();

    /**
     * Attribute that indicates whether a node should not be historied.
     */
    public static final int NON_HISTORIED = nextMutableAttribute();

	/**
     * Attribute that denotes that the DataElement decorates the result of SwingNode.getDataElement().
     * For example, this is used for nodes with markers that decorate the model (such as Menu Nodes).
     */
    public static final int DECORATES_DATA_ELEMENT = nextMutableAttribute();

    /**
     * This method is used to get the next free immutable attribute.
     *
     * @return Integer value of the next bit for the immutable attribute
     */
    public static final synchronized int nextImmutableAttribute() {
        // Immutable values advance from minAttr() and mutable ones from maxAttr(); allocation
        // fails once the two cursors would cross. The masks compare as unsigned, so a top bit such
        // as 0x80000000 counts as 2147483648 rather than a negative int. Equal cursors still pass.
        Assert.precondition((nextImmutable & 0xFFFFFFFFL) <=
                            (nextMutable & 0xFFFFFFFFL), "Out of attributes!");

        // Hands out the current value, then advances, so the first call returns minAttr() itself.
        int next = nextImmutable;
        nextImmutable = DefaultAttributes.incAttr(nextImmutable);

        return next;
    }

    /**
     * This method is used to get the next free mutable attribute.
     *
     * @return Integer value of the next bit for the mutable attribute
     */
    public static final synchronized int nextMutableAttribute() {

        // Same unsigned crossing check as for immutable attributes, seen from the other end.
        Assert.precondition((nextMutable & 0xFFFFFFFFL) >=
                            (nextImmutable & 0xFFFFFFFFL), "Out of attributes!");
        // Hands out the current value, then steps down, so the first call returns maxAttr()
        // itself.
        int next = nextMutable;
        nextMutable = DefaultAttributes.decAttr(nextMutable);

        return next;
    }
    
}
