package oracle.ide.natives;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;

/**
 * Watches single files through a shared non-recursive DirectoryWatcher on each file's parent
 * directory. Directory events are matched against each watcher's file name, and renames are
 * translated into ADDED and REMOVED. Its tables share DirectoryWatcher's lock.
 */
public class FileWatcher
{
    /**
     * Client listener for file events.
     */
    public interface FileListener
    {
        /** called on creation/deletion/update of file */
        void fileUpdate(FileEvent fe);

        /** called when the watch on the file's directory is cancelled. */
        void watchCancelled(FileEvent fe);
    }

    /**
     * Create a file watcher for the given file URL.
     * The FileListener.fileUpdate() method is called when the watched
     * file is added, removed or modified; the event type tells which.
     * The given URL must be a file URL or a jar URL that resolves to a
     * file URL, otherwise the method will return null. The
     * call to this method can return a NULL object (if the operation
     * fails).
     */
    public static FileWatcher createFileWatcher(URL fileURL, FileListener listener)
    {
        return createFileWatcherImpl(fileURL, listener);
    }

    /**
     * Delete previously created FileWatcher. Note destroying this watch
     * will also destroy the watcher on the parent directory if this
     * is the last file watcher on a given directory.
     */
    public static void destroyFileWatcher(FileWatcher fw)
    {
        // Also marks the watcher inactive when a cancel has already removed its entry.
        destroyFileWatcherImpl(fw); // delegate to the watch impl class static
    }

    /*
     * Private constructor (creation is delegated via a factory method)
     */
    private FileWatcher(URL fileURL, String filename, FileListener listener)
    {
        _fileURL  = fileURL;
        _filename = filename;
        _listener = listener;
        _active   = true;
    }

    private URL    _fileURL;
    private String _filename;
    private FileListener _listener;
    private boolean _active;

    public URL getFileURL()
    { return _fileURL; }

    public String getFileName()
    { return _filename; }

    public boolean isActive()
    { return _active; }

    /*
     * Testing/Debugging method so we can tell one instance from another.
     */
    public String toString()
    {
        String platformName = URLFileSystem.getPlatformPathName(getFileURL());
        return "FW: " + platformName;
    }

    private static final boolean DEBUG_VERBOSE = false;

    /**
     * File event class with nice getters.
     */
    public class FileEvent
    {
        /** event constant - file added. */
        public static final int FILE_ADDED = DirectoryWatcher.DirectoryEvent.FILE_ADDED;
        /** event constant - file removed. */
        public static final int FILE_REMOVED = DirectoryWatcher.DirectoryEvent.FILE_REMOVED;
        /** event constant - file modified (updated or attribute change). */
        public static final int FILE_MODIFIED = DirectoryWatcher.DirectoryEvent.FILE_MODIFIED;

        /** event constant - watcher is canceled - done listening.  */
        public static final int WATCH_CANCELLED = DirectoryWatcher.DirectoryEvent.WATCH_CANCELLED;

        /**
         * Types are taken from DirectoryEvent so values pass through unchanged. There is no rename
         * type, because renames reach file listeners as ADDED or REMOVED.
         */
        private FileEvent(int type)
        { _type = type; }

        private int _type;

        public int getEventType()
        { return _type; }

        public FileWatcher getFileWatcher()
        { return FileWatcher.this; }

        public URL getFileURL()
        { return getFileWatcher().getFileURL(); }
    }

    /*
     * Start watching a file and return a FileWatcher
     * object that may be used to cancel the watch. The file is watched
     * through a non-recursive directory watcher on its parent directory,
     * shared by all file watchers in that directory. Jar URLs are
     * resolved to the underlying file first. If the resolved URL is not
     * a file URL, or the directory watch cannot be created, then the
     * method will return null.
     */
    static FileWatcher createFileWatcherImpl(URL fileURL, FileListener listener)
    {
        if (fileURL == null)
            return null;
        
        // Each pass of the loop below strips one jar level until a non-jar URL remains; a plain
        // file URL passes through unchanged. For example, a jar URL for an entry inside lib.jar
        // resolves to lib.jar's own URL, so the jar file is what gets watched.
        URL normalizedURL = fileURL;

        // get the deep nested file that we are watching for updates on (note
        // this also handles non jar files by virtue of returning same URL).

        for (; JarUtil.isJarURL(normalizedURL); normalizedURL = getFileURLFor(normalizedURL)) {
            // empty-loop
        }
        
        // the containing directory is what gets watched
        URL rootURL = getRootURLFor(normalizedURL);

        // Checked after unwrapping, so a jar URL is accepted when it ends at a file URL. Any other
        // protocol returns null.
        if (! "file".equals(normalizedURL.getProtocol()))
            return null;   // can only watch file-type URLs

        // Now that we have a root folder URL, see if we have a watcher
        // set up already for it or not.

        FileWatcher fileWatcher = null;

        synchronized (WATCH_LOCK)
        {
            // first look for existing watch-entry for this rootURL

            WatchEntry entry = findWatchEntry(rootURL);

            // There is one entry per directory, matched by URL.equals on the parent URL.
            if (entry == null) {

                // Set up a directory watcher on the root, if we fail, we're done.

                WatchEntry tmpEntry = new WatchEntry(new ArrayList(), rootURL);

                // set up a non-recursive watcher on *JUST* the immediate parent

                DirectoryWatcher dirWatcher = DirectoryWatcher.createDirectoryWatcherImpl(rootURL,
                                                             false, tmpEntry);
                // The WatchEntry is the directory listener, so it is built before the directory
                // watcher. It enters the table only once that watcher exists; on failure nothing
                // is stored and null is returned.
                if (dirWatcher == null)
                    return fileWatcher;

                // remember the directory watcher for the watch-entry
                tmpEntry.dirWatcher = dirWatcher;
                entry = tmpEntry;

                // now add to the directory watch entry list so we can find it later
                // note _watchEntryList add is *ONLY* done here
                _watchEntryList.add(entry);
            }

            // create a FileWatcher now and add to list

            String filename = URLFileSystem.getFileName(normalizedURL);
            // Keeps the caller's URL, while the name used for matching comes from the unwrapped
            // URL.
            fileWatcher = new FileWatcher(fileURL, filename, listener);  // return this later
            entry.watchers.add(fileWatcher);
        }

        return fileWatcher;
    }

    /*
     * Stop and clean up given FileWatch
     */
    private static void destroyFileWatcherImpl(FileWatcher watcher)
    {
        synchronized (WATCH_LOCK) {

            watcher._active = false;

            URL normalizedURL = watcher.getFileURL();
            for (; JarUtil.isJarURL(normalizedURL); normalizedURL = getFileURLFor(normalizedURL)) {
                // empty-loop
            }
            URL rootURL = getRootURLFor(normalizedURL);
            // Lookup uses the same parent-directory key as creation.
            WatchEntry entry = findWatchEntry(rootURL);

            if (entry != null) {

                entry.watchers.remove(watcher);
                // For the last file in this directory, drop the entry and destroy its directory
                // watcher. That stops the native watch if no other DirectoryWatcher shares it.
                if (entry.watchers.size() == 0) {
                    // last watcher so remove and stop it
                    _watchEntryList.remove(entry);
                    DirectoryWatcher.destroyDirectoryWatcher(entry.dirWatcher);
                }
            }
        }
    }

    /**
     * get the file URL for the given url - either the url itself, or the jar file of the jar url.
     */
    private static URL getFileURLFor(URL url)
    {
        URL fileURL = url;
        if (JarUtil.isJarURL(url)) {
            fileURL = JarUtil.getJarFileURL(url);
        }
        return fileURL;
    }

    /**
     * Get the root URL (containing folder) of the file, or of the jar file
     * for a jar URL.
     */
    private static URL getRootURLFor(URL url)
    {
        // For a jar URL this is the folder holding the jar file, not a folder inside the jar.
        return URLFileSystem.getParent(getFileURLFor(url));
    }

    /**
     * Small private class that holds a directory watcher on behalf of
     * all file watchers that are in the same directory 'rootURL'.
     */
    private static class WatchEntry
        implements DirectoryWatcher.DirectoryListener
    {
        private List watchers;   // list of FileWatcher items for files in 'rootURL'
        private URL rootURL;
        private DirectoryWatcher dirWatcher;

        private WatchEntry(List watchers, URL rootURL)
        {
            this.watchers = watchers;
            this.rootURL = rootURL;
        }

        /* note watch callbacks only come from native thread */
        public void directoryUpdate(DirectoryWatcher.DirectoryEvent de)
        { FileWatcher.fireWatchEvent(this, de); }

        /* note watch callbacks only come from native thread */
        public void watchCancelled(DirectoryWatcher.DirectoryEvent de)
        { FileWatcher.fireCancelledEvent(this, de); }
    }

    /**
     * Same monitor object as DirectoryWatcher.WATCH_LOCK, so directory callbacks and both tables
     * are serialized together.
     */
    static Object WATCH_LOCK = DirectoryWatcher.WATCH_LOCK;  // use directory watcher lock
    private static List _watchEntryList = new ArrayList();

    /**
     * Find the watch entry for the given directory
     */
    private static WatchEntry findWatchEntry(URL rootURL)
    {
        // table lookup - no sync needed here - caller holds WATCH_LOCK.

        for (int i=0, size=_watchEntryList.size(); i < size; i++) {

            WatchEntry entry = (WatchEntry)_watchEntryList.get(i);
            if (entry != null && entry.rootURL.equals(rootURL))
                return entry;
        }
        return null;
    }

    /**
     * fire file update in given directory - called from native watcher thread for file update.
     */
    private static void fireWatchEvent(WatchEntry entry, DirectoryWatcher.DirectoryEvent de)
    {
        // first copy everything to local lists under the lock, then
        // release it before notifying the listeners.
        ArrayList listenerList = new ArrayList();
        ArrayList eventList = new ArrayList();

        // reentrant not a problem (recursive sync is ok)
        synchronized (WATCH_LOCK)
        {
            // within this lock, messing with the passed in 'entry' OK because we
            // locked out the other DirectoryWatch caller.

            String filename = de.getFileName();
            String oldname = de.getOldFileName();  // null if not rename

            int watcherCount = entry.watchers.size();
            // Every watcher in the directory is checked, and several watchers on the same file
            // each get their own event.
            for (int i = 0; i < watcherCount; i++)
            {
                FileWatcher watcher = (FileWatcher)entry.watchers.get(i);
                String watchName = watcher.getFileName();

                // match the directory event up with the file this watcher watches.

                int type = -1;
                int eventType = de.getEventType();

                switch (eventType) {

                // Names are compared with String.equals, so matching is exact and case-sensitive.
                case FileEvent.FILE_ADDED:
                case FileEvent.FILE_REMOVED:
                case FileEvent.FILE_MODIFIED:
                    //
                    // notify only if the given name matches our file name.
                    //

                    if (filename.equals(watchName))
                        type = eventType;
                    break;

                // Renaming a.txt to b.txt notifies a watcher on b.txt with FILE_ADDED and one on
                // a.txt with FILE_REMOVED. oldname is non-null here because DirectoryWatcher drops
                // renames that lack one.
                case DirectoryWatcher.DirectoryEvent.FILE_RENAMED:
                    //
                    // file renamed old and new - like for user rename or cut/paste
                    //

                    if (filename.equals(watchName)) {
                        // watching the new name that was added, so type is ADDED.
                        type = FileEvent.FILE_ADDED;
                    }
                    else if (oldname.equals(watchName)) {
                        // watching the old name that was removed, so type is REMOVED
                        type = FileEvent.FILE_REMOVED;
                    }
                    break;
                }

                if (type != -1) {
                    // type stays -1 when the event does not concern this watcher's file.

                    FileEvent fileEvent = watcher.new FileEvent(type);
                    FileListener listener = watcher._listener;
                    eventList.add(fileEvent);
                    listenerList.add(listener);
                }
            }
        }

        // release sync, and fire events outside of sync

        int numEvents = listenerList.size();
        // Listeners run outside the lock, and a RuntimeException from one is logged so the rest
        // are still notified.
        for (int i = 0; i < numEvents; i++) {

            FileListener listener = (FileListener) listenerList.get(i);
            FileEvent fe = (FileEvent) eventList.get(i);
            if ((listener != null) &&  (fe != null)) {
                try {
                    listener.fileUpdate(fe);
                } catch(RuntimeException clientEx) {
                    // report it and go on notifying the remaining listeners.
                    Assert.println("Warning: client exception: " + clientEx.toString());
                    Assert.printStackTrace(clientEx);
                }
            }
        }
    }

    /**
     * Called from native watcher thread for file watch canceled - so remove watch entry from list.
     */
    private static void fireCancelledEvent(WatchEntry entry, DirectoryWatcher.DirectoryEvent de)
    {
        // first copy everything to local lists under the lock, then
        // release it before notifying the listeners.
        ArrayList listenerList = new ArrayList();
        ArrayList eventList = new ArrayList();

        // reentrant not a problem (recursive sync is ok)
        synchronized (WATCH_LOCK)
        {
            // within this lock, messing with the passed in 'entry' OK because we
            // locked out the other DirectoryWatch caller.

            int watcherCount = entry.watchers.size();
            for (int i = 0; i < watcherCount; i++)
            {
                FileWatcher watcher = (FileWatcher)entry.watchers.get(i);
                // The directory watch already ended on the native side, and DirectoryWatcher
                // dropped its own entry. This entry is removed too, so a later destroyFileWatcher
                // only clears the flag.
                watcher._active = false;

                FileEvent fileEvent = watcher.new FileEvent(FileEvent.WATCH_CANCELLED);
                FileListener listener = watcher._listener;
                eventList.add(fileEvent);
                listenerList.add(listener);
            }

            // also remove from table here
            _watchEntryList.remove(entry);
        }

        // release sync, and fire events outside of sync

        int numEvents = listenerList.size();
        for (int i = 0; i < numEvents; i++) {

            FileListener listener = (FileListener) listenerList.get(i);
            FileEvent fe = (FileEvent) eventList.get(i);
            if ((listener != null) &&  (fe != null)) {
                try {
                    listener.watchCancelled(fe);
                } catch(RuntimeException clientEx) {
                    // report it and go on notifying the remaining listeners.
                    Assert.println("Warning: client exception: " + clientEx.toString());
                    Assert.printStackTrace(clientEx);
                }
            }
        }
    }
}
