package oracle.ide.natives;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;

/**
 * Wraps native directory watches. Watchers with the same root URL and recursive flag share one
 * native watch, tracked by a WatchEntry that holds the native cookie. The native watch stops only
 * when the last sharing watcher is destroyed. All table state is guarded by WATCH_LOCK.
 */
public class DirectoryWatcher
{
    /**
     * Client listener for directory/file events.
     */
    public interface DirectoryListener
    {
        /** called on creation/deletion/update/rename of file in watch directory. */
        void directoryUpdate(DirectoryEvent de);

        /** called when watch is cancelled. */
        void watchCancelled(DirectoryEvent de);
    }

    /**
     * Create a recursive directory watcher for the given folder URL.
     * The listener's directoryUpdate() method is called for each file
     * added, removed, modified or renamed in the watched directory.
     * Only file: URLs can be watched; for other URLs null is returned.
     *
     * Note this method can return a NULL object (if the operation fails)!
     */
    public static DirectoryWatcher createDirectoryWatcher(URL folderURL, DirectoryListener listener)
    {
        // recursive (includes subdirectories)
        return createDirectoryWatcherImpl(folderURL, true, listener);
    }

    /**
     * Delete previously created DirectoryWatcher.
     */
    public static void destroyDirectoryWatcher(DirectoryWatcher dw)
    {
        // A second call, or a call after the native side cancelled the watch, changes nothing but
        // the active flag.
        destroyDirectoryWatcherImpl(dw);
    }

    /*
     * Private constructor (creation is delegated via a factory method)
     */
    private DirectoryWatcher(URL rootURL, boolean recursive, DirectoryListener listener)
    {
        _rootURL  = rootURL;
        _recursive = recursive;
        _listener = listener;
        // Stays true until destroy, or until the native side ends the watch.
        _active   = true;
    }

    /*
     * DirectoryWatcher state variables
     */
    private URL _rootURL;
    private boolean _recursive;
    private DirectoryListener _listener;
    /**
     * Cleared under WATCH_LOCK by destroy and by the cancel path; isActive() reads it without the
     * lock.
     */
    private boolean _active;

    public URL getRootURL()
    { return _rootURL; }

    public boolean isActive()
    { return _active; }

    /*
     * Testing/Debugging method so we can tell one instance from another.
     */
    public String toString()
    {
        String platformName = URLFileSystem.getPlatformPathName(getRootURL());
        return "DW: " + platformName + " recurse(" + _recursive + ")";
    }

    private static final boolean DEBUG_VERBOSE = false;

    /*
     * Directory event class with nice getters.
     */
    public class DirectoryEvent
    {
        /** event constant - file added to watch folder. */
        public static final int FILE_ADDED = 1;
        /** event constant - file removed from watch folder. */
        public static final int FILE_REMOVED = 2;
        /** event constant - file modified (updated or attribute change). */
        public static final int FILE_MODIFIED = 3;
        /** event constant - file renamed in watch folder. */
        public static final int FILE_RENAMED = 4;

        /** event constant - watcher is canceled - done listening. */
        public static final int WATCH_CANCELLED = 15;

        /**
         * These type values are this class's own, not the native ones. The native rename pair (4
         * old, 5 new) becomes a single FILE_RENAMED (4), so native codes must go through
         * fireWatchEvent's switch.
         */
        private DirectoryEvent(int type)
        {
            _filename = null;
            _oldname = null;
            _type = type;
        }

        private DirectoryEvent(int type, String filename)
        {
            _filename = filename;
            _oldname = null;
            _type = type;
        }

        private void setOldFileName(String oldname)
        {
            // Left null for every type except FILE_RENAMED.
            _oldname = oldname;
        }

        /**
         * Return one of the event type constants.
         */
        public int getEventType()
        { return _type; }

        /** Get the file name the event refers to (the new name for rename event) */
        public String getFileName()
        { return _filename; }

        /** Get the old file name for rename event */
        public String getOldFileName()
        { return _oldname; }

        /**
         * Events are created through their watcher (watcher.new DirectoryEvent), so this returns
         * the watcher the event was delivered to.
         */
        public DirectoryWatcher getDirectoryWatcher()
        { return DirectoryWatcher.this; }

        public URL getRootURL()
        { return getDirectoryWatcher().getRootURL(); }

        /* file name reported by the native watcher */
        private String _filename;

        /* extra old name added for rename old/new event types */
        private String _oldname;

        private int _type;
    }

    /*
     * Start watching a directory and return a DirectoryWatcher
     * object that may be used to cancel the watch. The listener
     * given will be notified of change events in the directory
     * (and its subdirectories, if 'recursive' is true).
     *
     * Watchers on the same root URL with the same 'recursive' flag
     * share one native watch. Returns null if the native library is
     * not loaded, the URL is null or not a file: URL, or the native
     * watch could not be started.
     */
    static DirectoryWatcher createDirectoryWatcherImpl(URL rootURL, boolean recursive,
                        DirectoryListener listener)
    {
        if (!NativeHandler.isLoaded())
            return null;
        if (rootURL == null)
            return null;

        if (! "file".equals(rootURL.getProtocol()) )
            return null;  // unable to watch non-file protocols

        DirectoryWatcher returnWatcher = null;

        // first make sure the native watcher thread is started (only done once).
        startWatchThread();

        synchronized (WATCH_LOCK) {

            // first look for existing watch-entry for this rootURL
            WatchEntry entry = findWatchEntry(rootURL, recursive);

            // Reuse needs an exact match on both the root URL (URL.equals) and the recursive flag.
            // A recursive and a non-recursive watch on one folder get separate native watches and
            // cookies.
            if (entry == null) {
                // start a native watch for this folder and add a new entry for it

                String platformName = URLFileSystem.getPlatformPathName(rootURL);
                int cookie = NativeHandler.startDirectoryWatch(platformName, recursive);
                // -1 is the native failure value; nothing is added to the table and null is
                // returned.
                if (cookie == -1)
                    return returnWatcher;  // native call failed

                entry = new WatchEntry(new ArrayList(), rootURL, cookie, recursive);
                _watchEntryList.add(entry); // add it to the entry list
            }

            // Create the watch object that will go out in DirWatcher and add it to entry

            returnWatcher = new DirectoryWatcher(rootURL, recursive, listener);
            // Several watchers may share the entry, and each later receives its own event object
            // per change.
            entry.watchers.add(returnWatcher);
        }

        return returnWatcher;
    }

    /*
     * Stop and clean up given DirectoryWatch
     */
    private static void destroyDirectoryWatcherImpl(DirectoryWatcher watcher)
    {
        synchronized (WATCH_LOCK) {
            // Cleared first, so the watcher reports inactive even when its entry is already gone.
            watcher._active = false;

            WatchEntry entry = findWatchEntry(watcher._rootURL, watcher._recursive);
            if (entry != null) {
                entry.watchers.remove(watcher);
                // The native watch is stopped only for the last watcher; earlier removals leave it
                // running for the others.
                if (entry.watchers.size() == 0) {
                    // last watcher so remove and stop it
                    _watchEntryList.remove(entry);
                    String platformName = URLFileSystem.getPlatformPathName(entry.rootURL);
                    NativeHandler.stopDirectoryWatch(platformName, entry.cookie);
                }
            }
        }
    }

    /*
     * handle starting the watch thread
     */
    private static void startWatchThread()
    {
        synchronized (WATCH_LOCK) {
            // NativeHandler.startWatcherThread throws if called twice. This flag, checked under
            // the lock and never reset, makes every later create skip the call.
            if (! _watchThreadStarted) {
                // tell the native code about our watch listener
                NativeHandler.startWatcherThread(new WatchEventRedirector());
                _watchThreadStarted = true;
            }
        }
    }

    /**
     * Listener that sits below this and redirects to the DirectoryWatcher fire methods.
     */
    private static class WatchEventRedirector implements NativeHandler.WatchListener
    {
        /**
         * Runs on the native watcher thread. The redirector is the listener handed to
         * NativeHandler by startWatchThread.
         */
        public void notifyWatchEvent(int cookie, int action,  String filename)
        { DirectoryWatcher.fireWatchEvent(cookie, action, filename); }

        public void notifyWatchEnded(int cookie)
        { DirectoryWatcher.fireCancelledEvent(cookie); }
    };


    /*
     * Table implementation stuff.
     */
    private static class WatchEntry
    {
        private List watchers;   // list of DirectoryWatcher items
        private URL rootURL;
        /**
         * Native callbacks identify the watch only by this cookie.
         */
        private int cookie;
        private boolean recursive;

        private WatchEntry(List watchers, URL rootURL, int cookie, boolean recursive)
        {
            this.watchers = watchers;
            this.rootURL = rootURL;
            this.cookie = cookie;
            this.recursive = recursive;
        }

        /* needed for storing rename info */
        private String oldFilenameForRename = null;  // oldname for rename type events
    }

    /**
     * Any object serves as the monitor. FileWatcher aliases it, so both watcher tables share one
     * lock. That lets FileWatcher call createDirectoryWatcherImpl while already holding it, since
     * monitors are reentrant.
     */
    static Object WATCH_LOCK = new int[0]; // also used by FileWatcher
    private static List _watchEntryList = new ArrayList();
    private static boolean _watchThreadStarted = false;

    private static WatchEntry findWatchEntry(int cookie)
    {
        // table lookup - no sync needed here - caller holds WATCH_LOCK

        for (int i=0, size=_watchEntryList.size(); i < size; i++) {

            WatchEntry entry = (WatchEntry)_watchEntryList.get(i);
            if (entry != null && entry.cookie == cookie)
                return entry;
        }
        return null;
    }

    private static WatchEntry findWatchEntry(URL rootURL, boolean recursive)
    {
        // table lookup - no sync needed here - caller holds WATCH_LOCK

        for (int i=0, size=_watchEntryList.size(); i < size; i++) {

            WatchEntry entry = (WatchEntry)_watchEntryList.get(i);
            if (entry != null && entry.recursive == recursive &&  entry.rootURL.equals(rootURL))
                return entry;
        }
        return null;
    }

    /**
     * fire file change in given directory - called from native watcher thread
     * for file update.
     */
    private static void fireWatchEvent(int cookie, int action, String filename)
    {
        // first copy everything to local lists under the lock, then
        // release it before notifying the listeners.

        ArrayList listenerList = new ArrayList();
        ArrayList eventList = new ArrayList();

        // reentrant not a problem (recursive sync is ok)
        synchronized (WATCH_LOCK) {

            // get the watch entry for this cookie
            WatchEntry entry = findWatchEntry(cookie);
            if (entry == null) {

                Assert.println("Warning: DirWatcher ignoring: " + filename + "(" + action + ")");
                return;
            }

            // A rename arrives as two native calls, old name then new name, and the old name is
            // parked on the entry in between. Any other action arriving while a name is parked
            // only prints this warning; the parked name stays and pairs with the next new-name
            // event.
            if (entry.oldFilenameForRename != null && action != NativeHandler.FILE_RENAMED_NEW)
                Assert.println("Warning: DirWatcher non-null old: " + entry.oldFilenameForRename);

            int type = -1;   // stays -1 for an unknown action
            String oldName = null;

            // With no default branch, any other action leaves type at -1 and is dropped below.
            switch (action) {

            case NativeHandler.FILE_ADDED:
                type = DirectoryEvent.FILE_ADDED;
                break;
            case NativeHandler.FILE_REMOVED:
                type = DirectoryEvent.FILE_REMOVED;
                break;
            case NativeHandler.FILE_MODIFIED:
                type = DirectoryEvent.FILE_MODIFIED;
                break;
            case NativeHandler.FILE_RENAMED_OLD:
                // note we wait for the new name to issue the event
                entry.oldFilenameForRename = filename;
                return;   // nothing more to do, for now
            case NativeHandler.FILE_RENAMED_NEW:
                // complete - need to send the event that holds both names OK
                type = DirectoryEvent.FILE_RENAMED;
                oldName = entry.oldFilenameForRename;   // grab name
                entry.oldFilenameForRename = null;      // remember to delete/reset - done.

                // A new name with no parked old name is dropped, so every FILE_RENAMED event
                // delivered has a non-null old file name. FileWatcher relies on this.
                if (oldName == null) {
                    // no old name was received, so the rename is skipped
                    Assert.println("Warning: DirWatcher null old, skipping new: " + filename);
                    return;
                }
                break;
            }

            if (type == -1) {
                Assert.println("Warning: DirWatcher unknown action(" + action + "): " + filename);
                return;
            }

            // create an event per watcher, setting old-name if FILE_RENAMED
            int watcherCount = entry.watchers.size();

            // One event per watcher, so each event names its receiver. The lists are a snapshot: a
            // watcher destroyed after the lock is released may still be called once.
            for (int i = 0; i < watcherCount; i++)
            {
                DirectoryWatcher watcher = (DirectoryWatcher)entry.watchers.get(i);
                DirectoryEvent event = watcher.new DirectoryEvent(type, filename);
                event.setOldFileName(oldName);  // only for file renamed.

                DirectoryListener listener = watcher._listener;
                eventList.add(event);
                listenerList.add(listener);
            }
        }

        // release sync, and fire events outside of sync

        int numEvents = listenerList.size();
        // Listeners run without WATCH_LOCK, so a slow listener does not block threads creating or
        // destroying watchers. Only RuntimeException is caught; an Error ends the loop and
        // propagates to the native thread.
        for (int i = 0; i < numEvents; i++) {

            DirectoryListener listener = (DirectoryListener) listenerList.get(i);
            DirectoryEvent event = (DirectoryEvent) eventList.get(i);
            if ((listener != null) &&  (event != null)) {
                try {
                    listener.directoryUpdate(event);
                } catch(RuntimeException clientEx) {
                    // report it and go on notifying the remaining listeners.
                    Assert.println("Warning: client exception: " + clientEx.toString());
                    Assert.printStackTrace(clientEx);
                }
            }
        }
    }

    /**
     * Called from native watcher thread for watch cancel - so remove the watch cookie from list.
     */
    private static void fireCancelledEvent(int cookie)
    {
        // first copy everything to local lists under the lock, then
        // release it before notifying the listeners.
        ArrayList listenerList = new ArrayList();
        ArrayList eventList = new ArrayList();

        // reentrant not a problem (recursive sync is ok)
        synchronized (WATCH_LOCK) {

            // get the watch entry for this cookie
            WatchEntry entry = findWatchEntry(cookie);
            if (entry == null) {
                Assert.println("Warning: DirWatcher ignoring end cookie: " + cookie);
                return;
            }

            int watcherCount = entry.watchers.size();

            for (int i = 0; i < watcherCount; i++)
            {
                DirectoryWatcher watcher = (DirectoryWatcher)entry.watchers.get(i);
                // The native side ended the watch itself. Watchers go inactive and the entry is
                // dropped without calling stopDirectoryWatch, so a later destroy finds no entry
                // and only clears the flag again.
                watcher._active = false;
                DirectoryEvent event = watcher.new DirectoryEvent(DirectoryEvent.WATCH_CANCELLED);
                DirectoryListener listener = watcher._listener;
                eventList.add(event);
                listenerList.add(listener);
            }

            // also remove from table here
            _watchEntryList.remove(entry);
        }

        // release sync, and fire events outside of sync

        int numEvents = listenerList.size();
        for (int i = 0; i < numEvents; i++) {

            DirectoryListener listener = (DirectoryListener) listenerList.get(i);
            DirectoryEvent event = (DirectoryEvent) eventList.get(i);
            if ((listener != null) &&  (event != null)) {
                try {
                    listener.watchCancelled(event);
                } catch(RuntimeException clientEx) {
                    // report it and go on notifying the remaining listeners.
                    Assert.println("Warning: client exception: " + clientEx.toString());
                    Assert.printStackTrace(clientEx);
                }
            }
        }
    }
}
