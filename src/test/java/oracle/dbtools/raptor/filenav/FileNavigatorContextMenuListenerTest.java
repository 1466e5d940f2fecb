/*
 * Boots the IDE and calls the Controller's update with IdeActions. The context is for the Files
 * window, with a Recent Files folder as its element, and each update's effect on the enabled state
 * is checked. The recent files cache is emptied first, so Clear starts from an empty list.
 */
package oracle.dbtools.raptor.filenav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.controller.IdeAction;

import org.junit.Test;

/**
 * The Files window's command states: Clear is enabled only on a Recent Files folder that has
 * files; commands 51 and 20 are enabled and disabled there; other views are left alone.
 */
public class FileNavigatorContextMenuListenerTest {

	@Test
	public void commandStatesInTheFilesWindow() throws Exception {
		IdeTestSupport.boot();
		IdeAction clear = IdeAction.get(Ide.findOrCreateCmdID("FileNavigator.CLEAR_RFL"));
		Ide.findOrCreateCmdID("FileNavigator.REMOVE_FROM_RFL");
		FileNavigatorContextMenuListener.Controller controller = new FileNavigatorContextMenuListener.Controller();
		Context context = Context.newIdeContext(new FileNavigatorWindow());
		context.setElement(new RecentFilesFolder());
		RecentFilesTracker.RecentFilesCache cache = RecentFilesTracker.RecentFilesCache.getCache();

		cache.clearList();
		controller.update(clear, context);
		assertEquals("empty folder", false, clear.isEnabled());
		// One file in the cache is enough for Clear to become enabled.
		cache.addFile(new URL("file:/tmp/x.sql"));
		controller.update(clear, context);
		assertEquals("filled folder", true, clear.isEnabled());

		IdeAction a51 = IdeAction.get(51), a20 = IdeAction.get(20);
		// 51 starts disabled, so its true state afterwards comes from update.
		a51.setEnabled(false);
		controller.update(a51, context);
		controller.update(a20, context);
		assertEquals("51 and 20", "true false", a51.isEnabled() + " " + a20.isEnabled());
		// A context without the Files window makes update return false.
		assertFalse("another view", controller.update(a51, Context.newIdeContext()));
	}
}
