package oracle.dbtools.raptor.filenav;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;

/**
 * The Recent Files folder of the Files navigator: the nodes of the files of the recent files list,
 * newest first.
 */
public class RecentFilesFolder extends DefaultFolder {
	public RecentFilesFolder() {
		super(FileNavigatorResources.getString("RECENT_FILES")); //$NON-NLS-1$
	}

	public boolean hasChildren() {
		return !RecentFilesTracker.RecentFilesCache.getCache().getFiles().isEmpty();
	}

	@Override
	public Iterator getChildren() {
		List<Element> children = new ArrayList<Element>();
		for (URL url : RecentFilesTracker.RecentFilesCache.getCache().getFiles()) {
			children.add(NodeFactory.findOrCreateOrFail(url));
		}
		return children.iterator();
	}
}
