/*
 * Exposes a node's data as a Folder: each Folder operation delegates to the folder held in the
 * node's data packet, opening the node first. The one-argument add, remove and removeAll stay
 * silent. Their two-argument forms fire UpdateMessage events with this container as source, and
 * only when the change took effect. canAdd and canRemove answer false when the element or folder
 * is missing. The other operations obtain the folder through getLoadedDataFolder, which turns an
 * open() IOException into an IllegalStateException.
 */
package oracle.ide.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.ide.util.Assert;

/**
 * XMLDataContainer is an XMLDataNode that is also a Folder.
 *
 * The Folder methods delegate to the folder held in the node's
 * data; the notifying variants of add(), remove() and removeAll()
 * also fire update messages with this container as the source.
 */
public class XMLDataContainer extends XMLDataNode
        implements Folder {

    static final String ROOT_ELEMENT_NAME = "XMLDataContainer";

    public XMLDataContainer() {
    }
    
    public boolean add(Element element) {
        return add(element, false);
    }

    public boolean remove(Element element) {
        return (remove(element, false));
    }

    public boolean mayHaveChildren() {
        return true;
    }

    public boolean canAdd(Element element) {
        if (element == null)
            return false;
        Folder folder = getDataFolder();
        // The folder is null only when open() threw an IOException inside getDataFolder; a missing
        // packet or folder throws IllegalStateException instead.
        if (folder == null)
            return false;
        else
            return folder.canAdd(element);
    }

    public boolean canRemove(Element element) {
        if (element == null)
            return false;
        Folder folder = getDataFolder();
        if (folder == null)
            return false;
        else
            return folder.canRemove(element);
    }

    public boolean containsChild(Element child) {
        Folder folder = getLoadedDataFolder();
        return folder.containsChild(child);
    }
    
    public int size() {
        Folder folder = getLoadedDataFolder();
        return folder.size();
    }

    public void removeAll() {
        removeAll(false);
    }

    public boolean add(Element element, boolean notify) {
        Folder folder = getLoadedDataFolder();
        boolean addOk = false;

        // A duplicate is logged, not added; the method returns false and fires nothing.
        if (folder.containsChild(element)) {
            Assert.println("Element '" + element.getShortLabel()
                    + "' already exists in '" + folder.getLongLabel() + "'!");
        } else {
            addOk = folder.add(element);
            if (addOk == true && notify == true)
                UpdateMessage.fireChildAdded(this, element);
        }

        return addOk;
    }

    public boolean remove(Element element, boolean notify) {
        Folder folder = getLoadedDataFolder();
        boolean removeOk = false;

        // A non-child returns false without touching the folder or firing any message.
        if (! folder.containsChild(element))
            return false;

        removeOk = folder.remove(element);
        if (removeOk == true && notify == true)
            UpdateMessage.fireChildRemoved(this, element);
        return removeOk;
    }

    public void removeAll(boolean notify) {
        Folder folder = getLoadedDataFolder();
        ArrayList childrenRemoved = new ArrayList();

        // Children are copied before removeAll so they can still be reported afterwards; an empty
        // folder fires no message.
        Iterator childrenIter = folder.getChildren();
        while (childrenIter.hasNext())
            childrenRemoved.add(childrenIter.next());

        folder.removeAll();
        if (notify == true && childrenRemoved.size() > 0)
            UpdateMessage.fireChildrenRemoved(this, childrenRemoved);
    }

    /**
     * Returns null only after printing an IOException from open(); a missing packet or folder
     * throws.
     */
    protected final Folder getDataFolder() throws IllegalStateException {
        try {
            open();
            XMLDataNode.DataCastPacket data = getDataCastPacketDirectly();
            if ((data == null) || (data.folder == null))
                throw new IllegalStateException();
            else
                return data.folder;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Folder getLoadedDataFolder() {
        try {
            // Opening here first makes an IOException surface as an IllegalStateException carrying
            // its cause, rather than as getDataFolder's null.
            open();
        } catch (IOException e) {
            IllegalStateException ise = new IllegalStateException(e.getMessage());
            ise.initCause(e);
            throw ise;
        }
        return getDataFolder();
    }
}
