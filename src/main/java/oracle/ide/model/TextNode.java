/*
 * Holds an editable text document for a node. While the node is open, the text lives in a real
 * AbstractTextBuffer that openImpl builds on the node lock and that loadTextBuffer fills from the
 * node's URL; clients only ever get a FacadeTextBuffer that forwards to it. A single
 * FacadeTextBufferListener sits on the real buffer, updates the node's timestamp and dirty flag,
 * and passes each change on to client listeners with the facade as the source. When the last lock
 * on a clean node is released, the strong facade reference is dropped, so the facade can be
 * collected; its FacadeBufferReference is then queued, and a scavenger thread posts it to the
 * event dispatch thread, where the node is closed if the write lock is free and the node is still
 * clean. closeImpl disposes the facade, after which calls on it throw ExpiredTextBufferException
 * saying how long ago it expired.
 */
package oracle.ide.model;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.text.Segment;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Ide;
import oracle.ide.config.EnvironOptions;
import oracle.ide.history.HistoryManager;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.ide.resource.ModelArb;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.TextBufferStreamFactory;
import oracle.javatools.buffer.AbstractTextBuffer;
import oracle.javatools.buffer.ExpiredTextBufferException;
import oracle.javatools.buffer.LineMap;
import oracle.javatools.buffer.OffsetMark;
import oracle.javatools.buffer.ReadOnlyException;
import oracle.javatools.buffer.ReadWriteLock;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.buffer.TextBufferListener;
import oracle.javatools.buffer.Utilities;
import oracle.javatools.buffer.WriteLockRequestListener;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.util.Log;
import oracle.javatools.util.NullArgumentException;

/**
 * A TextNode represents an editable text document.
 *
 * The text is held in a 'real' text buffer while the node is open. Clients
 * never see the real buffer; they are handed a facade buffer that delegates
 * to it. When the node is closed the facade is disposed and every further
 * access to it throws an <code>ExpiredTextBufferException</code>.
 *
 * The facade is only weakly referenced once no lock is held and the node is
 * not dirty. When it is garbage collected, the node is closed automatically
 * on the event dispatch thread, provided its lock can be taken and it is
 * still not dirty.
 */
public class TextNode extends Node {
    /**
     * Logs listener failures and auto-close errors; it is keyed by TextBuffer's class name, so it
     * shares that logger's configuration.
     */
    private static final Logger LOG = Logger.getLogger(TextBuffer.class.getName());
    /**
     * Traces the facade life cycle: when it is created, when the scavenger thread dequeues it, and
     * each auto-close attempt with its outcome.
     */
    private static final Log EXPIRATION_LOG = new Log("expiration", "expiration-detail");
    /**
     * Checked on its own in FacadeBufferReference.run, so the costly snapshot of the node lock is
     * only built when detail tracing is enabled.
     */
    private static final Log EXPIRATION_DETAIL_LOG = new Log("expiration-detail");

    /**
     * Constructs a text node without URL.
     */
    public TextNode() {
        // A node built this way cannot be opened until a URL is set: loadTextBuffer throws
        // NullPointerException for a null URL, and openImpl wraps it in an IOException.
        this(null);
    }

    /**
    * Constructs a text node for the given URL.
    * @param url null or the URL of the document.
    */
    public TextNode(URL url) {
        super(url);

        // These capabilities are fixed for the node; READ_ONLY is deliberately left out here and
        // is set or unset later by isReadOnly whenever the read-only state changes.
        getAttributes().set(
            (ElementAttributes.DELETEABLE |
            ElementAttributes.RENAMEABLE |
            ElementAttributes.SAVEABLE |
            ElementAttributes.EDITOR_SAVEABLE_AS |
            ElementAttributes.CLOSEABLE |
            ElementAttributes.PRINTABLE));

    }



    /* ------ code for managing the buffer ---------------------------------------------------------- */
    /**
     * The 'real' text buffer that actually does all the work.
     */
    private AbstractTextBuffer realBuffer;
    /**
     * The facade buffer handed to clients, which defends against use after expiration.
     */
    private FacadeTextBuffer facadeBuffer;
    /**
     * The reference to the facade buffer that is used to detect expiration.
     */
    private FacadeBufferReference facadeBufferReference;
    /**
     * The object that protects access to the facade buffer reference.
     */
    private Object facadeBufferLock = new Object();
    /**
     * The dirty state of the node, read when locks are released.
     */
    private volatile boolean isDirty;

    /**
     * Overridden to clear the strong reference to the facade buffer when the last lock is released,
     * if the node is not dirty.
     */
    protected void readUnlock() {
        // lockCount() is read before super releases, so a count of 1 means this release drops the
        // last lock; the facade is then held only weakly and can be collected, which triggers
        // auto-close. A dirty node keeps its strong reference so that unsaved edits keep the node
        // open.
        if (!isDirty && lockCount() == 1)
            clearFacadeBuffer();
        super.readUnlock();
    }

    /**
     * Overridden to clear the strong reference to the facade buffer when the last lock is released,
     * if the node is not dirty.
     */
    protected void writeUnlock() {
        // Same rule as readUnlock: the strong facade reference is cleared only when this is the
        // last lock and the node is clean.
        if (!isDirty && lockCount() == 1)
            clearFacadeBuffer();
        super.writeUnlock();
    }

    /**
    * Overridden to clear the strong reference to the facade buffer when the last lock is released,
    * if the node is not dirty.
    */
    protected void upgradeUnlock() {
        // Same last-lock, clean-node rule as readUnlock and writeUnlock.
        if (!isDirty && lockCount() == 1)
            clearFacadeBuffer();
        super.writeUnlock();
    }

    /**
     * Fetches a <code>FacadeTextBuffer</code> for <code>realBuffer</code>.
     * The caller must hold the node lock. The current facade is reused while it
     * is still strongly or weakly reachable; otherwise a new one is created.
     *
     * @return the facade, or <code>null</code> if the node is not open.
     */
    private FacadeTextBuffer facadeBuffer() {
        // The lock keeps realBuffer stable while the facade is chosen; openImpl and closeImpl
        // change it only under the write lock.
        assert isReadOrWriteLocked();

        // realBuffer is null before openImpl and after closeImpl, and also after a failed open, so
        // callers must expect null here.
        if (realBuffer == null)
            return null;

        // facadeBufferLock guards facadeBuffer and facadeBufferReference, because the unlock
        // overrides and closeImpl clear them without the caller's cooperation.
        synchronized (facadeBufferLock) {
            
            // The strong reference is set while a lock is held or while the node is dirty.
            if (facadeBuffer != null) {
                return facadeBuffer;
            }

            // After the unlock overrides have cleared the strong reference, the weak one can still
            // resolve until the collector runs; reusing it and pinning it again means clients that
            // still hold the old facade and new callers share one object.
            if (facadeBufferReference != null) {
                facadeBuffer = facadeBufferReference.get();
                if (facadeBuffer != null)
                    return facadeBuffer;
            }

            // Reached on first use after open, or after the old facade was collected; in that case
            // the old reference is replaced, and when its run method executes later it sees it is
            // no longer current and does not close the node.
            facadeBuffer = new FacadeTextBuffer(realBuffer, realBufferListener, nodeLock());
            facadeBufferReference = new FacadeBufferReference(this, facadeBuffer);
            EXPIRATION_LOG.trace("created facade {0}", facadeBufferReference);
            return facadeBuffer;
        }
    }

    /**
     * Drops only the strong reference; the weak reference stays, so facadeBuffer() can still
     * revive the same facade until it is collected.
     */
    private void clearFacadeBuffer() {
        synchronized (facadeBufferLock) {
            this.facadeBuffer = null;
        }
    }

    /**
     * Disposes and forgets the current facade and its reference, so the next open creates a new one.
     */
    private void discardFacadeBuffer() {
        // Used on failed opens: the facade handed out during the load is marked expired (not
        // auto-closed) and the reference is cleared, which also nulls its node so it can never
        // close this node; the next open then starts with a fresh facade.
        synchronized (facadeBufferLock) {
            if (facadeBufferReference != null) {
                FacadeTextBuffer facade = facadeBufferReference.get();
                if (facade != null) {
                    facade.dispose(false);
                }
                facadeBufferReference.clear();
                facadeBufferReference = null;
            }
            facadeBuffer = null;
        }
    }

    /**
     * Called by openImpl and revertImpl under the write lock; it reads through the facade, so the
     * expiry check below also guards against a disposed facade.
     */
    private void loadTextBuffer() throws IOException {
        assert isWriteLocked();

        // Never null here, because both callers run it with realBuffer set.
        FacadeTextBuffer  buffer = facadeBuffer();
        if (buffer.isExpired()) {
            throw buffer.newExpiredTextBufferException();
        }

        // While isLoading is true, the listener neither stamps a new timestamp nor marks the node
        // dirty for changes caused by reading the file.
        isLoading = true;
        try {
            try {
                URL url = getURL();
                if (url == null) {
                      throw new NullPointerException("null URL, cannot load data");
                }
                // createReader is an overridable hook; a null reader is treated as an empty
                // document rather than as an error.
                Reader reader = createReader(url);

                if (reader != null) {
                    try {
                        buffer.read(reader);
                    }
                    finally {
                        // A close failure is only printed, so it cannot replace an exception
                        // thrown by read or turn a successful load into a failure.
                        try {
                            reader.close();
                        }
                        catch (IOException exc) {
                            Assert.println(
                              "Exception in finally block closing streams");
                            Assert.printStackTrace(exc);
                        }
                    }
                }
                else {
                    // make sure the modelData is empty
                    if (!buffer.isReadOnly()) {
                        // Skipped when read-only, since removeToEnd declares ReadOnlyException for
                        // a read-only buffer.
                        buffer.removeToEnd(0);
                    }
                }
            }
            // note that the file does not yet exist!
            catch (FileNotFoundException exc) {
            }
            catch(IOException exc) {
                // make sure the modelData is empty
                if (!buffer.isReadOnly()) {
                    // Any other read failure may leave partial text, so the buffer is emptied when
                    // writable before the exception reaches openImpl, which then discards the
                    // buffer.
                    buffer.removeToEnd(0);
                }
                throw exc;
            }

            // Also reached when the file does not exist yet (FileNotFoundException is swallowed
            // above), so a new document opens empty; the buffer's read-only flag is then brought
            // into line with the node's.
            if(buffer.isReadOnly() != super.isReadOnly()) {
                buffer.setReadOnly(super.isReadOnly());
            }
        } finally {
            // Runs even on failure, so loaded text never counts as an edit; it comes before
            // isLoading is reset, so any modified-attribute notification it causes is not turned
            // into a dirty mark.
            buffer.clearModified();
            isLoading = false;
        }

        // Manage undo state. This only makes sense at open or revert time. Node.save
        //  and Node.close should not be affected.

        if (!Utilities.attachUndoState(realBuffer, undoState)) {
            // When the history detached at the last close cannot be attached, the snapshot taken
            // at the last load or save is attached instead.
            Utilities.attachUndoState(realBuffer, unmodifiedUndoState);
        }

        // The fresh snapshot becomes the unmodified baseline, and undoState is cleared so the
        // close-time history is attached at most once.
        unmodifiedUndoState = Utilities.copyUndoState(realBuffer);
        undoState = null;
    }

    /* ------ read-only property support --------------------------------------------------------------------- */

    private boolean lastReadOnly = false;


    /**
     * Only the side effects of isReadOnly are wanted: syncing the real buffer and firing an
     * attribute change. Its return value is discarded.
     */
    protected void urlReadOnlyChanged() {
        LOG_READONLY.trace("node {0} read-only changed", getURL());
        this.isReadOnly();  // to fire change of read-only
    }


    /**
     * Returns whether the node is read-only.
     * If the node lock can be taken without blocking, the real buffer's read-only
     * state is brought in line with the node. When the state differs from the last
     * one reported, the READ_ONLY attribute is updated and an attribute change is fired.
     */
    public boolean isReadOnly() {
        // The node's own state from Node is authoritative; the buffer is made to follow it, never
        // the reverse.
        boolean ro = super.isReadOnly();

        // tryReadLock keeps this getter from blocking; if the lock is busy, the buffer is synced
        // on a later call or at the next load. The readUnlock below is the override, so it may
        // also drop the strong facade reference.
        if (nodeLock().tryReadLock()) {
            try {
                if (realBuffer != null) {
                    if (realBuffer.isReadOnly() != ro) {
                        realBuffer.setReadOnly(ro);
                    }
                }
            } finally {
                readUnlock();
            }
        }

        // notify the read-only state only if the attribute has changed.

        Attributes attrs = null;
        // lastReadOnly starts false, so the first call on a read-only node sets READ_ONLY and
        // fires; a second call that again returns true fires nothing, and a later false unsets the
        // attribute and fires again.
        if (ro != lastReadOnly) {
            lastReadOnly = ro;
            attrs = getAttributes();
            if (ro) {
                attrs.set(ElementAttributes.READ_ONLY);
            }
            else {
                attrs.unset(ElementAttributes.READ_ONLY);
            }

            // Listeners receive the object from duplicate() rather than the node's live attribute
            // set.
            attrs = getAttributes().duplicate();
        }

        if (attrs != null) {
            LOG_READONLY.trace("getting read-only, firing change to {0} for {1}", ro, getURL());
            UpdateMessage.fireAttributeChanged(this, attrs);
        }

        return ro;
    }

    @Override
    public boolean isDirty() {
        return super.isDirty();
    }

    @Override
    public void markDirty(boolean dirty) {
        super.markDirty(dirty);
    }

    /**
     * Records the dirty state and clears the buffer's modified flag when the node becomes clean.
     */
    @Override
    protected void markDirtyImpl(boolean dirty) {
        // volatile because the unlock overrides and FacadeBufferReference.run read isDirty from
        // whichever thread releases or auto-closes, without facadeBufferLock.
        isDirty = dirty;
        // When the node becomes clean (for example after a save), the buffer's modified flag is
        // cleared as well, so the two flags agree.
        if (!dirty && realBuffer != null) {
            realBuffer.clearModified();
        }
    }

    /**
     * A copy-on-write list of client listeners that is itself the one listener registered on the
     * real buffer. Dispatch walks a snapshot, so listeners may add or remove listeners during a
     * notification. closeImpl clears the list.
     */
    private static class FacadeTextBufferListener extends CopyOnWriteArrayList<TextBufferListener> implements TextBufferListener {
        private TextNode node;


        public FacadeTextBufferListener(TextNode node) {
            this.node = node;
        }

        // implement TextBufferListener

        public void insertUpdate(TextBuffer buffer, int offset, int length, char[] insertedData) {
            // Only real edits move the timestamp; reads done by loadTextBuffer are excluded by
            // isLoading.
            if (!node.isLoading) {
                node.setTimestampDirectly(System.currentTimeMillis());
            }

            // Clients are given the facade, never the real buffer, as the event source. If the
            // facade was collected, facadeBuffer() creates a new one, so the source handed out is
            // always live.
            FacadeTextBuffer facadeBuffer = node.facadeBuffer();
            if (facadeBuffer.isExpired()) {
                throw facadeBuffer.newExpiredTextBufferException();
            }

            // Each listener is isolated: a throwing listener is logged as SEVERE and the remaining
            // listeners are still notified.
            for (TextBufferListener listener : this) {
                try {
                    listener.insertUpdate(facadeBuffer, offset, length, insertedData);
                } catch (Throwable t) {
                    LOG.log(Level.SEVERE, "Exception thrown by TextBufferListener " + listener + " inserting " + insertedData.length + " at " + offset, t);
                }

            }
        }

        /**
         * Same flow as insertUpdate: stamp the time unless loading, resolve a live facade, then
         * notify each listener in isolation.
         */
        public void removeUpdate(TextBuffer buffer, int offset, int length, char[] removedData) {
            if (!node.isLoading) {
                node.setTimestampDirectly(System.currentTimeMillis());
            }

            FacadeTextBuffer facadeBuffer = node.facadeBuffer();
            if (facadeBuffer.isExpired()) {
                throw facadeBuffer.newExpiredTextBufferException();
            }

            for (TextBufferListener listener : this) {
                try {
                    listener.removeUpdate(facadeBuffer, offset, length, removedData);
                } catch (Throwable t) {
                    LOG.log(Level.SEVERE, "Exception thrown by TextBufferListener " + listener + " removing " + removedData.length + " from " + offset, t);
                }
            }
        }

        /**
         * The node's dirty flag follows the real buffer's modified flag in both directions, so a
         * change that clears the buffer's flag also makes the node clean; both steps are skipped
         * while loading.
         */
        public void attributeUpdate(TextBuffer buffer, int attr) {
            if (!node.isLoading) {
                // 5 is the modified attribute
                if (attr == 5) {
                    node.markDirty(buffer.isModified());
                }
            }

            FacadeTextBuffer facadeBuffer = node.facadeBuffer();
            if (facadeBuffer.isExpired()) {
                throw facadeBuffer.newExpiredTextBufferException();
            }

            for (TextBufferListener listener : this) {
                try {
                    listener.attributeUpdate(facadeBuffer, attr);
                } catch (Throwable t) {
                    LOG.log(Level.SEVERE, "Exception thrown by TextBufferListener " + listener + " updating attribute " + attr, t);
                }
            }
        }
    }

    /**
     * String that represents the text loading encoding or to use the IDE default: if this field is null.
     */
    private String _loadEncoding;

    /**
     * String that represents the text saving encoding or to use IDE default: if this field is null.
     */
    private String _saveEncoding;

    /**
     * One listener object per node, created with it and kept across close and reopen; openImpl
     * adds it to each new real buffer, and closeImpl clears its client list and detaches it.
     */
    private FacadeTextBufferListener realBufferListener = new FacadeTextBufferListener(this);
    /**
     * True only while loadTextBuffer runs.
     */
    private boolean isLoading = false;
    /**
     * Set by FacadeBufferReference.run for the duration of an auto-close, so closeImpl disposes
     * the facade with the auto-closed flag that ends up in the expiry message.
     */
    private boolean autoClosing = false;
    /**
     * History detached from the real buffer at close and attached again at the next load; null
     * otherwise.
     */
    private AbstractTextBuffer.UndoState undoState;
    /**
     * Undo snapshot of the last load or successful save, used as a fallback when undoState cannot
     * be attached.
     */
    private AbstractTextBuffer.UndoState unmodifiedUndoState;

    public String getLoadEncoding() {
        // A null field means the IDE default encoding is used; passing null to the setter restores
        // that default.
        return (_loadEncoding != null ? _loadEncoding : IdeUtil.getIdeEncoding());
    }

    public String getSaveEncoding() {
        return (_saveEncoding != null ? _saveEncoding : IdeUtil.getIdeEncoding());
    }

    public void setLoadEncoding(String loadEncoding) {
        _loadEncoding = loadEncoding;
    }

    public void setSaveEncoding(String saveEncoding) {
        _saveEncoding = saveEncoding;
    }

    protected Reader createReader(URL url) throws IOException {
        // Overridable; returning null makes loadTextBuffer treat the document as empty.
        return URLFileSystem.createReader(url, getLoadEncoding());
    }

    protected OutputStreamWriter createOutputStreamWriter(OutputStream outStream)
            throws UnsupportedEncodingException {
        // An unknown encoding name fails here, at which point saveImpl has already opened the
        // output stream.
        return new OutputStreamWriter(outStream, getSaveEncoding());
    }


    /**
    * Get input stream of this node.
    * @return <code>InputStream</code> object for this node.
    * @throws IllegalStateException if no text buffer is available.
    */
    public InputStream getInputStream() throws IOException {
        // Defaults to printing the warning and stack trace on every call.
        return getInputStream(true);
    }

    /**
    * Get input stream of this node.
    * @param warn whether to print a warning about the use of byte streams for text.
    * @return <code>InputStream</code> object for this node
    */
    public InputStream getInputStream(boolean warn) throws
            IOException {
        if (warn) {
            Assert.println("****  WARNING:  Use of TextNode.getInputStream() is highly discouraged because of the NLS issues raised by byte streams for text and the associated poor performance caused by char-to-byte conversion.  Use TextNode.getReader() instead whenever possible.");
            Assert.printStackTrace();
        }

        // Opens the node if needed; the result is null only when the node could not be opened.
        TextBuffer textBuffer = acquireTextBuffer();
        if (textBuffer != null) {
            // Characters are encoded with the save encoding, so the bytes match what saveImpl
            // would write.
            return TextBufferStreamFactory.getInputStream(textBuffer, getSaveEncoding());
        }

        throw new IllegalStateException("getInputStream(): null text buffer");
    }

    /**
    * Reports a failure to open the node: on the console when there is no UI,
    * otherwise in an exception dialog.
    */
    protected void reportOpenException(Exception e) {
        // The base report runs first; the console or dialog report below is added to it.
        super.reportOpenException(e);

        final String message =
                ModelArb.format(51, getURL());

        // Without a UI the message and stack trace go to standard error; otherwise a dialog is
        // shown.
        if (!Ide.getIdeArgs().getCreateUI()) {
            System.err.println(message);
            e.printStackTrace();
        } else {
            Runnable runner = new Runnable() {
                public void run() {
                    ExceptionDialog.showExceptionDialog(
                      IdeUtil.getMainWindow(), e,
                      ModelArb.getString(50),
                      message);
                }
            };
            // The dialog must be shown on the event dispatch thread; from any other thread it is
            // queued there.
            if (SwingUtilities.isEventDispatchThread()) {
                runner.run();
            } else {
                SwingUtilities.invokeLater(runner);
            }
        }
    }

    /**
     * A weak reference to one facade, registered on a single shared queue. When the collector
     * enqueues it, the polling thread hands it to the event dispatch thread as a Runnable. It
     * holds its node strongly until it is cleared.
     */
    private static class FacadeBufferReference extends WeakReference<FacadeTextBuffer> implements Runnable {
        private static ReferenceQueue<FacadeTextBuffer> queue;
        private TextNode node;

        public FacadeBufferReference(TextNode node, FacadeTextBuffer buffer) {
            // getQueue() starts the scavenger thread when the first facade is created.
            super(buffer, getQueue());
            this.node = node;
        }

        /**
         * Clears the reference and drops the node as well.
         */
        public synchronized void clear() {
            // Synchronized with the node read in run, so a clear and an auto-close cannot
            // interleave; once cleared, run returns without touching the node.
            super.clear();
            node = null;
        }

        /**
         * Returns the node label with an identifying hash.
         */
        public String toString() {
            return ((node != null) ? node.getShortLabel() : "") + "(" + System.identityHashCode(this) + ")";
        }

        /**
         * A reference is enqueued only once, so if this attempt is skipped it is never retried by
         * this reference; a later facade gets its own reference.
         */
        public void run() {
            TextNode node;
            synchronized (this) {
                node = this.node;
                if (node == null) {
                    return;
                }
            }

            // Auto-close happens only when the lock is not already held and the write lock can be
            // taken without blocking, so the event dispatch thread never waits here; otherwise the
            // node stays open and the failure is traced.
            ReadWriteLock lock = node.nodeLock();
            if (!lock.isLockHeld() && lock.tryWriteLock()) {
                // Tells closeImpl that the facade is being disposed by auto-close, which shows in
                // later expiry messages.
                node.autoClosing = true;
                try {
                    // Skips a stale reference (a newer facade has been created since) and a node
                    // dirtied after its lock was released, so unsaved edits are not lost.
                    if (this != node.facadeBufferReference || node.isDirty()) {
                        EXPIRATION_LOG.trace("skipped auto-closing dirty node {0}", this);
                        return;
                    }

                    EXPIRATION_LOG.trace("auto-closing node {0}", this);
                    node.close();
                    EXPIRATION_LOG.trace("auto-closed node {0}", this);
                } catch (IOException e) {
                    LOG.log(Level.WARNING, "Unexpected exception auto-closing " + node, e);
                    EXPIRATION_LOG.trace("closing facade reference {0} failed: {1}", this, e);
                } finally {
                    // Reset before the write lock is released, so the flag never stays set beyond
                    // this close.
                    node.autoClosing = false;
                    lock.writeUnlock();
                }
            } else if (EXPIRATION_DETAIL_LOG.isEnabled()) {
                // The lock snapshot shows why the write lock was unavailable.
                StringBuilder buffer = new StringBuilder();
                lock.appendSnapshot(buffer);
                EXPIRATION_DETAIL_LOG.trace("auto-closing node {0} failed because lock was unavailable:\n{1}", this, buffer);
            } else {
                EXPIRATION_LOG.trace("auto-closing node {0} failed because lock was unavailable", this);
            }
        }

        /**
         * Static synchronized, so concurrent creation of the first facades still makes only one
         * queue and one polling thread.
         */
        private static final synchronized ReferenceQueue<FacadeTextBuffer> getQueue() {
            if (queue == null) {
                queue = new ReferenceQueue<FacadeTextBuffer>();
                (new PollingThread()).start();
            }
            return queue;
        }

        private static final class PollingThread extends Thread {
            public PollingThread() {
                super("TextBufferScavenger");
            }

            public void run() {
                while (true) {
                    try {
                        // remove() blocks until a facade is collected; the cast holds because only
                        // FacadeBufferReference instances are registered on this queue.
                        FacadeBufferReference referer = (FacadeBufferReference)queue.remove();
                        EXPIRATION_LOG.trace("dequed facade reference {0}", referer);
                        // auto-close on the event dispatch thread
                        SwingUtilities.invokeLater(referer);
                    } catch (InterruptedException e) {
                        // ignore the interruption
                    }
                }
            }
        }
    }

    @Override
    protected void openImpl() throws IOException {
        // Requires the write lock and a closed node; the assertion message names the class, label
        // and any leftover facade.
        assert isWriteLocked();
        assert (realBuffer == null) : this.getClass().getName() + " " + getLongLabel() + ", facade " + facadeBuffer;

        // The real buffer is built on the node lock, so locking the buffer and locking the node
        // use the same lock.
        realBuffer = (AbstractTextBuffer)TextBufferFactory.createTextBuffer(nodeLock());
        // The EOL preference is applied before loading.
        setDefaultLineTerminator(realBuffer);
        // Attached before loading, so load-time changes still reach client listeners, while
        // isLoading keeps them from stamping the time or marking the node dirty.
        realBuffer.addTextBufferListener(realBufferListener);
        try {
            loadTextBuffer();
        } catch (IOException e) {
            realBuffer.removeTextBufferListener(realBufferListener);
            realBuffer = null;
            discardFacadeBuffer();
            throw e;
        } catch (Throwable e) {
            realBuffer.removeTextBufferListener(realBufferListener);
            realBuffer = null;
            discardFacadeBuffer();
            // Failures other than IOException, including the NullPointerException for a missing
            // URL, are wrapped so callers see only IOException.
            IOException ioe = new IOException("exception loading " + getLongLabel());
            ioe.initCause(e);
            throw ioe;
        }
    }

    @Override
    protected void closeImpl() throws IOException {
        // Requires the write lock and an open node; facadeBufferReference is non-null because the
        // facadeBuffer() call in loadTextBuffer created it during the open.
        assert isWriteLocked();
        assert realBuffer != null;

        // Client listeners do not survive a close; anyone still interested must register again
        // after the node is reopened.
        realBufferListener.clear();
        realBuffer.removeTextBufferListener(realBufferListener);

        synchronized (facadeBufferLock) {
            FacadeTextBuffer facade = facadeBufferReference.get();
            if (facade != null) {
                // After dispose, every holder of this facade gets ExpiredTextBufferException from
                // content methods, marked as auto-closed when run triggered the close.
                facade.dispose(autoClosing);
            }
            facadeBufferReference.clear();
            facadeBufferReference = null;
            facadeBuffer = null;
        }

        // The undo history is kept with the node so the next loadTextBuffer can attach it again.
        undoState = Utilities.detachUndoState(realBuffer);

        realBuffer = null;
    }

    /**
    * Writes the buffer to the node's URL if the node is dirty or new.
    * When the IDE is running, the history manager records the state
    * before and after the save.
    * @exception IOException
    *            thrown when the serialization to file encounters an error
    *            that the caller should handle.
    */
    protected void saveImpl() throws IOException {
        // Requires the write lock; a clean node that already exists returns without writing and
        // without history.
        assert isWriteLocked();

        boolean isNew = isNew();
        if (isDirty() || isNew) {
            HistoryManager history = null;
            URL[] urls = null;

            if (Ide.isRunning()) {
                history = HistoryManager.getHistoryManager();
                urls = new URL[] { getURL() };

                // The pre-save state is recorded only for existing files; a failure is printed and
                // the save continues.
                if (history != null && !isNew) {
                    try {
                        history.persistInitialState(urls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Null when the node is not open; that is reported as IllegalStateException, not
            // IOException.
            FacadeTextBuffer buffer = facadeBuffer();
            if (buffer == null) {
                throw new IllegalStateException("on save, no buffer available");
            }

            if (buffer.isExpired()) {
                throw buffer.newExpiredTextBufferException();
            }

            OutputStream outStream = null;
            Writer writer = null;
            try {
                outStream = URLFileSystem.openOutputStream(getURL());
                writer = createOutputStreamWriter(outStream);
                buffer.write(writer);
            } finally {
                try {
                    // Closing the writer also closes the stream; the stream is closed directly
                    // only when the writer was never created, for example when the encoding is
                    // unsupported.
                    if (writer != null) {
                        writer.close();
                    } else if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException ioe) {
                    Assert.printStackTrace(ioe);
                    throw ioe;
                }
            }

            // Reached only after a successful write and close; the written text becomes the undo
            // baseline.
            unmodifiedUndoState = Utilities.copyUndoState(realBuffer);

            if (history != null) {
                try {
                    // The history description depends on whether the file was new; a failure here
                    // is printed and the save still counts as done.
                    final String HISTORY_SAVE_DESC = isNew ? IdeArb.getString(23) : IdeArb.getString(58);
                    history.persist(urls, HISTORY_SAVE_DESC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void revertImpl() throws IOException {
        // Reloads into the same real buffer and facade, so clients holding the facade see the
        // reverted text through it without reacquiring.
        assert isWriteLocked();
        loadTextBuffer();
    }

    /**
    * Allow user preferences to be reflected in memory.
    */
    protected void setDefaultLineTerminator(TextBuffer textBuffer) {
        // Options 1, 2 and 3 map to "\r\n", "\n" and "\r"; 0 or any other value leaves the
        // buffer's own default. For example, option 2 makes the buffer use "\n".
        int terminator;
        try {
            EnvironOptions options =
              Ide.getEnvironOptions();
            terminator = options.getLineTerminator();
        } catch (NullPointerException _ignored) {
            // A NullPointerException while reading the options, for example when no environment
            // options are available, falls back to 0, the no-change case.
            terminator = 0;
        }

        switch (terminator) {
            case 1:
                textBuffer.setEOLType("\r\n");
                break;
            case 2:
                textBuffer.setEOLType("\n");
                break;
            case 3:
                textBuffer.setEOLType("\r");
                break;
            default:
                break;
        }
    }


    /**
     * The read lock is released before returning, and the override may then drop the node's strong
     * reference; the caller's own reference keeps the facade, and with it the open node, alive,
     * and once the caller lets go the node may be auto-closed.
     */
    public final TextBuffer acquireTextBuffer() {
        readLock();
        try {

            // always open the node, so that a buffer is available
            ensureOpen();

            // Null only when ensureOpen left the node closed.
            FacadeTextBuffer buffer = facadeBuffer();
            if (buffer != null && buffer.isExpired()) {
                throw buffer.newExpiredTextBufferException();
            }

            return buffer;
        } finally {
            readUnlock();
        }
    }

    /**
     * open() passes failures to the caller as IOException, so a non-null facade is assumed below.
     */
    public final TextBuffer acquireTextBufferOrThrow() throws IOException {
        readLock();
        try {

            // always open the node, reporting failures to the caller
            open();

            FacadeTextBuffer buffer = facadeBuffer();
            if (buffer.isExpired()) {
                throw buffer.newExpiredTextBufferException();
            }

            return buffer;
        } finally {
            readUnlock();
        }
    }

    /**
     * Obtains the buffer only if the node lock can be taken without blocking.
     * A node that is not open is opened only when a write lock is held or can be taken.
     * @return the buffer, or <code>null</code> if the lock was unavailable.
     */
    public final TextBuffer tryAcquireTextBuffer() {
        // Never blocks: it returns null rather than waiting for the node lock.
        ReadWriteLock lock = nodeLock();

        if (lock.tryReadLock()) {
            try {
                // When already open, the read lock is enough to hand out the facade.
                if (isOpen()) {
                    FacadeTextBuffer buffer = facadeBuffer();
                    if (buffer.isExpired()) {
                        throw buffer.newExpiredTextBufferException();
                    }
                    return buffer;
                }

                // Opening needs the write lock; if this thread already holds it, the node can be
                // opened while nested inside it.
                if (lock.isWriteLockHeld()) {
                    ensureOpen();
                    FacadeTextBuffer buffer = facadeBuffer();
                    if (buffer.isExpired()) {
                        throw buffer.newExpiredTextBufferException();
                    }
                    return buffer;
                }
            } finally {
                readUnlock();
            }

            // After the read lock is released, the write lock is tried only if no read lock is
            // still held, for example from an outer call made by this thread.
            if (!lock.isReadLockHeld()) {
                if (lock.tryWriteLock()) {
                    try {
                        ensureOpen();
                        FacadeTextBuffer buffer = facadeBuffer();
                        if (buffer.isExpired()) {
                            throw buffer.newExpiredTextBufferException();
                        }
                        return buffer;
                    } finally {
                        lock.writeUnlock();
                    }
                }
            }
        }

        // Null means the lock was busy, or the node was closed and the write lock could not be
        // taken.
        return null;
    }

    /**
     * Releases a buffer obtained through one of the <code>acquireTextBuffer*</code>
     * methods. Currently does nothing.
     */
    public final void releaseTextBuffer() {
        // do nothing
    }

    /**
     * Gets the facade buffer without opening the node. Clients should prefer a plain
     * {@link #acquireTextBuffer()} or one of its variants.
     */
    protected TextBuffer getTextBufferDirectly() {
       // Unlike acquireTextBuffer this never opens the node, so it returns null for a closed node.
       readLock();
       try {
           FacadeTextBuffer buffer = facadeBuffer();
           if (buffer != null && buffer.isExpired()) {
               throw buffer.newExpiredTextBufferException();
           }
           return buffer;
       } finally {
           readUnlock();
       }
    }

    /**
     * Adds a text buffer listener to the node. The listener is notified of
     * changes with the current facade text buffer as source.
     * @see TextBuffer#addTextBufferListener(oracle.javatools.buffer.TextBufferListener)
     */
    public boolean addTextBufferListener(TextBufferListener listener) {
        // Listeners go into the node's shared list, receive the facade as the event source, and
        // are dropped at close; a duplicate is ignored, with addIfAbsent returning false.
        if (listener == null) {
            throw new IllegalArgumentException("listener null");
        }

        return realBufferListener.addIfAbsent(listener);
    }

    public void removeTextBufferListener(TextBufferListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener null");
        }

        // Removing a listener that was never added has no effect.
        realBufferListener.remove(listener);
    }

    /**
    * Returns a <code>Reader</code> on this document.
    * @throws IllegalStateException if no text buffer is available.
    * @return the reader on this document
    */
    public java.io.Reader getReader() throws IOException {
        // Opens the node if needed, and reads the current text through the facade.
        TextBuffer o = acquireTextBuffer();
        if (o != null) {
            return TextBufferFactory.createReader(o);
        }

        throw new IllegalStateException("getReader(): null text buffer");
    }

    /**
     * Returns true if a buffer exists with zero length.
     *
     * @see oracle.ide.model.TextNode#acquireTextBuffer()
     * @see oracle.ide.model.TextNode#releaseTextBuffer()
     */
    public boolean hasEmptyTextBuffer() {
        // Opens the node as a side effect; false when the node cannot be opened or holds any text.
        try {
            TextBuffer buf = acquireTextBuffer();
            return (buf != null && buf.getLength() == 0);
        } finally {
            releaseTextBuffer();
        }
    }

    /**
     * Each method reads realBuffer once into a local, so a dispose between the check and the call
     * cannot cause a NullPointerException. After dispose, content methods throw
     * ExpiredTextBufferException, the remove methods silently do nothing, and lock methods fall
     * back to the node lock, so lock and unlock pairs stay balanced across expiry.
     */
    private static final class FacadeTextBuffer implements TextBuffer {
        private TextBuffer realBuffer;
        private FacadeTextBufferListener realBufferListener;
        private ReadWriteLock lock;
        private boolean autoClosed;
        private Throwable disposeTrace;
        private long disposeTime;

        public FacadeTextBuffer(TextBuffer realBuffer, FacadeTextBufferListener realBufferListener, ReadWriteLock lock) {
            this.realBuffer = realBuffer;
            this.realBufferListener = realBufferListener;
            this.lock = lock;
        }


        /**
         * Captures where and when expiry happened for later exception messages; clearing
         * realBuffer is what makes isExpired() true.
         */
        private void dispose(boolean autoClosed) {
            this.autoClosed = autoClosed;
            disposeTrace = new Throwable("expiration origin");
            disposeTime = System.nanoTime();
            realBuffer = null;
        }

        private static final long ONE_MILLISECOND = TimeUnit.NANOSECONDS.convert(1, TimeUnit.MILLISECONDS);
        private static final long ONE_SECOND = TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);


        /**
         * The interval is shown in the coarsest unit that keeps it non-zero: 500000 ns prints as
         * "500000ns", 2500000 ns as "2ms", and 3700000000 ns as "3s" (truncated, not rounded).
         */
        private ExpiredTextBufferException newExpiredTextBufferException() {
            long nanoInterval = System.nanoTime() - disposeTime;
            String interval;
            if (nanoInterval < ONE_MILLISECOND) {
                interval = String.valueOf(nanoInterval) + "ns";
            } else if (nanoInterval < ONE_SECOND) {
                interval = String.valueOf(TimeUnit.MILLISECONDS.convert(nanoInterval, TimeUnit.NANOSECONDS)) + "ms";
            } else {
                interval = String.valueOf(TimeUnit.SECONDS.convert(nanoInterval, TimeUnit.NANOSECONDS)) + "s";
            }

            // The lock's name identifies the document, and the disposal trace becomes the cause,
            // pointing to where the facade expired.
            String message = lock.getName() + " expired " + interval + (autoClosed ? " ago (auto-closed)" : " ago");
            return new ExpiredTextBufferException(message, disposeTrace);
        }

        private boolean isExpired() {
            return realBuffer == null;
        }

        @Override
        public void addTextBufferListener(TextBufferListener listener) {
            if (realBuffer != null) {
                realBufferListener.addIfAbsent(listener);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        /**
         * Removal after expiry does nothing, since closeImpl has already cleared the listener
         * list.
         */
        public void removeTextBufferListener(TextBufferListener listener) {
            if (realBuffer != null) {
                realBufferListener.remove(listener);
            }
        }

        /**
         * The single-argument form always grows to the right.
         */
        public OffsetMark addOffsetMark(int offset) {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.addOffsetMark(offset, true);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public OffsetMark addOffsetMark(int offset, boolean rightGrowth) {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.addOffsetMark(offset, rightGrowth);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void removeOffsetMark(OffsetMark offMark) {
            // Removing a mark after expiry is silently ignored, matching removeTextBufferListener.
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.removeOffsetMark(offMark);
            }
        }

        @Override
        public UndoableEdit append(char[] chars) throws IndexOutOfBoundsException, ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.append(chars);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void beginEdit() throws ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.beginEdit();
            } else {
                throw newExpiredTextBufferException();
            }

        }

        @Override
        public void clearModified() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.clearModified();
            } else {
                throw newExpiredTextBufferException();
            }

        }

        @Override
        public UndoableEdit endEdit() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.endEdit();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public int getChangeId() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getChangeId();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public String getEOLType() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getEOLType();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public LineMap getLineMap() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getLineMap();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public String getPlatformEOLType() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getPlatformEOLType();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public UndoableEdit insert(int offset, char[] chars) throws IndexOutOfBoundsException, ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.insert(offset, chars);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public UndoableEdit insert(int offset, Reader reader) throws IndexOutOfBoundsException, IOException, ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.insert(offset, reader);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public boolean isModified() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.isModified();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public boolean isReadOnly() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.isReadOnly();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void read(Reader reader) throws IOException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                // loadTextBuffer goes through this method, so a load into an expired facade fails
                // here as well as at its explicit check.
                buffer.read(reader);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public UndoableEdit remove(int offset, int length) throws IndexOutOfBoundsException, ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.remove(offset, length);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public UndoableEdit removeToEnd(int offset) throws IndexOutOfBoundsException, ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.removeToEnd(offset);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void setEOLType(String type) throws ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.setEOLType(type);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void setReadOnly(boolean readOnly) {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.setReadOnly(readOnly);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void write(Writer writer) throws IOException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                // saveImpl writes through this method after checking that the facade has not
                // expired.
                buffer.write(writer);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void write(Writer writer, boolean clear) throws IOException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.write(writer, clear);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public int getLength() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getLength();
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public char getChar(int offset) throws IndexOutOfBoundsException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getChar(offset);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public char[] getChars(int offset, int length) throws IndexOutOfBoundsException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getChars(offset, length);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public String getString(int offset, int length) throws IndexOutOfBoundsException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getString(offset, length);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void getText(int offset, int count, Segment seg) throws IndexOutOfBoundsException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.getText(offset, count, seg);
            } else {
                throw newExpiredTextBufferException();
            }
        }

        @Override
        public void writeLock() throws ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.writeLock();
            } else {
                // Falls back to the node lock itself: the real buffer was built on it, so a write
                // lock taken before expiry can still be released after it, and the reverse.
                lock.writeLock();
            }
        }

        @Override
        public void writeLock(boolean checkIfReadOnly) throws ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.writeLock(checkIfReadOnly);
            } else {
                lock.writeLock();
            }
        }

        @Override
        public boolean tryWriteLock() throws ReadOnlyException {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.tryWriteLock();
            } else {
                return lock.tryWriteLock();
            }
        }

        @Override
        public void writeUnlock() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.writeUnlock();
            } else {
                lock.writeUnlock();
            }
        }

        @Override
        public void readLock() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.readLock();
            } else {
                lock.readLock();
            }
        }

        /**
         * Once expired, the status is derived from the node lock using the encoding described in
         * the comment below.
         */
        @Override
        public int getLockStatus() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.getLockStatus();
            } else {
                // 2: write locked, 1: read locked, 0: not locked
                if (lock.isWriteLockHeld()) {
                    return 2;
                } else if (lock.isReadLockHeld()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public boolean tryReadLock() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.tryReadLock();
            } else {
                return lock.tryReadLock();
            }
        }

        @Override
        public void readUnlock() {
            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.readUnlock();
            } else {
                lock.readUnlock();
            }
        }

        @Override
        public boolean addWriteLockRequestListener(WriteLockRequestListener listener) {
            // A null listener is rejected before any expiry check, whether or not the facade has
            // expired.
            if (listener == null) {
                throw new NullArgumentException("null listener");
            }

            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                return buffer.addWriteLockRequestListener(listener);
            } else {
                // After expiry, write-lock requests are still tracked on the node lock that the
                // real buffer was built on.
                return lock.addWriteLockRequestListener(listener);
            }
        }

        @Override
        public void removeWriteLockRequestListener(WriteLockRequestListener listener) {
            if (listener == null) {
                throw new NullArgumentException("null listener");
            }

            TextBuffer buffer = realBuffer;
            if (buffer != null) {
                buffer.removeWriteLockRequestListener(listener);
            } else {
                lock.removeWriteLockRequestListener(listener);
            }
        }
    }



}
