package oracle.ide.model;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.ide.Ide;
import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.net.URLFileSystem;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingClosure;

/**
 *  A utility class for storing time stamps and reloading {@link Node}s from
 *  this <b>model</b> package.
 *
 *  <p>It gives fine control over storing time stamps and reloading nodes
 *  that were modified outside the IDE.</p>
 *
 */
public final class NodeUtil {

    /**
     *  To be used as an argument to the {@link #reloadBuffers} method.
     */
    @Deprecated
    public static final int RELOAD_PROMPTED = 1;

    /**
     *  To be used as an argument when calling the {@link #reloadBuffers} method.
     */
    @Deprecated
    public static final int RELOAD_PROMPTED_IF_DIRTY = 2;

    /**
     *  To be used as an argument when calling the {@link #reloadBuffers} method.
     */
    @Deprecated
    public static final int RELOAD_SILENTLY = 3;

    /**
     * Reload options for reloadBuffers()
     */
    public static enum ReloadMode {

        /**
         * The silent reload option.  It tells reloadBuffers() that it may reload buffers silently,
         * without prompting by displaying a dialog.  Without this flag every reload is prompted.
         */
        SILENT_RELOAD,
        /**
         * The reload prompted if dirty option.
         * The user will be prompted for reload if the buffer is dirty.
         */
        RELOAD_PROMPTED_IF_DIRTY,
        /**
         * The INFORM_WHEN_NONE_NEED_RELOADING option.
         *
         *  If this flag is set, then the user will be informed via a dialog that none of the buffers need reloading.
         *  This is only useful for manual reloads.
         */
        INFORM_WHEN_NONE_NEED_RELOADING

    }

    /**
     *  Acquires a read lock and allows the caller to execute code while the
     *  lock is being held.
     *  @param  nodes a collection of {@link Node}s
     *  @param  r a {@link Runnable} that is executed while the locks are
     *          held
     *  @throws IllegalArgumentException if the runnable is null, or the collection
     *          has a null element, or if the elements of the collection are of
     *          mixed runtime class
     *  @throws IllegalMonitorStateException if only some of the nodes are already
     *          read or write locked by this Thread
     */
    public static void runUnderReadLock(Collection<? extends Node> nodes,
                                        Runnable r) {
        // Checked first so that no lock is taken for a null Runnable.
        if (r == null) {
            throw new IllegalArgumentException("null Runnable");
        }

        Class clazz = null;
        boolean lockedNone = true;
        boolean lockedAll = true;
        for (Node node : nodes) {
            if (node == null) {
                throw new IllegalArgumentException("null node");
            }

            if (clazz == null) {
                clazz = node.getClass();
            } else if (!node.getClass().equals(clazz)) {
                throw new IllegalArgumentException("Node subclass mismatch. " +
                    "Expected class: " + clazz.getName() +
                     " Actual class: " + node.getClass().getName());
            }
            
            // Each node counts as locked if this thread holds either a read or a write lock on it.
            if (node.isReadOrWriteLocked()) {
                lockedNone = false;
            } else {
                lockedAll = false;
            }
        }

        // All nodes must be either read/write locked or read/write unlocked: we
        // don't allow mixed state in this case
        if (!lockedNone && !lockedAll) {
            throw new IllegalMonitorStateException();
        }

        // All checks above finish before any lock is taken, so a rejected argument never leaves a
        // lock held. An empty collection runs r with no lock taken.
        List<Node> list = getLockOrder(nodes);
        for (Node node : list) {
            node.readLock();
        }

        try {
            r.run();
        } finally {
            // Locks are released in the reverse of the order they were taken, even when r throws.
            Collections.reverse(list);
            for (Node node : list) {
                node.readUnlock();
            }
        }
    }

    /**
     *  Acquires the write locks and allows the caller to execute code while the
     *  locks are being held.
     *  @param  nodes a collection of {@link Node}s
     *  @param  r a {@link Runnable} that is executed while the locks are
     *          held
     *  @throws IllegalArgumentException if the runnable is null, or the collection
     *          has a null element, or if the elements of the collection are of
     *          mixed runtime class
     *  @throws IllegalMonitorStateException if this Thread holds a read lock on one
     *          of the nodes, or if only some of the nodes are already write locked
     */
    public static void runUnderWriteLock(Collection<? extends Node> nodes,
                                         Runnable r) {
        if (r == null) {
            throw new IllegalArgumentException("null Runnable");
        }

        Class clazz = null;
        boolean lockedNone = true;
        boolean lockedAll = true;
        for (Node node: nodes) {
            if (node == null) {
                throw new IllegalArgumentException("null node");
            }

            if (clazz == null) {
                clazz = node.getClass();
            } else if (!node.getClass().equals(clazz)) {
                throw new IllegalArgumentException("Node subclass mismatch. " +

                    "Expected class: " + clazz.getName() +
                     " Actual class: " + node.getClass().getName());
            }
            
            // A read lock held by the calling thread cannot be upgraded
            if (node.isReadLocked()) {
                throw new IllegalMonitorStateException(
                    "Calling thread already holds a read lock on " + 
                    URLFileSystem.getPlatformPathName(node.getURL()));
            }
            
            // Only write locks count here, since a held read lock was already rejected above.
            if (node.isWriteLocked()) {
                lockedNone = false;
            } else {
                lockedAll = false;
            }
        }

        // All nodes must be either write locked or read/write unlocked: we
        // don't allow mixed state in this case
        if (!lockedNone && !lockedAll) {
            throw new IllegalMonitorStateException();
        }

        // The same lock order as runUnderReadLock, so read and write callers agree on the
        // sequence.
        List<Node> list = getLockOrder(nodes);
        for (Node node : list) {
            node.writeLock();
        }

        try {
            r.run();
        } finally {
            Collections.reverse(list);
            for (Node node : list) {
                node.writeUnlock();
            }
        }
    }

    private static List<Node> getLockOrder(Collection<? extends Node> nodes) {
        // Copies the nodes so the caller's collection is neither sorted nor reversed.
        ArrayList<Node> list = new ArrayList<Node>(nodes);
        Collections.sort(list, LOCK_ORDER_COMPARATOR);
        return list;
    }

    private static final Comparator<Node> LOCK_ORDER_COMPARATOR =
        new Comparator<Node>() {
        @Override
        public int compare(Node n1, Node n2) {
            // Ordering by identity hash gives every caller the same acquisition order for the same
            // nodes, so two threads locking overlapping sets take the shared locks in one order.
            return System.identityHashCode(n1) - System.identityHashCode(n2);
        }
    };

    /**
     *  Stores time stamps for all loaded nodes that are in a local
     *  file system and do not have the {@link
     *  ElementAttributes#NON_RELOADABLE} bit set.
     *
     *  @param timestampMap  The map that gets filled with time stamps.
     *  @see #reloadBuffers(Map, boolean, boolean)
     */
    public static void storeAllTimestamps(Map<Node, Long> timestampMap) {
        storeTimestampsImpl(timestampMap,
                            NodeFactory.getCachedNodes(),
                            new OpenNodeFilter());
    }


    /**
     *  Stores time stamps for all cached nodes that are in a local
     *  file system, do not have the {@link
     *  ElementAttributes#NON_RELOADABLE} bit set and that are accepted
     *  by a node filter.
     *
     *  @param timestampMap  The map that gets filled with time stamps.
     *  @param nodeFilter    A filter to limit the nodes where the time stamp needs to be
     *                       stored on.
     *  @see #reloadBuffers(Map, boolean, boolean)
     */
    public static void storeAllTimestamps(Map<Node, Long> timestampMap,
                                          NodeFilter nodeFilter) {
        storeTimestampsImpl(timestampMap,
                            NodeFactory.getCachedNodes(),
                            nodeFilter);
    }


    /**
     *  Stores time stamps for the loaded nodes in a collection that are in a local
     *  file system and do not have the {@link
     *  ElementAttributes#NON_RELOADABLE} bit set.
     *
     *  @param timestampMap  The map that gets filled with time stamps.
     *  @param nodes         A collection of nodes.
     *  @see #reloadBuffers(Collection, Map, int, boolean)
     */
    public static void storeTimestamps(Map<Node, Long> timestampMap,
                                       Collection<Node> nodes) {
        storeTimestampsImpl(timestampMap,
                            nodes.iterator(),
                            new OpenNodeFilter());
    }


    /**
     *  Stores time stamps for the nodes in a collection that are in a local
     *  file system, do not have the {@link
     *  ElementAttributes#NON_RELOADABLE} bit set and that are accepted
     *  by a node filter.
     *
     *  @param timestampMap  The map that gets filled with time stamps.
     *  @param nodes         A collection of nodes.
     *  @param nodeFilter    A filter to limit the nodes where the time stamp needs to be
     *                       stored on.
     *  @see #reloadBuffers(Collection, Map, int, boolean)
     */
    public static void storeTimestamps(Map<Node, Long> timestampMap,
                                       Collection<Node> nodes,
                                       NodeFilter nodeFilter) {
        storeTimestampsImpl(timestampMap,
                            nodes.iterator(),
                            nodeFilter);
    }


    /**
     *  An interface to be implemented by node filters.
     *
     * @see NodeUtil#storeAllTimestamps(Map, NodeFilter)
     * @see NodeUtil#storeTimestamps(Map, Collection, NodeFilter)
     */
    public interface NodeFilter {

        /**
         *  Returns <code>true</code> if a node has hit.
         *  @return <code>true</code> if the node hits the filter.
         */
        public boolean accept(Node node);

    }


    private static class OpenNodeFilter implements NodeFilter {
        public boolean accept(Node node) {
            // Only loaded nodes are accepted; null is rejected.
            return node != null && node.isLoaded();
        }
    }


    private static void storeTimestampsImpl(Map<Node, Long> timestampMap,
                                            Iterator<? extends Node> nodesIter,
                                            NodeFilter nodeFilter) {
        while (nodesIter.hasNext()) {
            Node node = nodesIter.next();
            // Nodes that fail either test are removed, so a map reused from an earlier store keeps
            // no stale entry for them.
            if (isReloadable(node) && nodeFilter.accept(node)) {
                long timestamp = node.getUnmodifiedTimestamp();
                // The stamp stored is the node's unmodified time stamp. The reload check later
                // compares it against the disk stamp.
                timestampMap.put(node, timestamp);
            } else {
                timestampMap.remove(node);
            }
        }
    }


    /*
     *  Only nodes NOT marked NON_RELOADABLE with a local URL
     *  should be checked for time stamps; fetching the timestamp of a remote
     *  URL is expensive.
     */
    private static boolean isReloadable(Node node) {
        // A null node is never reloadable.
        if (node == null) {
            return false;
        }
        return !node.getAttributes().isSet(ElementAttributes.NON_RELOADABLE) &&
               URLFileSystem.isLocal(node.getURL());
    }


    /**
     *  Reloads the open nodes of a map filled with time stamps
     *  (see {@link #storeTimestamps(Map, Collection)}).
     *
     *  <p>Nodes whose file changed on disk are reloaded silently, or
     *  prompted if they are dirty.</p>
     *
     *  @param timestampMap object that got filled with methods such as
     *                      {@link #storeTimestamps(Map, Collection)}
     *
     *  @see #storeTimestamps(Map, Collection)
     *  @see #storeTimestamps(Map, Collection, NodeFilter)
     */
    public static void reloadBuffers(Map<Node, Long> timestampMap) {
        // The default is silent reload, which still prompts for dirty nodes.
        reloadBuffers(timestampMap, true);
    }

    /**
     *  Reload buffers
     * @param timestampMap
     * @param silentReload
     */
    public static void reloadBuffers(Map<Node, Long> timestampMap,
                                     boolean silentReload) {
        reloadBuffers(timestampMap, silentReload, false);
    }

    /**
     * This is a helper method that reloads buffers
     * @param timestampMap
     * @param silentReload
     * @param manualReload
     */
    @Deprecated
    public static void reloadBuffers(Map<Node, Long> timestampMap,
                                     boolean silentReload,
                                     boolean manualReload) {
        // A null map reloads nothing.
        if (timestampMap != null) {
            Iterator iter = timestampMap.keySet().iterator();
            reloadBuffers(iter, timestampMap, silentReload, manualReload);
        }
    }

    /**
     * Reloads the open nodes of a collection without checking time stamps.
     * @param nodes
     * @param silentReload
     */
    public static void reloadBuffers(Collection<Node> nodes,
                                     boolean silentReload) {
        if (nodes != null) {
            // With no map, time stamps are not compared and every open, reloadable node is
            // reloaded.
            reloadBuffers(nodes.iterator(), null, silentReload, false);
        }
    }

    /**
     * This method reloads buffers based on the arguments supplied.  If the timestampMap argument is non-null,
     * then it compares the timestamps in the timestampMap with the file time stamp on disk to determine which
     * nodes should be reloaded; otherwise every open node is reloaded.  How the reload is done is determined
     * by the reloadMode parameter<br/><br/>
     *
     * <code>RELOAD_PROMPTED</code>: reload prompted, whether dirty or not.<br/><br/>
     * <code>RELOAD_PROMPTED_IF_DIRTY</code>: prompt if dirty, otherwise silent reload.<br/><br/>
     * <code>RELOAD_SILENTLY</code>: silently reload all nodes.<br/><br/>
     *
     *  @param  nodes   Non-<code>null</code> collection of nodes to check.
     *  @param  timestampMap an optional map containing node and time stamp mappings.
     *                       If <code>null</code>, then the timestamps are not
     *                       checked, otherwise, the timestamps will be checked.
     *  @param  reloadMode a value indicating how asynchronous
     *          modifications will be handled.  To be one of: RELOAD_PROMPTED,
     *          RELOAD_PROMPTED_IF_DIRTY, or RELOAD_SILENTLY.
     *  @param  manualReload a boolean value indicating whether this is a manual or automatic reload.
     *          In the case of a manual reload, if none of the node buffers need to be reloaded,
     *          then inform the user with a dialog that no buffers were needed to reload.
     *
     *  @see #storeTimestamps(Map, Collection, NodeFilter)
     */
    @Deprecated
    public static void reloadBuffers(Collection<Node> nodes, Map<Node, Long> timestampMap, int reloadMode, boolean manualReload) {
        // Only the three int constants, 1 to 3, are accepted.
        if (reloadMode != RELOAD_PROMPTED &&
            reloadMode != RELOAD_PROMPTED_IF_DIRTY &&
            reloadMode != RELOAD_SILENTLY) {

            throw new IllegalArgumentException("reloadMode must be one of " +
                "RELOAD_PROMPTED, RELOAD_PROMPTED_IF_DIRTY or RELOAD_SILENTLY. " +
                "Found " + reloadMode);
        }
        reloadBuffers(nodes.iterator(), timestampMap, reloadMode, manualReload);
    }

    /**
     * Maps silentReload to RELOAD_PROMPTED_IF_DIRTY, otherwise to RELOAD_PROMPTED.
     * @param nodeIterator
     * @param timestampMap
     * @param silentReload
     * @param manualReload
     */
    private static void reloadBuffers(Iterator nodeIterator,
                                      Map<Node, Long> timestampMap,
                                      boolean silentReload,
                                      boolean manualReload) {

        // true maps to prompt-if-dirty and false to prompt-always. This overload never yields
        // RELOAD_SILENTLY.
        int reloadMode = silentReload ?  RELOAD_PROMPTED_IF_DIRTY : RELOAD_PROMPTED;
        reloadBuffers(nodeIterator, timestampMap, reloadMode, manualReload);
    }

    /**
     * This method sets the flags corresponding to the reloadMode parameter, and calls the real reload method.
     * @param nodeIterator
     * @param timestampMap
     * @param reloadMode
     * @param manualReload
     */
    private static void reloadBuffers(Iterator nodeIterator,
                                      Map<Node, Long> timestampMap,
                                      int reloadMode,
                                      boolean manualReload) {

        // Every branch yields a mutable set, because INFORM_WHEN_NONE_NEED_RELOADING may be added
        // below.
        Set<ReloadMode> reloadFlags = null;
        if (reloadMode == NodeUtil.RELOAD_PROMPTED_IF_DIRTY) {
            reloadFlags = EnumSet.of(ReloadMode.RELOAD_PROMPTED_IF_DIRTY, ReloadMode.SILENT_RELOAD);
        } else if (reloadMode == NodeUtil.RELOAD_SILENTLY) {
            reloadFlags = EnumSet.of(ReloadMode.SILENT_RELOAD);
        } else if (reloadMode == NodeUtil.RELOAD_PROMPTED) {
            reloadFlags = new HashSet<ReloadMode>();
        } else {
            throw new IllegalArgumentException("reloadMode " + reloadMode);
        }
        if (manualReload) {
          reloadFlags.add(ReloadMode.INFORM_WHEN_NONE_NEED_RELOADING);
        }
        reloadBuffers(nodeIterator, timestampMap, reloadFlags);

    }

    /**
     * The reload nodes method that reloads nodes that have been passed in the nodesToBeReloaded set.  The reloading behavior
     * is determined by the reloadFlags.  See the ReloadMode enumeration for more details.
     * @param nodesToBeReloaded
     * @param reloadFlags
     */
    public static void reloadNodes(Collection<Node> nodesToBeReloaded, Set<ReloadMode> reloadFlags) {
        // The flags are checked before any node is read, so a wrong-thread call throws without
        // side effects.
        checkThatSilentIfOffEventThread(reloadFlags);
        reloadBuffers(nodesToBeReloaded.iterator(), null, reloadFlags);
    }


    /**
     *
     * @param node2timestampMap
     * @param reloadFlags the set of reloadModes
     */
    public static void reloadBuffers(Map<Node, Long> node2timestampMap,
                                     Set<ReloadMode> reloadFlags) {
        checkThatSilentIfOffEventThread(reloadFlags);
        if (node2timestampMap != null) {
            // The keys come from the map itself, so each lookup below finds a stored stamp.
            Iterator iter = node2timestampMap.keySet().iterator();
            reloadBuffers(iter, node2timestampMap, reloadFlags);
        }
    }

    private static void checkThatSilentIfOffEventThread(Set<ReloadMode> reloadFlags) {
        // Off the event thread the flags must be exactly {SILENT_RELOAD}. Any other flag can lead
        // to a prompt or an information dialog, which needs the event thread.
        if (!SwingUtilities.isEventDispatchThread() &&
            !(reloadFlags.contains(ReloadMode.SILENT_RELOAD) && reloadFlags.size() == 1)) {
            throw new IllegalArgumentException("Method must either be called on the event thread or run in silent mode");
        }
    }

    /**
     * Collects the open nodes that must be reloaded, because their file changed on disk or because no
     * time stamp map was given.  A node is reloaded prompted if it is dirty and RELOAD_PROMPTED_IF_DIRTY
     * is set, or if SILENT_RELOAD is not set; otherwise it is reloaded silently.
     * @param nodeIterator
     * @param node2timestampMap
     * @param reloadFlags
     */
    private static void reloadBuffers(Iterator nodeIterator,
                                      Map<Node, Long> node2timestampMap,
                                      Set<ReloadMode> reloadFlags) {
        
        ArrayList<Node> autoReloadNodes = new ArrayList<Node>();
        ArrayList<Node> promptedReloadNodes = new ArrayList<Node>();
        int nodeChecked = 0;

        PerformanceLogger.get().startTiming("NodeUtil.reloadBuffers");
        try {
            while (nodeIterator.hasNext()) {
                Node node = (Node)nodeIterator.next();
                // Closed nodes are skipped and are not counted in nodeChecked.
                if (node != null && node.isOpen()) {
                    nodeChecked++;
                    
                    if (VERBOSE_RELOAD) {
                        Assert.println("Checking open node: " + node.getLongLabel());
                    }
                
                
                    node.isReadOnly();
                    if ( !node.getAttributes().isSet(ElementAttributes.NON_RELOADABLE) ) {
                        boolean mustReload = false;
                        if (node2timestampMap != null) {
                            long urlTimestamp = URLFileSystem.lastModified(node.getURL());
                            Long stored = node2timestampMap.get(node);
                            long storedTimestamp = stored != null ? stored : node.getUnmodifiedTimestamp();
                            if (urlTimestamp != storedTimestamp) {
                                long nodeTimestamp = node.getTimestamp();
                                // Reload when the disk copy is newer than the buffer, or when it
                                // is older than both the buffer and the stored stamp, i.e. an
                                // older file was put back. With stored 1000 and buffer 1000, disk
                                // 1500 or disk 800 reloads; with stored 1000 and buffer 1500, disk
                                // 1200 does not. A negative disk stamp never reloads.
                                mustReload = urlTimestamp >= 0 && 
                                             (urlTimestamp > nodeTimestamp ||
                                              (urlTimestamp < nodeTimestamp && urlTimestamp < storedTimestamp));
                            }
                        } else {
                            // With no map, every open node not marked NON_RELOADABLE must reload.
                            mustReload = true;
                        }
                        if (mustReload) {
                            // The && binds tighter than the ||. With {RELOAD_PROMPTED_IF_DIRTY,
                            // SILENT_RELOAD}, dirty nodes are prompted and clean ones reload
                            // silently. With an empty set every node is prompted. With
                            // {SILENT_RELOAD} alone every node reloads silently.
                            if ( node.isDirty() && reloadFlags.contains(ReloadMode.RELOAD_PROMPTED_IF_DIRTY) ||
                                 !reloadFlags.contains(ReloadMode.SILENT_RELOAD)) {
                                promptedReloadNodes.add(node);
                            } else {
                                autoReloadNodes.add(node);
                            }
                        }
                    }
                }
            }
            performReload(autoReloadNodes, promptedReloadNodes, reloadFlags);
        } finally {
            // The timing is stopped even when the check or the reload throws.
            PerformanceLogger.get().stopTiming("NodeUtil.reloadBuffers", "Checked " + nodeChecked + " open nodes", 500);
        }
    }

    private static void performReload(final ArrayList<Node> autoReloadNodes,
                                      final ArrayList<Node> promptedReloadNodes,
                                      final Set<ReloadMode> reloadFlags) {
        try {
            // The body shows Swing dialogs and reverts nodes. Exceptions thrown from it are only
            // printed, so the caller never sees them.
            SwingClosure closure = new SwingClosure(true) {
                protected void runImpl() throws Exception {
                    // For a manual reload that finds nothing to do, the user is told so and
                    // nothing else runs.
                    if (promptedReloadNodes.size() == 0 &&
                        autoReloadNodes.size() == 0 &&
                        reloadFlags.contains(ReloadMode.INFORM_WHEN_NONE_NEED_RELOADING)) {
                        String title = IdeArb.getString(255);
                        String message = IdeArb.getString(256);
                        Component parentComponent = Ide.getMainWindow();
                        JOptionPane.showMessageDialog(parentComponent,
                                                      message, title,
                                                      JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    ArrayList<Node> problemNodes = new ArrayList<Node>();
                    // Nodes cannot be reloaded during an active transaction, so they are reported
                    // instead of reverted.
                    if (CommandProcessor.getInstance().isTransactionActive()) {
                        // While a transaction is active no node can be reloaded,
                        // so put all the nodes into the problemNodes list.
                        problemNodes.addAll(promptedReloadNodes);
                        promptedReloadNodes.clear();
                        problemNodes.addAll(autoReloadNodes);
                        autoReloadNodes.clear();
                    } else {
                        for (Iterator<Node> iter = autoReloadNodes.iterator(); iter.hasNext(); ) {
                            Node node = iter.next();
                            // A node that is read or write locked is not reverted here; it is
                            // listed in the problem dialog instead.
                            if (node.isReadOrWriteLocked()) {
                                problemNodes.add(node);
                                iter.remove();
                            }
                        }
                        for (Iterator<Node> iter = promptedReloadNodes.iterator(); iter.hasNext(); ) {
                            Node node = iter.next();
                            if (node.isReadOrWriteLocked()) {
                                problemNodes.add(node);
                                iter.remove();
                            }
                        }
                    }
                    // Silent reloads run first, then the prompt, then the problem report. A node
                    // appears in only one of the three lists.
                    autoReload(autoReloadNodes);
                    promptedReload(promptedReloadNodes);
                    problemReload(problemNodes);
                }
            };
            closure.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final private static Object reloadMonitor = new Object();
    private static Thread reloadingThread = null;

    private static enum ReloadStates {IDLE, COMPARING, RESETTING, RESET, RELOADING};
    private static enum ActivationStates {INIT, ACTIVATED, DEACTIVATED};
    private static ReloadStates reloadState = ReloadStates.IDLE;
    private static ActivationStates activationState = ActivationStates.INIT;

    private static WeakHashMap<Node, Long> timestampMap = null;
    private static boolean collected = false;

    /*
     * This method starts the reloading process
     */
    public static void startReloading(boolean silentReload, boolean manualReload, boolean checkTimeStamp) {
        // Same mapping as the private int overload: true gives prompt-if-dirty and false gives
        // prompt-always.
        int reloadMode = silentReload ?  RELOAD_PROMPTED_IF_DIRTY : RELOAD_PROMPTED;
        Set<ReloadMode> reloadFlags = null;

        if (reloadMode == NodeUtil.RELOAD_PROMPTED_IF_DIRTY) {
            reloadFlags = EnumSet.of(ReloadMode.RELOAD_PROMPTED_IF_DIRTY, ReloadMode.SILENT_RELOAD);
        } else if (reloadMode == NodeUtil.RELOAD_SILENTLY) {
            reloadFlags = EnumSet.of(ReloadMode.SILENT_RELOAD);
        } else if (reloadMode == NodeUtil.RELOAD_PROMPTED) {
            reloadFlags = new HashSet<ReloadMode>();
        } else {
            throw new IllegalArgumentException("reloadMode " + reloadMode);
        }

        // Only a manual reload shows the "none need reloading" dialog.
        if (manualReload) {
            reloadFlags.add(ReloadMode.INFORM_WHEN_NONE_NEED_RELOADING);
        }

        startReloading(reloadFlags, checkTimeStamp);
    }

    /*
     * This method starts the reloading process in a background thread.
     * 
     * @param reloadFlags, the mode for reloading.
     * @param checkTimeStamp, whether time stamp needs to be checked before reloading proceeds.
     * 
     */
    public static void startReloading(Set<ReloadMode> reloadFlags, boolean checkTimeStamp) {
        // reloadMonitor guards reloadState, activationState and reloadingThread. The scan thread
        // is started only from IDLE, so at most one scan runs at a time.
        synchronized (reloadMonitor) {
            activationState = ActivationStates.ACTIVATED;
            switch (reloadState) {
                case IDLE:
                    reloadingThread = new Thread(new Runnable() {
                        public void run() {
                            reloadAsynchronously(reloadFlags, new OpenNodeFilter(), checkTimeStamp);
                        }
                    });
                    reloadState=ReloadStates.COMPARING;
                    reloadingThread.start();
                    break;
                // A stop came in but the scan thread has not yet seen it. Putting the state back
                // to COMPARING lets the scan go on without a restart.
                case RESETTING:
                    reloadState=ReloadStates.COMPARING;
                    break;
                case RESET:
                    // The scan thread is parked in wait() after a stop. Waking it makes it rescan
                    // from a fresh iterator.
                    reloadMonitor.notify();
                    break;
                case RELOADING:
                    // probably shouldn't get here
                default:
                    // nothing to do
                    break;
            }
        }
    }

    /*
     * This method stops the reloading first time it is called.
     * The reload thread will re-check the state and
     * stop itself at the appropriate spot. 
     */
    public static void stopReloading() {
        synchronized (reloadMonitor) {
            activationState = ActivationStates.DEACTIVATED;
            switch (reloadState) {
                // The scan thread sees RESETTING at its next node, or after its loop, and then
                // parks or quits.
                case COMPARING:
                    reloadState = ReloadStates.RESETTING;
                    break;
                // Once RELOADING is reached the reload is on its way to the event thread and is
                // not stopped. performReloadNonBlocking sets the state back to IDLE.
                case RELOADING:
                    //dump the reloading work on the floor
                    break;
                default:
                    // should be idle already, do nothing
                    break;
            }
            
        }
    }

    /*
     * This method is running in the background thread.
     * Do not touch the ui components here.
    */
    private static void reloadAsynchronously(Set<ReloadMode> reloadFlags, NodeFilter nodeFilter, boolean checkTimeStamp) {
        // This runs on the scan thread. It only collects nodes; all UI work is handed to
        // performReloadNonBlocking.
        ArrayList<Node> allReloadNodes = new ArrayList<Node>();

        int nodeChecked = 0;
        Iterator<Node> nodeIterator = NodeFactory.getLoadedNodes();
        PerformanceLogger.get().startTiming("NodeUtil.reloadBuffers");
        try {
            while (nodeIterator.hasNext()) {
                // The state is checked before every node, so a stopReloading call takes effect
                // within one node.
                synchronized(reloadMonitor) {
                    switch (reloadState) {
                        case RESETTING:
                            reloadState = ReloadStates.RESET;
                            try {
                                // Parks until startReloading calls notify. An interrupt also ends
                                // the wait, and the scan restarts anyway.
                                reloadMonitor.wait();
                            } catch (InterruptedException e) {
                                //restart the comparison anyway
                            }
                            // fall through
                        case RESET:
                            // A restart throws away the partial result and rescans from the
                            // current loaded nodes. With none loaded the thread goes to IDLE and
                            // ends, so the next start launches a new thread.
                            allReloadNodes = new ArrayList<Node>();
                            nodeChecked = 0;
                            nodeIterator = NodeFactory.getLoadedNodes();
                            if (!nodeIterator.hasNext()) {
                               reloadState = ReloadStates.IDLE;
                               return;                            
                            } else {
                               reloadState = ReloadStates.COMPARING;                            
                            }
                                                    
                            break;
                        default:
                            break;
                    }
                }

                Node node;
                try {
                    node = nodeIterator.next();
                } catch (NoSuchElementException e) {
                    synchronized(reloadMonitor) {
                        reloadState = ReloadStates.RESET;
                    }
                    //try again a few moments later
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        //do nothing
                    }
                    continue;
                } catch (ConcurrentModificationException e) {
                    synchronized(reloadMonitor) {
                        reloadState = ReloadStates.RESET;
                    }
                    //try again a few moments later
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        //do nothing
                    }
                    continue;
                }
                // isReloadable limits the check to local files that are not marked NON_RELOADABLE,
                // since remote time stamps are costly.
                if (node != null && isReloadable(node)) {
                    nodeChecked++;
                    
                    node.isReadOnly();
                    if ( !node.getAttributes().isSet(ElementAttributes.NON_RELOADABLE) ) {
                        boolean mustReload = false;
                        // Without a time stamp map, the node's own unmodified time stamp is the
                        // stored value to compare against.
                        if (checkTimeStamp) {
                            long urlTimestamp = URLFileSystem.lastModified(node.getURL());
                            long storedTimestamp = node.getUnmodifiedTimestamp();
                            
                            if (urlTimestamp != storedTimestamp) {
                                long nodeTimestamp = node.getTimestamp();
                                mustReload = urlTimestamp >= 0 &&
                                             (urlTimestamp > nodeTimestamp ||
                                              (urlTimestamp < nodeTimestamp && urlTimestamp < storedTimestamp));
                            }
                        } else {
                            mustReload = true;
                        }
                        if (mustReload) {
                            allReloadNodes.add(node);
                        }
                    }
                }
            }
                // A stop that arrived after the last node was checked drops the result: the state
                // becomes IDLE and nothing is reloaded.
                synchronized(reloadMonitor) {
                    switch (reloadState) {
                        case RESETTING:
                            reloadState = ReloadStates.IDLE;
                            return;
                        default:
                            reloadState = ReloadStates.RELOADING;
                            break;
                    }
                }
            // Reached only in the RELOADING state. The split into silent and prompted nodes
            // happens on the closure.
            performReloadNonBlocking(allReloadNodes, reloadFlags);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // nodeChecked counts only nodes checked since the last restart.
            PerformanceLogger.get().stopTiming("NodeUtil.reloadBuffers", "Checked " + nodeChecked + " open nodes", 500);
        }
    }

    public static WeakHashMap<Node, Long> getTimeStampMap() {
        //reset it so that we don't expose a half-way-done map to clients.
        collected = false;
        // Each call replaces the static map with a new one, so a map returned earlier is never
        // filled further.
        timestampMap = new WeakHashMap<Node, Long>();
        // Only loaded nodes that are local and not marked NON_RELOADABLE get an entry. The keys
        // are weak, so nodes can still be collected.
        storeTimestampsImpl(timestampMap, NodeFactory.getLoadedNodes(), new OpenNodeFilter());
        collected = true;
        return timestampMap;
    }
    
    private static void performReloadNonBlocking(final ArrayList<Node> allReloadNodes,
                                                 final Set<ReloadMode> reloadFlags) {
        final ArrayList<Node> promptedReloadNodes = new ArrayList<Node>();
        final ArrayList<Node> autoReloadNodes = new ArrayList<Node>();
        try {
            SwingClosure closure = new SwingClosure(true) {
                protected void runImpl() throws Exception {
                    // Dirty state is read here, when the closure runs, not during the background
                    // scan, so edits made in the meantime count.
                    for (Node node: allReloadNodes ) {
                        if ( node.isDirty() && reloadFlags.contains(ReloadMode.RELOAD_PROMPTED_IF_DIRTY) ||
                            !reloadFlags.contains(ReloadMode.SILENT_RELOAD)) { 
                            promptedReloadNodes.add(node);
                        } else {
                            autoReloadNodes.add(node);
                        }
                    }
                    if (promptedReloadNodes.size() == 0 &&
                        autoReloadNodes.size() == 0 &&
                        reloadFlags.contains(ReloadMode.INFORM_WHEN_NONE_NEED_RELOADING)) {
                        String title = IdeArb.getString(255);
                        String message = IdeArb.getString(256);
                        Component parentComponent = Ide.getMainWindow();
                        JOptionPane.showMessageDialog(parentComponent,
                                                      message, title,
                                                      JOptionPane.INFORMATION_MESSAGE);
                        synchronized(reloadMonitor) {
                           reloadState = ReloadStates.IDLE;
                        }
                        return;
                    }
                    ArrayList<Node> problemNodes = new ArrayList<Node>();
                    if (CommandProcessor.getInstance().isTransactionActive()) {
                        // While a transaction is active no node can be reloaded,
                        // so put all the nodes into the problemNodes list.
                        problemNodes.addAll(promptedReloadNodes);
                        promptedReloadNodes.clear();
                        problemNodes.addAll(autoReloadNodes);
                        autoReloadNodes.clear();
                    } else {
                        for (Iterator<Node> iter = autoReloadNodes.iterator(); iter.hasNext(); ) {
                            Node node = iter.next();
                            if (node.isReadOrWriteLocked()) {
                                problemNodes.add(node);
                                iter.remove();
                            }
                        }
                        for (Iterator<Node> iter = promptedReloadNodes.iterator(); iter.hasNext(); ) {
                            Node node = iter.next();
                            if (node.isReadOrWriteLocked()) {
                                problemNodes.add(node);
                                iter.remove();
                            }
                        }
                    }
                    autoReload(autoReloadNodes);
                    promptedReload(promptedReloadNodes);
                    problemReload(problemNodes);
                    // Returning to IDLE lets the next startReloading launch a new scan thread.
                    synchronized(reloadMonitor) {
                       reloadState = ReloadStates.IDLE;
                    }
                }
            };
            closure.run();
        } catch (Exception e) {
            // The state also goes back to IDLE on failure, so later start requests are not
            // ignored.
            synchronized(reloadMonitor) {
                reloadState = ReloadStates.IDLE;
            }
            e.printStackTrace();
        }
    }
    
    private static void autoReload(ArrayList<Node> nodes) {
        for (Node node : nodes) {
            // Each node is reverted independently; one failure does not stop the rest.
            tryRevert(node);
        }
    }


    /**
     * Asks the user which of the nodes to reload and reverts the selected ones;
     * shows a dialog, so it must run on the event thread.
     */
    private static void promptedReload(ArrayList<Node> nodes) {
        CheckBoxListModel listModel = new CheckBoxListModel();
        for (Node node : nodes) {
            Icon icon = node.getIcon();
            String label = URLFileSystem.getPlatformPathName(node.getURL());
            listModel.addElement(node, icon, true, true, label);
        }
        int size = listModel.getSize();
        // An empty list shows no dialog.
        if (size > 0) {
            int response = SelectFilesPanel.showDialog(IdeArb.getString(255),
                                                       IdeArb.format(219, listModel.findTextForElement(0)),
                                                       IdeArb.getString(222),
                                                       listModel,
                                                       true,
                                                       0,
                                                       "f1_idedexternallymodifiedfiles_html");
            // Only a response of 0 reverts anything. Any other answer leaves every node as it is.
            if (response == 0) {
                // Only the entries still selected when the dialog closes are reverted.
                for (int i = size - 1; i >= 0; i--) {
                    if (listModel.isElementSelected(i)) {
                        Node node = (Node) listModel.getUserObjectAt(i);
                        tryRevert(node);
                    }
                }
            }
        }
        
    }
    
    private static void tryRevert(Node node) {
        try {
            // A failing reload is printed and swallowed, so the callers' loops go on with the next
            // node.
            RevertNodeCommand.reload(node);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private static void problemReload(final ArrayList<Node> problemNodes) {
        // No dialog is shown when there are no problem nodes.
        if (!problemNodes.isEmpty()) {
            Component parentComponent = Ide.getMainWindow();
            Component header = createLabel(IdeArb.getString(487));
            // The list shows eight rows at a time and scrolls for more.
            JList list = createList(problemNodes, 8);
            Component footer = createLabel(IdeArb.getString(488));

            JPanel message = new JPanel(new BorderLayout(10, 10));
            message.add(header, BorderLayout.NORTH);
            message.add(new JScrollPane(list), BorderLayout.CENTER);
            message.add(footer, BorderLayout.SOUTH);
            String title = IdeArb.getString(489);
            String helpTopic = "f1_idedexternallymodifiedfilesproblem_html";
            MessageDialog.error(parentComponent, message, title, helpTopic);
        }
    }

    private static JComponent createLabel(String text) {
        // A read-only, borderless, transparent text area in label colours, used so that long text
        // wraps at word boundaries within about 60 columns.
        JTextArea label = new JTextArea(text, 0, 60);
        label.setLineWrap(true);
        label.setWrapStyleWord(true);
        label.setBorder(null);
        label.setEditable(false);
        label.setOpaque(false);
        label.setForeground(UIManager.getColor("Label.foreground"));
        label.setBackground(UIManager.getColor("Label.background"));

        return label;
    }

    private static JList createList(ArrayList<Node> nodes,
                                    int visibleRowCount) {
        JList list = new JList(nodes.toArray());
        list.setVisibleRowCount(visibleRowCount);
        list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list,
                                                          Object value,
                                                          int index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus) {
                Node node = (Node)value;
                // Shows each node as its short label followed by its parent folder's platform
                // path.
                String text = node.getShortLabel() + " (" + URLFileSystem.getPlatformPathName(URLFileSystem.getParent(node.getURL())) + ")";
                return super.getListCellRendererComponent(list,
                                                          text,
                                                          index,
                                                          isSelected,
                                                          cellHasFocus);
            }
        });
        return list;
    }

    /**
     * Set by the system property verbose_on_activate. It is true only when that property equals
     * "true", ignoring case.
     */
    private static final boolean VERBOSE_RELOAD = Boolean.getBoolean("verbose_on_activate");

  

    /**
     * Only static members; no instances.
     */
    private NodeUtil() {
    }
}
