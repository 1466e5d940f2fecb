/*
 * Records each editor-opened file URL at the head of a saved recent-files list. The nested cache
 * is loaded lazily, once per process, from a text file in the extension's system directory. Each
 * mutator changes the in-memory list under the cache's monitor, then outside the lock rewrites the
 * whole file from a snapshot and notifies the change listeners. Readers only ever get copies of
 * the list.
 */
package oracle.dbtools.raptor.filenav;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.ExtensionRegistry;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

/**
 * Puts the files opened in editors at the top of the recent files list.
 */
public class RecentFilesTracker implements EditorListener {
	public void editorOpened(Editor editor) {
		Node node = editor.getContext() != null ? editor.getContext().getNode() : null;
		// Only URLs with the file protocol are recorded; an editor with no context, no node or a
		// URL of another protocol leaves the list unchanged.
		if (node != null && node.getURL() != null && "file".equals(node.getURL().getProtocol())) { //$NON-NLS-1$
			RecentFilesCache.getCache().addFile(node.getURL());
		}
	}

	public void editorActivated(Editor editor) {
	}

	public void editorDeactivated(Editor editor) {
	}

	public void editorClosed(Editor editor) {
	}

	/**
	 * The recent files, newest first, kept one URL a line in the extension's system directory.
	 */
	public static class RecentFilesCache {
		private static RecentFilesCache s_cache;

		private final File _file;
		private final List<URL> _files = new ArrayList<URL>();
		/**
		 * A copy-on-write list lets listeners be added while changed() is iterating, without a
		 * ConcurrentModificationException.
		 */
		private final List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();

		private RecentFilesCache(File file) {
			_file = file;
			try {
				if (file.exists()) {
					for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
						// Blank lines are skipped. A malformed line throws MalformedURLException,
						// which is an IOException, so reading stops there and only the URLs read
						// before it are kept.
						if (line.length() > 0) {
							_files.add(new URL(line));
						}
					}
				}
			} catch (IOException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			}
		}

		/**
		 * Synchronized so that racing callers create and load only one cache.
		 */
		public static synchronized RecentFilesCache getCache() {
			if (s_cache == null) {
				URL dir = ExtensionRegistry.getExtensionRegistry().getSystemDirectory(FileNavigatorManager.EXTENSION_ID);
				s_cache = new RecentFilesCache(new File(URLFileSystem.getPlatformPathName(dir), "recentfiles.txt")); //$NON-NLS-1$
			}
			return s_cache;
		}

		public synchronized List<URL> getFiles() {
			return new ArrayList<URL>(_files);
		}

		public void addFile(URL url) {
			synchronized (this) {
				// Removing before inserting keeps each URL once and moves a reopened file to the
				// top, e.g. [b, a] with addFile(a) becomes [a, b].
				_files.remove(url);
				_files.add(0, url);
			}
			// Runs outside the lock; changed() takes its own snapshot through getFiles(), so file
			// writing and listeners never hold the monitor.
			changed();
		}

		public void removeFiles(URL[] files) {
			synchronized (this) {
				_files.removeAll(Arrays.asList(files));
			}
			changed();
		}

		public void clearList() {
			synchronized (this) {
				_files.clear();
			}
			changed();
		}

		public void addChangeListener(ChangeListener listener) {
			_listeners.add(listener);
		}

		private void changed() {
			StringBuilder text = new StringBuilder();
			for (URL url : getFiles()) {
				text.append(url).append('\n');
			}
			try {
				// The system directory may not exist yet. A failed write is only logged, and
				// listeners are notified regardless.
				_file.getParentFile().mkdirs();
				Files.write(_file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			}
			for (ChangeListener l : _listeners) {
				l.stateChanged(new ChangeEvent(this));
			}
		}
	}
}
