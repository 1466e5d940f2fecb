package oracle.dbtools.worksheet.editor;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

/**
 * The code templates submenu of the editors' context menu. No code templates are defined here, so
 * it adds no items.
 */
public class CodeTemplatesMenu implements ContextMenuListener {
	private static final CodeTemplatesMenu INSTANCE = new CodeTemplatesMenu();

	public static CodeTemplatesMenu getInstance() {
		return INSTANCE;
	}

	public void menuWillShow(ContextMenu popup) {
	}

	public void menuWillHide(ContextMenu popup) {
	}

	public boolean handleDefaultAction(Context context) {
		return false;
	}
}
