package oracle.dbtools.raptor.timesten.editors;

import oracle.dbtools.raptor.dialogs.actions.XMLBasedObjectAction;
import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;

/**
 * The object viewer's SQL tab (TTSchemaSQLTab), for objects of TimesTen connections only: a
 * dynamic editor addin that weighs each viewer node by its connection. It also registers the
 * TimesTen object actions (actions.xml of oracle.dbtools.raptor.timesten) for the viewer's Actions
 * menu.
 */
public class TTSchemaSQLTabAddin extends EditorAddin {
    public void initialize() {
        EditorManager.getEditorManager().registerDynamic(this);
        XMLBasedObjectAction.registerPackage("oracle.dbtools.raptor.timesten"); //$NON-NLS-1$
    }

    public Class getEditorClass() {
        return TTSchemaSQLTab.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(Messages.getString("TTSchemaSQLTab.0"), null); //$NON-NLS-1$
    }

    public boolean restoreAtStartup() {
        return false;
    }

    /** After the viewer's other tabs, for a viewer of a TimesTen object; NaN otherwise. */
    public float getEditorWeight(Element element) {
        if (element instanceof ViewerNode && ((ViewerNode) element).getDBObject() != null
                && Connections.getInstance().isTimesTen(((ViewerNode) element).getDBObject().getConnectionName())) {
            return 0f;
        }
        return Float.NaN;
    }
}
