/*
 * Keeps a newest-first list of database object URLs opened in the IDE and keeps it in step with
 * renames, drops and connection changes. A single Observer is attached to each ViewerNode and
 * PlSqlNode just before it opens. When a viewer node reports a relation change on a connection
 * that isOracle accepts, or a PL/SQL node sends any message, the node's URL is checked and put at
 * the top unless it is already listed. Object-action callbacks replace a renamed entry in place
 * and remove a dropped one. Connection modify, remove and rename events drop every entry on that
 * connection and evict its cached icon from URLListRenderer.
 */
package oracle.dbtools.raptor.oviewer.recent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import oracle.dbtools.raptor.connections.ConnectionEvent;
import oracle.dbtools.raptor.connections.ConnectionListener;
import oracle.dbtools.raptor.controls.sqldialog.IObjectActionListener;
import oracle.dbtools.raptor.controls.sqldialog.ObjectAction;
import oracle.dbtools.raptor.controls.sqldialog.ObjectActionController;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.navigator.plsql.PlSqlNode;
import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.oviewer.search.BaseSearchPanel;
import oracle.dbtools.raptor.oviewer.search.URLListRenderer;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;

/**
 * Panel listing recently opened database objects.
 */
public class RecentObjectsPanel extends BaseSearchPanel implements ConnectionListener {
    /**
     * Holds only URL elements, newest at index 0; getSelectedURL, the renderer and the removal
     * loops all cast entries to URL.
     */
    private DefaultListModel _model;

    private JList _list;

    public RecentObjectsPanel() {
        super(new GridBagLayout());
        init();
        // Registered after init so that _model already exists when processConnectionModification
        // first runs.
        Connections.getInstance().addConnectionListener(this);
    }

    @Override
    public URL getSelectedURL() {
        // JList reports -1 when nothing is selected, which makes this method return null.
        if ( _list.getSelectedIndex()>-1 ) {
            return (URL) ((DefaultListModel) _list.getModel()).getElementAt(_list.getSelectedIndex());   
        }
        return null;
    }

    private void init() {

        _model = new DefaultListModel();
        _list = new JList(_model);
        
        _list.setCellRenderer(new URLListRenderer());

        attachOnClick(_list);

        // Grid cell (0,0) with both weights 1 and BOTH fill, so the scroll pane takes all the
        // panel's space.
        add(new JScrollPane(_list), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(1, 1, 0, 0), 0, 0));
        HelpSystem.getHelpSystem().registerTopic(this, "f1_finddbrecent_html");

        // One observer instance is shared by every attached node, so all of them feed the same
        // _model.
        Observer obs = new Observer()
        {
            public void update(final Object source, final UpdateMessage message)
            {
                // The message ID is checked first; any other message is acted on only when its
                // source is a PlSqlNode, whatever that message's ID.
                if ( message.getMessageID()==ViewerNode.RELATION_NODE_CHANGED_MESSAGE_ID ) {
                    ViewerNode node = (ViewerNode)source;
                    String connectionName = node.getDBObject().getConnectionName();
                    if ( Connections.getInstance().isOracle(connectionName) ){
                        addNode(node.getDBObject().getNode());
                    }
                }
                else if (source instanceof PlSqlNode) {
                    addNode((PlSqlNode)source);
                }
            }
            
            // Duplicates are found by a linear scan using URL.equals; a URL that is already listed
            // is neither moved to the top nor reselected.
            private void addNode(Node node) {
                URL url = node.getURL();
                if (validateURL(url)) {
                    boolean add = true;
                    for (int i = 0; i < _model.getSize(); i++) {
                        if (((URL) _model.get(i)).equals(url)) {
                            add = false;
                        }
                    }

                    if (add) {
                        System.out.println(url);
                        // The new entry is inserted at index 0 and then selected, so the latest
                        // object appears highlighted at the top.
                        _model.add(0, url);
                        _list.setSelectedIndex(0);
                    }
                }
            }

            // A URL passes only if DBURLFormatHelper treats it as a database URL and can extract a
            // non-null name from it; anything else is never listed.
            private boolean validateURL(URL url) {
                boolean validated = false;
                String protocol = url.getProtocol();
                if (DBURLFormatHelper.isDBURL(url)) {
                    validated = (DBURLFormatHelper.getName(url) != null);
                }
                return validated;
            }
            
        };
        
        // The shared observer is attached in nodeWillOpen, before the node opens, so messages sent
        // during opening already reach it.
        Node.addNodeListenerForType(ViewerNode.class, new NodeListener()
        {
            public void nodeWillOpen(final NodeEvent event)
            {
                event.getNode().attach(obs);
            }
        });
        Node.addNodeListenerForType(PlSqlNode.class, new NodeListener()
        {
            public void nodeWillOpen(final NodeEvent event)
            {
                event.getNode().attach(obs);
            }
        });

        ObjectActionController.addListener(new IObjectActionListener() {

            @Override
            public void reloadParent(String connname, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbobj) {
                // Only actions whose Swing Action.NAME is exactly "Rename..." are handled here;
                // every other action returns at once.
                if (!"Rename...".equals(action.getAction().getValue(Action.NAME))) {
                    return;
                }
                // The renamed object is the entry equal to its URL; when it is not listed nothing
                // changes.
                int index = _model.indexOf(dbobj.getURL());
                if (index < 0) {
                    return;
                }
                // The old entry is removed first so the new URL can take the same index; if output
                // is empty, name stays null and the entry is dropped without a replacement.
                _model.remove(index);
                // use the last output value as the new name
                String name = null;
                for (String string : output) {
                    name = string;
                }
                if ( name!=null ) {
                    // The new URL is rebuilt from the object's connection, catalog, schema and
                    // type under the "sqldev.nav" scheme, with the new name then applied to that
                    // base URL.
                    URL url2 = DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", dbobj.getConnectionName(), dbobj.getCatalog(), dbobj.getSchemaName(), dbobj
                            .getObjectType()), name);
                    _model.add(index, url2);
                }
            }
            
            @Override
            public void removedFromParent(String connname, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbobj) {
                
                URL url = dbobj.getURL();
                // The loop walks a copied list of elements, so removeElement inside it does not
                // disturb the iteration; every entry equal to the dropped object's URL is removed.
                for (Enumeration dataE=java.util.Collections.enumeration(java.util.Collections.list(_model.elements())); dataE.hasMoreElements();) {
                    URL listed = (URL) dataE.nextElement();
                    if ( listed.equals(url) ) {
                        System.out.println(listed);
                        _model.removeElement(listed);
                        // Evicting the cached icon means a later object with the same URL gets its
                        // icon looked up again.
                        URLListRenderer.removeIcon(listed);
                    }
                }
            }

            // Reload and notify events leave the list unchanged.
            @Override
            public void reload(String connname, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbobj) {
            }

            @Override
            public void notify(String connname, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbobj) {
            }
            
        });
    }


    public void connectionAdded(ConnectionEvent connectionEvent) {
    }

    public void connectionClosed(ConnectionEvent connectionEvent) {
    }

    /**
     * Modify, remove and rename all take the same path and drop the connection's entries; added,
     * opened and closed events change nothing.
     */
    public void connectionModified(ConnectionEvent connectionEvent) {
        processConnectionModification(connectionEvent);
    }

    public void connectionOpened(ConnectionEvent connectionEvent) {
    }

    public void connectionRemoved(ConnectionEvent connectionEvent) {
        processConnectionModification(connectionEvent);
    }

    public void connectionRenamed(ConnectionEvent connectionEvent) {
        processConnectionModification(connectionEvent);
    }

    /**
     * Each entry's connection name is compared case-sensitively with the event's name, over a copy
     * of the elements so removal is allowed during the loop. A renamed connection loses its
     * entries rather than having them rewritten.
     */
    private void processConnectionModification(ConnectionEvent connectionEvent) {
        String name = connectionEvent.getConnectionName();
        for (Enumeration dataE=java.util.Collections.enumeration(java.util.Collections.list(_model.elements())); dataE.hasMoreElements();) {
            URL listed = (URL) dataE.nextElement();
            if ( DBURLFormatHelper.getConnectionName(listed).equals(name)) {
                _model.removeElement(listed);
                URLListRenderer.removeIcon(listed);
            }
        }
    }

}
