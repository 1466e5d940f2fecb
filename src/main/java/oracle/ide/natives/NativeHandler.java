package oracle.ide.natives;

import java.io.File;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.natives.registry.Registry;
import oracle.ide.natives.registry.RegistryNotAvailableException;
import oracle.ide.net.FileNativeHelper;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.AddinPolicyUtils;
import oracle.ide.util.Assert;

public class NativeHandler
    implements Addin
{
    // 64-bit JVMs load the 64-bit native library
    static {
        // Only the exact os.arch value "amd64" selects the 64-bit library name; every other value
        // loads idenative. LIBNAME is final and assigned here, before its declaration, which Java
        // allows for an assignment in a static initializer.
        boolean isX64 = "amd64".equals(System.getProperty("os.arch"));
        LIBNAME =  isX64? "idenative64": "idenative";
    }
    private static final String LIBNAME;
    private static boolean      isLoaded = false;
    // Used to verify if the library has been loaded or not.

    /**
     * Native method that retrieves the directory contents for given path.
     *
     * @see oracle.ide.net.URLFileSystem.FileInfo
     */
    public static native URLFileSystem.FileInfo[] ls(File dir) ;

    /**
      * Get the high performance timer tick
      */
    private static native long GetHiPerfTick();

     /**
      * Get the tick frequency
      * @returns Frequency of the clock used by GetHiPerfTick().
      */
    private static native long GetHiPerfFreq();

    /**
     * Installs the native event handler.
     */
    private native void installHandler() ;

    /**
     * Uninstalls the native event handler.
     */
    private native void uninstallHandler();

    /**
     * run the given executable as an administrator
     * @param path  the path to the file to exec (e.g. regedit.exe)
     * @param parms the parameters to the executable
     * @return true if the executable started, false otherwise
     */
    public static native boolean runAsAdmin(String path, String parms);

    private static native void openDocumentImpl(String filename);
    public static native boolean makeFileWriteable(String path);

    /**
     * Get the high performance timer tick, or the current time in
     * milliseconds if the native library is not loaded.
     */
    public static long getHiPerfTick()
    {
        // Without the library, ticks are milliseconds and getHiPerfFreq() returns 1000, so seconds
        // = (t2 - t1) / freq holds either way: 2500 ticks / 1000 = 2.5 s.
        if (isLoaded)
            return GetHiPerfTick();
        else
            return System.currentTimeMillis();
    }

    /**
     * Get the tick frequency
     * @returns Frequency of the clock used by getHiPerfTick().
     */
    public static long getHiPerfFreq()
    {
        if (isLoaded) {

            if (hiPerfFreq > 0)
              return hiPerfFreq;  // used cached value if its set

            return GetHiPerfFreq();
        }
        else {
            // native image not available: ticks are milliseconds.
            return 1000;
        }
    }
    private static long hiPerfFreq = 0;

    /**
     * Return the status of 'isLoaded' for this class
     * @return true if native library loaded
     */
    public static boolean isLoaded()
    {
        return isLoaded;
    }

    /**
     *
     * Return a Registry object for accessing Windows registry. This
     * throws an exception if the native library is not loaded.
     *
     */
    public static Registry getRegistry()
        throws RegistryNotAvailableException
    {
        if (!isLoaded)
            throw new RegistryNotAvailableException();
        return new Registry();
    }

    /** open the given document (using shell extensions) */
    public static void openDocument(String filename)
        throws OpenDocumentException
    {
        // Throws the unchecked UnsupportedOperationException, not OpenDocumentException, when the
        // library is absent.
        if (!isLoaded)
            throw new UnsupportedOperationException();
        openDocumentImpl(filename);
    }

    /**
     * initialize the native handler during addin load
     */
    public void initialize()
    {
        String ideLibDir = Ide.getOracleHomeDirectory() + "/ide/lib/";
        // setLibDirectory() must run before initialize() to take effect.
        String libDir = (_libDirectory != null)? _libDirectory: ideLibDir;

        // mapLibraryName applies the platform's library naming to the whole path string, for
        // example adding .dll on Windows.
        String sPath = System.mapLibraryName(libDir + LIBNAME);

        try {
            File f = new File(sPath);
            // A missing file returns silently. isLoaded stays false and callers fall back: a
            // millisecond timer, null watchers, and a registry exception.
            if (! f.exists())
                return;

            System.load(sPath);

            // Set only after System.load succeeds, and before the helper is registered, so the
            // helper reports true.
            isLoaded = true;

            FileNativeHelper.setFileNativeHelper( new FileNativeHelper() {
                /**
                 * Return true whether the native image was successfully loaded, false otherwise.
                 * @return true/false
                 */
                public boolean    isLoaded() 
                {
                    return NativeHandler.isLoaded();
                }
                
                /** @see oracle.ide.net.URLFileSystem.FileInfo */
                public URLFileSystem.FileInfo[] ls(File dir) 
                {
                    return NativeHandler.ls(dir);
                }
            });

        } catch (UnsatisfiedLinkError ex) {
            // the library file exists but could not be loaded.
            Assert.println("Failed to load "+sPath);
        }
    }

    //
    //  Begin File Watch
    //
    /**
     * callback monitor listener interface for receiving directory monitor callbacks.
     * called from native thread.
     */
    interface WatchListener
    {
        /** handles file notification action on separate thread */
        void notifyWatchEvent(int cookie, int action, String filename);
        /** handles notification of watch cancel on separate thread */
        void notifyWatchEnded(int cookie);
    };

    static native void enterWatcherThread(); // runs in new thread.

    /** start the watcher thread (associated with Watch listener callbacks) */
    static synchronized void startWatcherThread(WatchListener watchListenerIn)
    {
        // A second call throws; DirectoryWatcher guards its single call with its own flag.
        if (_watchListener == null) {
            // The listener is stored before the thread starts, so the new thread sees it.
            _watchListener = watchListenerIn;

            Runnable watcherRunnable = new Runnable()
                {
                    public void run()
                    {
                        enterWatcherThread();  // enter the event loop
                    }
                };

            // Thread-creation warnings are turned off for this one thread only, and the previous
            // setting is restored.
            boolean oldwarn = AddinPolicyUtils.setWarnWhenCreatingThreads(false);
            Thread t = new Thread(watcherRunnable, "Native Directory Watcher");
            AddinPolicyUtils.setWarnWhenCreatingThreads(oldwarn);
            t.setPriority(Thread.MIN_PRIORITY); // don't want to hog the CPU
            t.start();
        }
        else
            throw new IllegalStateException("watch listener already set");
    }

    static native void stopWatcherThread();

    static native boolean isWatcherThreadRunning();

    /** start a directory watch; returns a unique cookie, or -1 on failure. */
    static native int startDirectoryWatch(String name, boolean includeSubTreeIn);
    static native void stopDirectoryWatch(String name, int cookieIn);

    // base _watchListener is WatchEventRedirector but any listener is supported.
    // see above.
    private static WatchListener _watchListener = null;

    // directory Events - file added, removed, modified or renamed.
    // These values need to match up with the native equivalent - can only be changed
    // in both in parallel.

    static final int FILE_ADDED  = 1;
    static final int FILE_REMOVED  = 2;
    static final int FILE_MODIFIED = 3;
    /**
     * The rename pair is folded into one DirectoryEvent.FILE_RENAMED (4), so 4 here and 4 there
     * mean different things.
     */
    static final int FILE_RENAMED_OLD  = 4;  // old name in rename old/new pair
    static final int FILE_RENAMED_NEW  = 5;  // new name in rename old/new pair

    static void notifyWatchEvent(int cookie, int action, String filename)
    {
        // called from native thread, on native file watch event call-in
        if (_watchListener != null) {
            // Events that arrive before a listener is set are dropped.
            _watchListener.notifyWatchEvent(cookie, action, filename);
        }
    }

    static void notifyWatchEnded(int cookie)
    {
        // called from native thread, on native file watch close call-in
        if (_watchListener != null) {
            _watchListener.notifyWatchEnded(cookie);
        }
    }

    //
    //  End File Watch
    //


    //=================================================
    // methods for non-plugin handling of native image
    //=================================================

    /**
     * Set the location of the native idenative dll. This is for testing
     * purposes only. (DO NOT TOUCH!!!)
     */
    static void setLibDirectory(String libDir)
    {
        Assert.println("Warning: NativesHandler.setLibDirectory() called");
        Assert.println("         This method should only be used from");
        Assert.println("         a JUnit test for testing purposes.");
        // Only read by initialize(); setting it afterwards has no effect.
        _libDirectory = libDir;
    }
    // For testing purpose only. Controls where the native dlls come from.
    private static String _libDirectory = null;
}
