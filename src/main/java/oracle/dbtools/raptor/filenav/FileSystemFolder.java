package oracle.dbtools.raptor.filenav;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

/**
 * A folder of the file system in the Files navigator: its children, folders first, then the nodes
 * of its files, each by name, are read each time they are asked for.
 */
public class FileSystemFolder extends DefaultFolder {
	private final File _dir;

	public FileSystemFolder(File dir, String label) {
		super(label);
		_dir = dir;
	}

	@Override
	public Iterator getChildren() {
		File[] files = _dir.listFiles();
		List<Element> children = new ArrayList<Element>();
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File a, File b) {
					return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.compareTo(b);
				}
			});
			for (File f : files) {
				children.add(f.isDirectory() ? new FileSystemFolder(f, f.getName()) : NodeFactory.findOrCreateOrFail(URLFactory.newFileURL(f)));
			}
		}
		return children.iterator();
	}
}
