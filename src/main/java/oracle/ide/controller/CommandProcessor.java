/*
 * Runs IDE commands and keeps their undo and redo history at two levels: an UndoStack of done and
 * undone commands for each Node, and a MasterStack list that pairs each command it ran with the
 * node stack it went to, or null for a multi-node CompoundCommand. invoke picks a path by
 * Command.getType: NORMAL commands go through their node's stack, NO_UNDO commands run and then
 * flush stacks, NO_CHANGE commands just run, and MULTI_NODE commands are wrapped in a
 * CompoundCommand whose per-node CommandPart entries sit on each node's stack, so undoing any one
 * part undoes the whole. Between beginTrans and the outermost endTrans, commands from the opening
 * thread are gathered into one BatchCommand that is recorded as a single entry, and anything that
 * cannot join it disables master undo until the batch ends. Stacks that drop commands tell their
 * UndoStackListeners (the MasterStack and any CompoundCommand) through UndoStackEvent, so every
 * view of the history loses the same entries.
 */
package oracle.ide.controller;

import java.awt.EventQueue;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.ide.util.MetaClass;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.jcip.annotations.GuardedBy;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.cmd.HistoryGeneratingCommand;
import oracle.ide.config.EnvironOptions;
import oracle.ide.config.Preferences;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.history.HistoryManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.navigation.NavigationManager;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ArrayPairList;
import oracle.javatools.util.ClosureException;
import oracle.javatools.util.Pair;
import oracle.javatools.util.PairList;
import oracle.javatools.util.SwingClosure;

/**
 * CommandProcessor is the class responsible for managing and executing
 * Command's, and for maintaining their undo and redo stacks.
 *
 * @see Command
 */
public final class CommandProcessor implements Observer {

    /**
     * Maps each Node to its UndoStack. Entries are created lazily by getUndoStack(Node) and
     * removed by flush(Object) or when update hears that the node was uncached; a lookup with a
     * null node finds nothing.
     */
    private Map _undoStacks;
    /**
     * Cross-node history used when undo or redo gets a null context; it is registered as a
     * listener on every UndoStack created here, so it hears every drop.
     */
    private MasterStack _masterStack;
    /**
     * Nesting depth of beginTrans, 0 when no transaction is open. While it is above zero, undo and
     * redo return 1 and canUndo and canRedo return false.
     */
    private int _batchLevel;
    /**
     * Thread that opened the outermost transaction; only commands invoked on it may join
     * _batchCommand.
     */
    private Thread _batchThread = null;
    /**
     * Set when an inner transaction is aborted while outer levels remain open; beginTrans and
     * endTrans assert it is false, and only the outermost abortTrans clears it.
     */
    private boolean _aborted;
    /**
     * Gathers the commands of the open batch; created at level 1 and, at level 0, handed to the
     * master stack by endTrans or rolled back by abortTrans.
     */
    private BatchCommand _batchCommand;

    private static final boolean DIAGNOSTICS_TO_CONSOLE = false;

    /* -- SINGLETON MANAGEMENT --- */

    private static final CommandProcessor _INSTANCE = new CommandProcessor();

    /** Returns the only instance of this class in Ide.
      */
    public static CommandProcessor getInstance(){
        return _INSTANCE;
    }

    /**
     * @hidden
     */
    private CommandProcessor(){
        _undoStacks = new HashMap();
        _masterStack = new MasterStack();
        
        // The listener defers to EventQueue.invokeLater so the resize, which also refreshes IDE
        // actions through the controller, runs on the event dispatch thread; the direct call below
        // applies the undo level present at construction.
        EnvironOptions environOptions = 
          EnvironOptions.getInstance(Preferences.getPreferences());
        environOptions.addChangeListener(new ChangeListener() {
          public void stateChanged(final ChangeEvent e) {
              EventQueue.invokeLater(new Runnable() {
                public void run() {
                    whenUndoStackChanges((EnvironOptions)e.getSource());
                }  
              });
          }  
         
        });
        whenUndoStackChanges(environOptions);
    }

    /**
     * Transaction trace messages go to FeedbackManager only while it is on; otherwise they are
     * dropped.
     */
    private void diagnostic(String message) {
        if (FeedbackManager.isOn()) {
            FeedbackManager.addFeedback(message);
        }
    }

    /* -- COMMAND MANAGEMENT --- */

    /**
     * Executes the specified Command, returning its return code.
     */
    public final int invoke(Command cmd) throws Exception
    {
        // process IdeAction ref count
        Context context = cmd.getContext();
        // The flag returned here is handed back to handlerFinished in the outer finally block, so
        // the pair stays matched even when the command throws or the type is unrecognized.
        boolean inProgress = IdeAction.handlerStarting();

        if (FeedbackManager.isOn()) {
            String cmdName = cmd.getName();
            if (cmdName == null) {
                cmdName = cmd.getClass().getName();
            }
            FeedbackManager.addFeedback("Invoking command: " + cmdName,
                                        context);
        }
        int rc;
        try {
            try {
            switch(cmd.getType()) {
            case Command.NORMAL:
                // Undoable on the undo stack of the context's node
                UndoStack undoStack = getUndoStack(context);
                // getUndoStack creates and registers a stack on first use, so it is null only when
                // the context is null or does not resolve to a single node; then the break below
                // is skipped and control falls into the NO_UNDO case.
                if(undoStack != null) {
                    if (cmd instanceof HistoryGeneratingCommand) {
                        // History is captured before the command runs so the files' prior state
                        // can be persisted; the same step repeats in every branch that runs a
                        // command.
                        preprocessHistoricalEvent((HistoryGeneratingCommand) cmd);
                    }
                    if( _batchLevel == 0 ) {
                        // Outside a batch the node's stack runs the command and the master stack
                        // records the pair only when the return code is 0.
                        rc = _masterStack.doit(cmd, undoStack);
                    }
                    else {
                        Node[] nodes = cmd.getAffectedNodes();
                        boolean mainThread =
                            (Thread.currentThread() == _batchThread);
                        // True when getAffectedNodes returns a non-empty array; only a command on
                        // the batch thread for which this is false joins the batch, and any other
                        // command runs directly and switches off master undo.
                        boolean noAffectedNodes = ((nodes != null) && (nodes.length > 0));
                        if (mainThread && !noAffectedNodes) {
                            // Good. This command should be undo-able
                            rc = _batchCommand.add(cmd);
                        }
                        else {
                            // This command can't be undo-able. Print out some
                            // diagnostic information with the disable
                            String batchCommandName = _batchCommand.getName();
                            if (noAffectedNodes) {
                                // It affects nodes
                                _masterStack.disable("Command " + cmd + " has" +
                                  " affected nodes: " + Arrays.toString(nodes) +
                                  ". Current batch command: " +
                                  batchCommandName);
                            }
                            else {
                                // different thread
                                _masterStack.disable("Command " + cmd +
                                  " invoked on thread " + Thread.currentThread() +
                                  ". Does not match batch thread " + _batchThread +
                                  ". Current batch command: " + batchCommandName);
                            }
                            // Also, this command must perform its action execution too!
                            rc = cmd.doit();
                        }
                    }
                    break;
                }
                // Without an undo stack, the command is handled like NO_UNDO
            case Command.NO_UNDO:
                // Executes and flushes the undo stacks it touches
                undoStack = findUndoStack(context);
                if (cmd instanceof HistoryGeneratingCommand) {
                    preprocessHistoricalEvent((HistoryGeneratingCommand) cmd);
                }
                if(_batchLevel > 0) {
                    // A NO_UNDO command inside a batch can't be undone as part of it, so undo is
                    // switched off until the outermost endTrans.
                    _masterStack.disable();
                }

                // On success, the context node's stack and every affected node's stack are
                // flushed, so no earlier command on those nodes can be undone or redone across
                // this change.
                rc = cmd.doit();
                if(rc == 0) {
                    // The context node's stack is only emptied and stays registered, whereas
                    // flush(Node[]) below releases the affected nodes' stacks and removes them
                    // from the map.
                    if(undoStack != null) {
                        undoStack.flush();
                    }
                    flush(cmd.getAffectedNodes());
                }
                break;
            case Command.NO_CHANGE:
                // Executes without touching the undo stacks
                if (cmd instanceof HistoryGeneratingCommand) {
                    preprocessHistoricalEvent((HistoryGeneratingCommand) cmd);
                }
                rc = cmd.doit();
                break;
            case Command.MULTI_NODE:
                // Undoable across several nodes
                if( _batchLevel == 0 ) {
                    // Outside a batch the command is wrapped so it gets one part per node; a
                    // CompoundCommand always implements HistoryGeneratingCommand, so the cast
                    // below holds, and the null stack passed to doit marks the entry as compound
                    // inside MasterStack.
                    cmd = new CompoundCommand(cmd);
                    preprocessHistoricalEvent((HistoryGeneratingCommand) cmd);
                    rc = _masterStack.doit(cmd, null);
                }
                else {
                    if (cmd instanceof HistoryGeneratingCommand) {
                        preprocessHistoricalEvent((HistoryGeneratingCommand) cmd);
                    }
                    // On the batch thread the command joins the batch even when it has affected
                    // nodes, because the batch makes a part for each of them.
                    if (Thread.currentThread() == _batchThread) {
                        rc = _batchCommand.add(cmd);
                    }
                    else {
                        // No good way to undo if we don't know which
                        // thread invoked the transaction
                        _masterStack.disable();
                        rc = cmd.doit();
                    }
                }
                break;
            default:
                // Thrown inside the try, so it is reported through FeedbackManager and rethrown
                // like any other failure.
                throw new Exception("Unrecognized Command type");
            }
            // Runs only after success; for MULTI_NODE outside a batch, cmd now refers to the
            // wrapper, so history and navigation use the wrapper's nodes and context.
            if (rc == 0) {
                if (cmd instanceof HistoryGeneratingCommand) {
                    persistHistoricalEvent((HistoryGeneratingCommand) cmd);
                }
                
                //  record invocation of the command with navigation manager for navigation support
                NavigationManager navManager = NavigationManager.getNavigationManager();
                final Context ctx = cmd.getContext();
                // setLastEdit always runs on the event dispatch thread, either directly or through
                // invokeLater with the captured context.
                if (navManager != null) {
                    if (!SwingUtilities.isEventDispatchThread()) {
                        final NavigationManager mgr = navManager;
                        SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                            mgr.setLastEdit(ctx);
                           }
                        });
                    } else {
                        navManager.setLastEdit(ctx);
                    }
                }
            }
        }
        catch (Exception e) {
            // Failures are reported and rethrown unchanged; the finally block still ends the
            // IdeAction handler.
            FeedbackManager.reportException("Exception while processing command " + cmd.getName(),
                                            e);
            throw e;
        }
        catch (Error e) {
            FeedbackManager.reportException("Error while processing command " + cmd.getName(),
                                            e);
            throw e;
        }
        }
        finally {
            IdeAction.handlerFinished(inProgress,
                Controller.UPDATE_FROM_ACTION_PERFORMED);
        }
        return rc;
    }


    /**
     * Undoes the most recently executed Command originating in the given
     * context.
     *
     * To Undo, restore to a previous state:
     *    a default context provides access to the most recent global level
     *    Command, and
     *    a specific context may provide access to a Command that is
     *    preceeded in time only by Commands of increasing locality.
     * @see #redo
     * @see #canUndo
     * @see #getUndoLabel
     * @param context provides (optional) context
     * @return the status of the undo
     */
    public final int undo(Context context) throws Exception
    {
        // Inside a batch this reports an IllegalStateException through FeedbackManager and returns
        // 1 without touching any stack.
        if(_batchLevel != 0) {
            FeedbackManager.
                reportException(
                    new IllegalStateException("Attempting to undo while still in batch mode!"));
            return 1;
        }
        // A null context goes to the master stack's newest global entry; otherwise only the
        // context node's stack is used, found without creating one, and 1 is returned when there
        // is none.
        if(context == null) {
            return _masterStack.undo();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) && (_batchLevel == 0)
                    ? undoStack.undo() : 1);
        }
    }


    /**
     * Redoes the most recently undone Command originating in the given context.
     *
     * To Redo, restore to a previous state:
     *    a default context provides access to the most recent global level
     *    Command, and
     *    a specific context may provide access to a Command that is
     *    preceeded in time only by Commands of increasing locality.
     * @see #undo
     * @see #canRedo
     * @see #getRedoLabel
     * @param context provides (optional) context
     * @return the status of the redo
     */
    public final int redo(Context context) throws Exception
    {
        // Same batch guard as undo, except the exception's stack trace is printed to standard
        // error rather than sent to FeedbackManager.
        if(_batchLevel != 0) {
            Exception e = 
                new IllegalStateException("Attempting to redo while still in batch mode!");
            e.printStackTrace();
            return 1;
        }
        if(context == null) {
            return _masterStack.redo();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) && (_batchLevel == 0)
                    ? undoStack.redo() : 1);
        }
    }


    /**
     * Checks to see whether there is a Command to undo.
     * To Undo, restore to a previous state:
     *    a default context provides access to the most recent global level
     *    Command, and
     *    a specific context may provide access to a Command that is
     *    preceeded in time only by Commands of increasing locality.
     * @see #undo
     * @see #getUndoLabel
     * @see #canRedo
     * @param context provides (optional) context
     * @return true if there is a Command to undo, false otherwise
     */
    public boolean canUndo(Context context) {
        // Reports false throughout a batch, matching undo's refusal to run there.
        if (_batchLevel > 0)
            return false;
        
        if(context == null) {
            return _masterStack.canUndo();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            // Passing null asks whether the node's done stack has any command at all, not a
            // particular one.
            return ((undoStack != null) ? undoStack.canUndo(null) : false);
        }
    }

    /**
     * Picks the label source the same way undo picks its target; unlike canUndo it does not
     * consult the batch level, and it yields an empty string when the node has no stack.
     */
    public String getUndoLabel(Context context) {
        if(context == null) {
            return _masterStack.getUndoLabel();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) ? undoStack.getUndoLabel() : "");
        }
    }

    /**
     * Returns the newest done command on the context node's stack, or null when the context is
     * null, the node has no stack, the stack is empty or the lookup throws.
     */
    public Command getCommand(Context context) {
        try {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) ? undoStack.peek(UndoStack.DONE) : null);
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Checks to see whether there is a Command to redo.
     * To Redo, restore to a previous state:
     *    a default context provides access to the most recent global level
     *    Command, and
     *    a specific context may provide access to a Command that is
     *    preceeded in time only by Commands of increasing locality.
     * @see #redo
     * @see #getRedoLabel
     * @see #canUndo
     * @param context provides (optional) context
     * @return true if there is a Command to redo, false otherwise
     */
    public boolean canRedo(Context context) {
        // Reports false throughout a batch, matching redo's refusal to run there.
        if (_batchLevel > 0)
            return false;
        
        if(context == null) {
            return _masterStack.canRedo();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) ? undoStack.canRedo(null) : false);
        }
    }


    /**
     * When the node has a stack whose undone side is empty, UndoStack.getRedoLabel yields null,
     * while a missing stack yields an empty string.
     */
    public String getRedoLabel(Context context) {
        if(context == null) {
            return _masterStack.getRedoLabel();
        }
        else {
            UndoStack undoStack = findUndoStack(context);
            return ((undoStack != null) ? undoStack.getRedoLabel() : "");
        }
    }

    /**
     * Flushes both the done and undone command stacks for a specific node.
     */
    public void flush(Object node) {
        // release empties both stacks through trim before detaching listeners, so the master stack
        // and any CompoundCommand hear about the dropped commands first; the entry is then removed
        // from the map.
        UndoStack undoStack = (UndoStack)_undoStacks.get(node);
        if(undoStack != null) undoStack.release();
        _undoStacks.remove(node);
    }

    /**
     * Flushes both the done and undone command stacks for multiple nodes.
     * @param nodes an array of nodes
     */
    public void flush(Object[] nodes) {
        // A null or empty array is a no-op; each element is flushed independently.
        if((nodes == null) || (nodes.length == 0))return;
        for(int i = 0; i < nodes.length; i++) {
            flush(nodes[i]);
        }
    }


    /**
     * Starts a batch transaction. Commands invoked within a batch
     * transaction on the same thread are grouped into a single undoable
     * Command.
     *
     * A "beginTrans" must be followed by either "endTrans" or "abortTrans".
     * There may be more than one level of Transaction, thus the following
     * is legal:
     * Example:
     *      "beginTrans()"
     *          "beginTrans()"
     *              ...
     *          "endTrans()"
     *      "endTrans()"
     *
     * Example:
     *      "beginTrans()"
     *          "beginTrans()"
     *              ...
     *          "abortTrans()"
     *      "abortTrans()"
     *
     *
     * Example: Aborting the inner Transaction is illegal.
     *      beginTrans()
     *          beginTrans()
     *              ...
     *          abortTrans()
     *      endTrans()
     */
    public void beginTrans(String description) {
        // Only the outermost begin creates the BatchCommand and records the thread; nested begins
        // just raise the level. For begin, begin the level goes 0, 1, 2 and a single BatchCommand
        // collects everything.
        Assert.check( !_aborted, "Trying to begin a transaction in a partially aborted state!" );
        ++_batchLevel;
        diagnostic("Started CommandProcessor transaction: " + description +
                   " on thread " + Thread.currentThread().getName() +
                   " at batch level " + _batchLevel);
        if(_batchLevel == 1) {
            _batchCommand = new BatchCommand(description);
            _batchThread = Thread.currentThread();
        }
    }

    /**
     * Marks a successful end of a batch.
     * @see #beginTrans
     * @see #abortTrans
     */
    public void endTrans() {
        // Both checks go through Assert.check; after an inner abortTrans the second one fires,
        // which is why an aborted inner transaction cannot be closed with endTrans.
        Assert.check( _batchLevel > 0, "Trying to end a non existant transaction!" );
        Assert.check( !_aborted, "Trying to end a partially aborted transaction!" );
        --_batchLevel;
        diagnostic("Finished CommandProcessor transaction on thread " +
                   Thread.currentThread().getName() +
                   " at batch level " + _batchLevel);
        // At the outermost end the batch is recorded with a null stack. Its first doit does not
        // rerun the gathered commands: BatchCommand only marks itself done, then
        // CompoundCommand.doit pushes one part onto each node's stack. When undo was disabled
        // during the batch, nothing is recorded and undo is switched back on.
        if(_batchLevel == 0) {
            _batchThread = null;
            if(_masterStack.isEnabled()) {
                try {
                    _masterStack.doit(_batchCommand, null);
                    _batchCommand = null;
                }
                catch(Exception e) {
                    // A failure while recording is reported, not rethrown, so the caller's
                    // endTrans still completes.
                    FeedbackManager.reportException(e);
                }
            }
            else {
                _masterStack.enable();
            }
        }
    }


    /**
     * Marks an unsuccessful end of a batch.
     * @see #beginTrans
     * @see #endTrans
     */
    public void abortTrans() {
        // An inner abort only marks the state aborted; the outermost abort undoes every gathered
        // command in reverse order, clears the batch state and re-enables master undo. For begin,
        // begin, abort, abort the level goes 2 to 1 (aborted set) and 1 to 0 (rollback).
        Assert.check( _batchLevel > 0, "Trying to abort a non existant transaction!" );
        --_batchLevel;
        diagnostic("Aborted CommandProcessor transaction on thread " +
                   Thread.currentThread().getName() + " at batch level " +
                   _batchLevel);
        if ( _batchLevel == 0 ) {
            _batchCommand.abort();
            _batchCommand = null;
            _batchThread = null;
            _aborted = false;
            _masterStack.enable();
        }
        else {
            _aborted = true;
        }
    }


    /**
     * Indicates whether a transaction is active.
     */
    public boolean isTransactionActive()
    {
      return _batchLevel > 0;
    }

    /**
     * Implements the Observer interface of this class such that if a
     * Node is released, that the UndoStack for that Node is released.
     * @hidden
     */
    public void update(Object observer, UpdateMessage code) {
        // The observer argument is the node itself; this object is attached to node classes in
        // getUndoStack, and an uncaching message releases that node's stack and removes it from
        // the map.
        if((code != null) && (code.getMessageID() == NodeFactory.NODE_UNCACHED)) {
            UndoStack undoStack =
		(UndoStack)_undoStacks.get(observer);
            if(undoStack != null) {
                undoStack.release();
                _undoStacks.remove(observer);
            }
        }
    }

    /**
     * Lookup only: never creates a stack, and returns null for a null context, a multi-node
     * selection or a node that has none yet.
     */
    private UndoStack findUndoStack(Context context) {
        if(context != null) {
            Node node = getSingleNodeOrNull(context);
            return (UndoStack)_undoStacks.get(node);
        }
        return null;
    }

    /**
     * Same resolution as findUndoStack, but creates the stack when the single node has none.
     */
    private UndoStack getUndoStack(Context context) {
        if(context != null) {
            Node node = getSingleNodeOrNull(context);
            return getUndoStack(node);
        }
        return null;
    }

    /**
     * A new stack gets the master stack as its drop listener and this object attached to the
     * node's class through NodeFactory, so uncaching reaches update; a null node yields null.
     */
    private UndoStack getUndoStack(Node node) {
        if(node == null) return null;
        UndoStack undoStack =
            (UndoStack)_undoStacks.get(node);

        if (undoStack == null) {
            undoStack = new UndoStack( node );
            undoStack.addUndoStackListener( _masterStack );
            _undoStacks.put(node, undoStack);
            NodeFactory.attach(this, node.getClass());
        }
        return undoStack;
    }

    /**
     * Persists the initial state of every historied node's URL, then, when the command asks for
     * preceding state, also persists the current state of dirty nodes with a null label so unsaved
     * edits are kept before the command changes them. Failures are reported but not rethrown, so
     * the command still runs; with no HistoryManager nothing happens.
     */
    private void preprocessHistoricalEvent(HistoryGeneratingCommand cmd) {
        Node[] nodes = cmd.getHistoriedNodes();
        HistoryManager historyManager =
            HistoryManager.getHistoryManager();
        if (historyManager != null) {
            URL[] resources = new URL[nodes.length];
            for (int i = 0; i < nodes.length; i++)
                resources[i] = nodes[i].getURL();
            try {
                historyManager.persistInitialState(resources);
                
                boolean keepPrecedingState =
                    cmd.isGeneratePrecedingState();
                if (keepPrecedingState) {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < nodes.length; i++)
                    if (nodes[i].isDirty())
                            list.add(nodes[i].getURL());
                    int size = list.size();
                    if (size > 0) {
                        resources = new URL[size];
                        list.toArray(resources);
                        historyManager.persist(resources, null);
                    }
                }
            }
            catch (Exception e) {
                FeedbackManager.reportException(e);
            }
        }
    }

    /**
     * After a successful command, persists every historied node's URL with the command's name as
     * the label; failures are only reported.
     */
    private void persistHistoricalEvent(HistoryGeneratingCommand cmd) {
        Node[] nodes = cmd.getHistoriedNodes();
        HistoryManager historyManager =
            HistoryManager.getHistoryManager();
        if (historyManager != null) {
            URL[] resources = new URL[nodes.length];
            for (int i = 0; i < nodes.length; i++)
                resources[i] = nodes[i].getURL();
            try {
                historyManager.persist(resources, cmd.getName());
            }
            catch (Exception e) {
                FeedbackManager.reportException(e);
            }
        }
    }
    
    

    /**
     * Applies the configured undo level to the master stack; setStackSize ignores negative values
     * and does nothing while master undo is disabled.
     */
    private void whenUndoStackChanges(EnvironOptions environOptions) {
      _masterStack.setStackSize( environOptions.getUndoLevel() );
    }

    /* -- STATIC METHODS --- */

    /**
     * Constructs a new Command instance of the specified class, and
     * initializes it with the specified context.
     * This method will only work for classes whose constructors accept
     * no parameters.
     * @param cmd the command classname
     * @param context the execution context of the command
     * @return a new instance of the specified command or null if the command
     * object could not be instantiated or if cmd == null
     * @see javax.ide.util.MetaClass
     */
    public static Command createCommand(String cmd, Context context)
    {
        // A null class name gives null; otherwise the class is resolved through the extension
        // registry's class loader under the key "ide-global".
        if(cmd == null) {
            return null;
        }
        ClassLoader commandLoader;
        commandLoader = ExtensionRegistry.getExtensionRegistry().getClassLoader("ide-global");
        return createCommandFromMeta(new MetaClass(commandLoader, cmd), context);
    }


    /**
     * Constructs a new Command instance of the specified class, and
     * initializes it with the specified context.
     * This method will only work for classes whose constructors accept
     * no parameters.
     * @param commandMeta meta fom the command classname
     * @param context the execution context of the command
     * @return a new instance of the specified command or null if the command
     * object could not be instantiated or if commandMeta == null
     * @see javax.ide.util.MetaClass
     */
    public static Command createCommandFromMeta(MetaClass commandMeta, Context context)
    {
      // Class.forName initializes the class, newInstance needs a public no-argument constructor,
      // and a class that is not a Command fails at the cast. Every failure is reported and yields
      // null, as does a null meta.
      Command newCmd = null;
      if (commandMeta != null) {
        try {
          Class cls = Class.forName(commandMeta.getClassName(), true, commandMeta.getClassLoader());
          newCmd = (Command)cls.newInstance();
          newCmd.setContext(context);
        }
        catch(ClassNotFoundException cnfe) {
          FeedbackManager.reportException("String '" + commandMeta.getClassName() + 
                                          "' is not a valid classname or the class was not found on the classpath",
                                          cnfe);
        }
        catch(ClassCastException cce) {
          FeedbackManager.reportException("Class '" + commandMeta.getClassName() + 
                                          "' is not a subclass of " + Command.class,
                                          cce);
        }
        catch(Exception e) {
          FeedbackManager.reportException(e);
        }
      }
      return newCmd;
    }

    /**
     * Dereferences the context without checking, so callers test it for null first.
     */
    private static Node getSingleNodeOrNull(Context context) {
        Node node = null;
        // The node is null when the selection holds more than one Node. A NORMAL command in that
        // case has no stack and is handled like NO_UNDO.
        if(!areMultipleNodesSelected(context)) {
            node = context.getNode();
        }
        return node;
    }

    /**
     * Counts only Node elements of the selection and returns true at the second one: [Node,
     * Element, Node] gives true, [Node, Element] gives false, and a null or single-element
     * selection gives false.
     */
    private static boolean areMultipleNodesSelected(Context context) {
        Element[] elems = context.getSelection();
        if((elems != null) && (elems.length > 1)){
            int size = elems.length;
            if(size > 1) {
                // More than one node in the context
                int cnt = 0;
                for(int i=0; i < size; i++) {
                    if(elems[i] instanceof Node) {
                        cnt++;
                        if(cnt > 1)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lets MasterStack.undo and redo choose what to run while holding its lock and run it after
     * releasing the lock, so command code and the stack callbacks it triggers happen outside that
     * block.
     */
    private static interface CommandExecutor {
        public int run() throws Exception;
    }

    /**
     * Keeps (command, stack) pairs in execution order, newest last, bounded by _maxSize. A null
     * stack marks a CompoundCommand that is undone or redone directly; other entries are undone
     * through their own node stack, and only global commands are offered by the scans below.
     */
    private static final class MasterStack
        implements UndoStackListener
    {
        /**
         * Guards _maxSize, _enabled and the pair list; the drop callback from node stacks
         * re-enters it on the same thread during trim, which Java monitors allow.
         */
        private final Object _lock = new Object();

        /**
         * Until setStackSize runs it is 0, so every recorded pair would be trimmed right away.
         */
        @GuardedBy("_lock") private int _maxSize;
        @GuardedBy("_lock") private boolean _enabled = true;
        @GuardedBy("_lock") private PairList<Command,UndoStack> _commandStackPairs;
 
        MasterStack() {
            _commandStackPairs = new ArrayPairList<Command,UndoStack>();
        }

        /**
         * Runs through the node stack when one is given, otherwise directly; only a return code of
         * 0 records the pair. With _maxSize 2 and two pairs held, a third success makes trim flush
         * the oldest pair from its node stack.
         */
        int doit( Command cmd, UndoStack undoStack ) throws Exception {
            // Execute the command on the undo stack, or just execute it
            int rc = undoStack != null ? undoStack.doit(cmd) : cmd.doit();
    
            if( rc == 0 ) {
                // The command succeeded, add it to the list and trim
                synchronized( _lock ) {
                    _commandStackPairs.add( new Pair<Command,UndoStack>(cmd, undoStack ) );
                    trim();
                }
            }
            return rc;
        }
        
        /**
         * Scans newest to oldest, skipping non-global commands. The first global entry that is
         * still done decides: a compound answers true, and a stack-backed command answers true
         * only when it is on top of its node's done stack. Entries already undone are passed over.
         */
        boolean canUndo() {
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if( cmd.isGlobal() ) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ( (CompoundCommand) cmd) .isDone() ) {
                                return true;
                            }
                        }
                        else if( undoStack.isDone(cmd) ) {
                            return undoStack.canUndo(cmd);
                        }
                    }
                }
                return false;
            }
        }
        
        /**
         * Mirrors canUndo's scan, returning the name of the entry canUndo would accept, or an
         * empty string.
         */
        String getUndoLabel() {
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if( cmd.isGlobal() ) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ( (CompoundCommand) cmd) .isDone() ) {
                                return cmd.getName();
                            }
                        }
                        else if( undoStack.isDone(cmd) ) {
                            return undoStack.canUndo(cmd) ? cmd.getName() : "";
                        }
                    }
                }
                return "";
            }
        }
        
        /**
         * Picks the same entry as canUndo. A stack-backed entry asks for confirmation when a UI
         * exists, and its executor checks again whether the command is still on top before
         * undoing; the check is repeated because the stack can change once the lock is released.
         * Returns 1 when nothing qualifies.
         */
        int undo() throws Exception {
            CommandExecutor undoProxy = null;
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if( cmd.isGlobal() ) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ( (CompoundCommand) cmd) .isDone() ) {
                                final Command undoCommand = cmd;
                                undoProxy =  new CommandExecutor() {
                                    public int run() throws Exception {
                                        return undoCommand.undo();
                                    }
                                };
                                break;
                            }
                        }
                        else if( undoStack.isDone(cmd) ) {
                            if( Ide.getIdeArgs().getCreateUI() &&
                                !MessageDialog.confirm( 
                                Ide.getMainWindow(), IdeArb.format( 457, 
                                new String[] { cmd.getName() } ), 
                                IdeArb.getString(80), null ) ) 
                            {                            
                                return 1; // User pressed cancel
                            }
                            final UndoStack undoStackProxy = undoStack;
                            final Command undoCommand = cmd;
                            undoProxy =  new CommandExecutor() {
                                public int run() throws Exception {
                                    return undoStackProxy.canUndo(undoCommand) ?
                                        undoStackProxy.undo() : 1;
                                }
                            };
                            break;
                        }
                    }
                }
            }
            return undoProxy != null ? undoProxy.run() : 1;
        }

        /**
         * Scans newest to oldest for the first global entry that is undone: a compound that is not
         * done, or a stack-backed command on its node's undone stack, which answers true only when
         * it is on top.
         */
        boolean canRedo() {
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if( cmd.isGlobal() ) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ! ( (CompoundCommand) cmd) .isDone() ) {
                                return true;
                            }
                        }
                        else if( undoStack.isUndone(cmd) ) {
                            return undoStack.canRedo(cmd);
                        }
                    }
                }
                return false;
            }
        }
        
        /**
         * Mirrors canRedo's scan, returning the entry's name or an empty string.
         */
        String getRedoLabel() {
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if( cmd.isGlobal() ) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ! ( (CompoundCommand) cmd) .isDone() ) {
                                return cmd.getName();
                            }
                        }
                        else if (undoStack.isUndone(cmd)) {
                            return undoStack.canRedo(cmd) ? cmd.getName() : "";
                        }
                    }
                }
                return "";
            }
        }
        
        /**
         * A compound entry is redone by calling its doit, which treats any call after the first as
         * a redo; a stack-backed entry is confirmed and then redone through its node's stack if it
         * is still on top.
         */
        int redo() throws Exception {
            CommandExecutor redoProxy = null;
            synchronized(_lock) {
                for( int i = _commandStackPairs.size()-1; i >= 0; --i ) {
                    Command cmd = _commandStackPairs.get(i).getFirst();
                    if(cmd.isGlobal()) {
                        UndoStack undoStack = _commandStackPairs.get(i).getSecond();
                        if( undoStack == null ) {
                            if( ! ( (CompoundCommand) cmd) .isDone() ) {
                                final Command redoCommand = cmd;
                                redoProxy = new  CommandExecutor() {
                                    public int run() throws Exception {
                                        return redoCommand.doit();
                                    }
                                };
                                break;
                            }
                        }
                        else if( undoStack.isUndone(cmd) ) {
                            if( Ide.getIdeArgs().getCreateUI() &&
                                !MessageDialog.confirm( 
                                Ide.getMainWindow(), IdeArb.format( 458, 
                                new String[] { cmd.getName() } ), 
                                IdeArb.getString(83), null ) ) 
                            {
                                return 1; // User pressed cancel
                            }
                            final UndoStack undoStackProxy = undoStack;
                            final Command redoCommand = cmd;
                            redoProxy =  new CommandExecutor() {
                                public int run() throws Exception {
                                    return undoStackProxy.canRedo(redoCommand) ?
                                        undoStackProxy.redo() : 1;
                                }
                            };
                            break;
                        }
                    }
                }
            }
            return redoProxy != null ? redoProxy.run() : 1;
        }

        int getStackSize() {
            synchronized(_lock) {
                return _maxSize;
            }
        }

        /**
         * Ignored while master undo is disabled and for negative sizes. Otherwise the new bound is
         * applied at once, so shrinking from 10 to 3 flushes the seven oldest pairs, and then two
         * IDE actions are refreshed through the controller.
         */
        void setStackSize( int size ) {        
            if( !isEnabled() ) {
                return;
            }
            if( size >= 0 ) {
                synchronized(_lock) {
                    _maxSize = size;
                    trim();
                }
                // Update the undo and redo actions
                IdeAction action = IdeAction.find(5);
                if( action != null ) {
                    Ide.getIdeController().update( action, null );
                }
                action = IdeAction.find(6);
                if( action != null ) {
                    Ide.getIdeController().update( action, null );
                }
            }
        }

        /**
         * Returns early when already enabled, so the dialog appears once. The flag is set before
         * the size is restored because setStackSize does nothing while disabled.
         */
        synchronized void enable() {
            synchronized(_lock) {
                if( _enabled ) {
                    return;
                }
                _enabled = true;
            }
            showEnabledDialog(true);
            setStackSize( 
              EnvironOptions.getInstance( Preferences.getPreferences() ).getUndoLevel());
        }

        /**
         * Size 0 is applied while still enabled so every pair is trimmed and the matching node
         * stacks are flushed, and only then is the flag cleared. Later calls while disabled return
         * at once, so only the first reason is reported.
         */
        synchronized void disable(String reason) {
            synchronized( _lock ) {
                if( !_enabled ) {
                    return;
                }
            }
            setStackSize(0);
            synchronized( _lock ) {
                _enabled = false;
            }
            FeedbackManager.
                reportException(new IllegalStateException(reason));
            showEnabledDialog(false);
        }

        /**
         * Default reason used by invoke for NO_UNDO commands in a batch and for MULTI_NODE
         * commands from another thread.
         */
        synchronized void disable() {
            disable("Cannot invoke Command from other thread, or with " +
                    "non undoable side effects, while in batch mode\n" + 
                    "Disabling Undo support until batch completed.");
        }

        synchronized boolean isEnabled() {
            synchronized(_lock) {
                return _enabled;
            }
        }
        
        /**
         * The dialog text depends on the new state; a ClosureException is ignored so enable and
         * disable still finish.
         */
        void showEnabledDialog( final boolean enabled ) {
            try {
                new SwingClosure( true ) {
                    protected void runImpl() {
                        MessageDialog.information( 
                          Ide.getMainWindow(),
                          enabled ? IdeArb.getString(460) : IdeArb.getString(459),
                          IdeArb.format(80, ""), null );                        
                    }
                }.run();
            }
            catch( ClosureException ce ) {
             
            }
        }

        /**
         * Always works on the oldest pair. Flushing a stack-backed command removes it and
         * everything older from its node stack; that stack fires commandsDropped back here, which
         * is how the pair leaves the list and the loop advances.
         */
        void trim() {
          synchronized( _lock ) {
            for( int currentSize = _commandStackPairs.size(); 
                 currentSize > _maxSize;
                 currentSize = _commandStackPairs.size() ) 
            {
              Command cmd = _commandStackPairs.get(0).getFirst();
              UndoStack undoStack = _commandStackPairs.get(0).getSecond();
              

              // If we don't have an undo stack, we are a global command, an
              // can only make sense of ourselves at this point.
              if( undoStack == null ) {
                  // A compound has no stack of its own, so one of its parts is looked for on a
                  // node stack; flushing that part makes the compound drop its other parts too.
                  CompoundCommand cc = (CompoundCommand) cmd;
                  // Look for Undo stack to flush
                  boolean done = cc.isDone();
                  Collection<CommandPart> parts = 
                      cc.getParts();
                  Iterator<CommandPart> i = parts.iterator();
                  while( undoStack == null && i.hasNext() ) {
                      CommandPart part = i.next();
                      // Deletion parts are used only while the compound is undone and addition
                      // parts only while it is done; other parts qualify in either state. The
                      // first part with a stack replaces cmd as the thing to flush.
                      if(part.isDeletion()) {
                          if(!done) {
                              undoStack = CommandProcessor.getInstance()
                                                          .getUndoStack(part.getContext());
                              cmd = undoStack != null ? part : cmd;
                          }
                      }
                      else if(part.isAddition()) {
                          if(done) {
                              undoStack = CommandProcessor.getInstance()
                                                          .getUndoStack(part.getContext());
                              cmd = undoStack != null ? part : cmd;
                          }
                      }
                      else {
                          undoStack = CommandProcessor.getInstance()
                                                      .getUndoStack(part.getContext());
                          cmd = undoStack != null ? part : cmd;
                      }
                  }
              }
              // Without any stack, the pair is dropped directly through the listener method.
              if( undoStack != null ) {
                  // flush one command.
                  undoStack.flush( cmd );
              }
              else {
                  // No undo stack found, drop the command directly
                  commandsDropped( new UndoStackEvent(this, new Command[] { cmd }));
              }
              // Reports a stack trace whenever an iteration left the list the same size, which is
              // when no drop reached commandsDropped.
              Assert.printStackTrace( 
                _commandStackPairs.size() == currentSize, "Infinate loop detected!\n" +
                "Command class: " + cmd.getClass().getName());
            }
          }
        }

        /**
         * For each dropped command, removes the pair whose command matches it; a dropped
         * CommandPart that has no pair of its own removes its owner's pair instead. Commands with
         * no matching pair are ignored.
         */
        public void commandsDropped( UndoStackEvent e ) {
            Command[] cmds = e != null ? e.getCommands() : null;
            if( cmds != null ) {
                synchronized(_lock) {
                    for( int i=0; i < cmds.length; ++i ) {
                        Command cmd = cmds[i];
                        int index = _commandStackPairs.indexOfFirstType(cmd);
                        if( index < 0 && cmd instanceof CommandPart ) {
                            cmd = ((CommandPart)cmd)._owner;
                            index = _commandStackPairs.indexOfFirstType(cmd);
                        }
                        if( index >= 0 ) {
                            _commandStackPairs.remove( index );
                        }
                    }
                }
            }
        }


    }

    /**
     * Per-node history: a done stack and an undone stack, newest on top. Any new doit clears the
     * undone side, every removal is announced to listeners, and closing the node flushes both
     * stacks.
     */
    private static final class UndoStack
        extends NodeListener
    {
        //
        // Simple class - simplicity encourages the monitor-lock pattern
        //
        static final int DONE = 0;
        /**
         * Selectors for peek and trim; any value other than DONE picks the undone stack.
         */
        static final int UNDONE = 1;

        /**
         * Guards both stacks; the listener list is guarded by its own monitor so notification can
         * happen outside this lock.
         */
        private final Object _stacksLock = new Object();
        @GuardedBy("_stacksLock") private final Stack<Command> _doneStack = new Stack<Command>();
        @GuardedBy("_stacksLock") private final Stack<Command> _undoneStack = new Stack<Command>();

        @GuardedBy("_listeners") private final List<UndoStackListener> _listeners = new ArrayList<UndoStackListener>();
        private final Node _node;
        
        /**
         * Registers as a listener on the node so nodeWillClose can flush; release removes the
         * registration.
         */
        UndoStack( Node node ) {
            _node = node;
            node.addNodeListener( this );
        }
        
        /**
         * Pushes without running the command; CompoundCommand.undo uses this for deletion parts
         * after flushing the stack. Null is ignored.
         */
        void addToUndoneStack( Command cmd ) {
            if( cmd == null ) {
                return;
            }
            synchronized(_stacksLock) {
                _undoneStack.push( cmd );
            }
        }

        /**
         * Pushes without running the command; CompoundCommand.doit uses this for addition parts on
         * redo after flushing the stack. Null is ignored.
         */
        void addToDoneStack( Command cmd ) {
            if( cmd == null ) {
                return;
            }
            synchronized(_stacksLock) {
                _doneStack.push( cmd );
            }
        }
        
        /**
         * On success the command is pushed and the undone stack is emptied, dropping all redo
         * history for this node and notifying listeners.
         */
        int doit( Command cmd ) throws Exception {
            int rc = executeCommand( cmd );

            if( rc == 0 ) {
                synchronized(_stacksLock) {
                    _doneStack.push( cmd );
                }
                trim(UNDONE,0);                
            }

            return rc;
        }
        
        /**
         * A null argument accepts any top command; otherwise the given command must be the top of
         * the done stack by identity.
         */
        boolean canUndo( Command cmd ) {
            synchronized(_stacksLock) {
                if( !_doneStack.isEmpty() ) {
                    return cmd == null || _doneStack.get(_doneStack.size()-1) == cmd;
                }
                return false;
            }
        }
        
        /**
         * Empty string when the done stack is empty.
         */
        String getUndoLabel() {
            synchronized(_stacksLock) {
                Command cmd = !_doneStack.isEmpty() ? _doneStack.get(_doneStack.size()-1) : null;
                return cmd != null ? cmd.getName() : "";            
            }
        }

        /**
         * The handler is started only when a command exists and the IDE is not quitting, and ended
         * only when a command was found. On return code 0 the top moves from done to undone; an
         * ExternalModificationException yields the current code, 1 if undo had not returned.
         */
        int undo() throws Exception {
            boolean inProgress = Ide.isQuitting();
            Command cmd = null;
            int rc = 1;
            try {
                cmd = peek(DONE);
                if( cmd != null ) {
                    inProgress = inProgress || IdeAction.handlerStarting();
                    rc = cmd.undo();
                    synchronized(_stacksLock) {
                        if( rc == 0 && !_doneStack.empty() ) {
                            _undoneStack.push(_doneStack.pop());
                        }
                    }
                }
                return rc;
            }
            catch( ExternalModificationException eme ) {
                return rc;
            }
            finally {
                if( cmd != null ) {
                    IdeAction.handlerFinished(inProgress,
                                              Controller.UPDATE_FROM_UNDO);
                }
            }
        }
        
        /**
         * A null argument accepts any top command; otherwise the given command must be the top of
         * the undone stack by identity.
         */
        boolean canRedo( Command cmd ) {
            synchronized(_stacksLock) {
                if( !_undoneStack.isEmpty() ) {
                    return cmd == null || _undoneStack.get(_undoneStack.size()-1) == cmd;
                }
                return false;
            }
        }
        
        /**
         * Returns null, not an empty string, when the undone stack is empty.
         */
        String getRedoLabel() {
            synchronized(_stacksLock) {
                Command cmd = !_undoneStack.isEmpty() ? _undoneStack.get(_undoneStack.size()-1) : null;
                return cmd != null ? cmd.getName() : null;
            }
        }
        
        /**
         * Re-executes the top undone command through executeCommand, so affected nodes' stacks are
         * flushed again; on success it moves back to the done stack.
         */
        int redo() throws Exception {
            boolean inProgress = Ide.isQuitting();
            Command cmd = null;
            int rc = 1;
            try {
                cmd = peek(UNDONE);
                if( cmd != null ) {
                    inProgress = inProgress || IdeAction.handlerStarting();
                    rc = executeCommand( cmd );
                    if( rc == 0 ) {
                        synchronized(_stacksLock) {
                            _doneStack.push( _undoneStack.pop() );
                        }
                    }
                }
                return rc;
            }
            catch( ExternalModificationException eme ) {
                return rc;
            }
            finally {
                if( cmd != null ) {
                    IdeAction.handlerFinished(inProgress,
                                              Controller.UPDATE_FROM_UNDO);
                }
            }
        }


        /**
         * On success, releases the stacks of every node the command reports as affected, through
         * CommandProcessor.flush.
         */
        int executeCommand( Command cmd ) throws Exception {
            int rc = cmd.doit();

            if( rc == 0 ) {
                // Flush the undo stacks of the affected nodes
                CommandProcessor.getInstance().flush(cmd.getAffectedNodes());
            }
            return rc;
        }
        
        /**
         * Membership anywhere in the done stack, not just on top.
         */
        boolean isDone( Command cmd ) {
            synchronized(_stacksLock) {
                if( !_doneStack.isEmpty() ) {
                    return _doneStack.contains(cmd);
                }
                return false;
            }
        }
        
        boolean isUndone( Command cmd ) {
            synchronized(_stacksLock) {
                if( !_undoneStack.isEmpty() ) {
                    return _undoneStack.contains(cmd);
                }
                return false;
            }
        }

        /**
         * Returns the top of the chosen stack without removing it, or null when that stack is
         * empty.
         */
        Command peek( int state ) throws Exception {
            synchronized(_stacksLock) {
                Stack<Command> stack = state == DONE ? _doneStack : _undoneStack;
                return !stack.isEmpty() ? stack.lastElement() : null;
            }
        }
        
        /**
         * Drops everything on both stacks, notifying listeners once per stack that had content.
         */
        void flush() {
            trim(DONE,0);        
            trim(UNDONE,0);
        }
        
        /**
         * Removes cmd and everything older than it from both stacks, undone side first; a stack
         * not holding cmd is left as is.
         */
        void flush( Command cmd ) {        
            if( stacksHaveContent() ) {
                trim(UNDONE,cmd);        
                trim(DONE,cmd);
            }
        }
        
        /**
         * Converts a command into a count to keep: for a stack [A, B, C, D] from bottom to top,
         * flushing B gives index 1, keeps 4 - 2 = 2 and leaves [C, D]. A command not in the stack
         * gives index -1 and keeps the whole stack.
         */
        void trim( int state, Command cmd ) {
            int trimBy = -1;
            synchronized(_stacksLock) {
                Stack<Command> stack = (state == DONE) ? _doneStack : _undoneStack;
                int index = stack.indexOf(cmd);
                trimBy = stack.size() - ++index;
            }
            trim( state, trimBy );
        }
        
        
        /**
         * Keeps the newest size entries and removes the older ones: with five entries and size 2,
         * the bottom three go. Listeners are notified after the lock is released, since their
         * callbacks can flush other stacks or remove themselves from this one.
         */
        void trim( int state, int size ) {
            Command[] commands = null;
            synchronized(_stacksLock) {
                Stack<Command> stack = (state == DONE) ? _doneStack : _undoneStack;
                if( stack != null && stack.size() > size ) {
                    List<Command> sublist = stack.subList(0, stack.size()-size);
                    // Put commands in array for efficiency, will be used in
                    // more than one location.
                    commands = new Command[sublist.size()];
                    sublist.toArray( commands );
                    for (int i = 0; i < commands.length; i++) {
                        stack.remove( commands[i] );
                    }
                }
            }
            if( commands != null && commands.length > 0 ) {
                fireCommandsDropped( new UndoStackEvent(this, commands) );
            }
        }
        
        
        /**
         * After flushing, both stacks are empty and the listeners are cleared, so the stack no
         * longer reports drops; the caller removes it from the map.
         */
        void release() {
            flush();
            synchronized(_stacksLock) {
                _doneStack.clear();
                _undoneStack.clear();
            }
            synchronized(_listeners) {
                _listeners.clear();
            }
            _node.removeNodeListener( this );
        }
        
        /**
         * Duplicates are ignored, so a compound registering on the same stack for several parts is
         * notified once.
         */
        void addUndoStackListener( UndoStackListener listener ) {
            synchronized(_listeners) {
                if( !_listeners.contains(listener) ) {
                    _listeners.add(listener);
                }
            }
        }

        void removeUndoStackListener( UndoStackListener listener ) {
            synchronized(_listeners) {
                _listeners.remove(listener);
            }
        }
                
        /**
         * CompoundCommand.commandsDropped removes itself from this list during notification, which
         * the copied array tolerates.
         */
        void fireCommandsDropped( UndoStackEvent e ) {
            UndoStackListener[] listeners;
            synchronized(_listeners) {
                // Copy the listeners so they are notified outside the lock
                listeners = new UndoStackListener[_listeners.size()];
                _listeners.toArray(listeners);
            }
            if( listeners != null ) {
                for( int i=0; i < listeners.length; ++i ) {
                    listeners[i].commandsDropped( e );
                }
            }
        }

        /**
         * The stack stays registered after a close; only release or uncaching removes it.
         */
        public void nodeWillClose(NodeEvent e) {
            flush();
        }

        private boolean stacksHaveContent()
        {
          synchronized(_stacksLock) {
              return (_doneStack.size() > 0 || _undoneStack.size() > 0);
          }
        }
    }
    
    /**
     * Implemented by MasterStack and CompoundCommand to learn which commands a stack removed.
     */
    private static interface UndoStackListener {
        public void commandsDropped( UndoStackEvent e );
    }
    
    /**
     * The source is the UndoStack that dropped the commands, or the MasterStack when trim drops a
     * pair that has no stack; the array is stored as given.
     */
    private static final class UndoStackEvent extends EventObject {
        private Command[] _commands;
        
        public UndoStackEvent( Object source, Command[] commands ) {
            super(source);
            _commands = commands;
        }
        
        public Command[] getCommands() {
            return _commands;
        }
    }
    
    /**
     * Groups commands that touch several nodes and gives each node one CommandPart on its stack.
     * Undoing or redoing any part from a node's stack calls back into the owner, which runs all
     * commands and moves the other parts; while _working is set, parts return 0 so this
     * bookkeeping does not recurse.
     */
    private static class CompoundCommand
        extends Command
        implements HistoryGeneratingCommand, UndoStackListener
    {
        
        /**
         * Cached list of historied nodes, built on the first call to getHistoriedNodes.
         */
        private List _historied;
        /**
         * True while doit or undo moves parts on other stacks; CommandPart reads it through
         * isWorking.
         */
        private boolean _working;
        /**
         * Makes adjustParts run once, after the first successful doCommands.
         */
        private boolean _adjusted;
        
        /**
         * Cleared by the first successful doCommands; any later doit is treated as a redo.
         */
        protected boolean _firstTime = true;
        /**
         * True after doCommands succeeds and false after undoCommands succeeds; MasterStack and
         * trim read it through isDone.
         */
        protected boolean _done;
        /**
         * One part per node, in insertion order; nodes without a stack never get an entry because
         * createPart returns null for them.
         */
        protected Map<Node,CommandPart> _parts;
        protected Command[] _commands;
        
        CompoundCommand( Command cmd ) {
            super(_COMPOUND_COMMAND_ID, 1,
                    cmd.getName());
            setContext( cmd.getContext() );
            _commands = new Command[] {cmd};
        }

        protected CompoundCommand( String name ) {
            super(_COMPOUND_COMMAND_ID, 1, name);
            _commands = new Command[0];
        }

        boolean isWorking() {
            return _working;
        }

        boolean isDone() {
            return _done;
        }

        /**
         * Global means the parts span more than one node: a command on node A that affects B gets
         * parts for A and B. A single-node compound is skipped by MasterStack's scans and stays
         * reachable through that node's own stack.
         */
        public boolean isGlobal() {
            return getParts().size() > 1;
        }
        
        public int doit() throws Exception {
            return doit(null);
        }

        /**
         * srcPart is the part whose node stack triggered the call, or null when called from the
         * master stack; it is skipped below because that stack moves it itself. After the first
         * run, a global compound asks for redo confirmation in UI mode.
         */
        int doit( CommandPart srcPart ) throws Exception {
            if( !canDo() ) {
                showErrorMessage(false);
                return 1;
            }
            boolean redo = !_firstTime;
            if (redo) {
              if( Ide.getIdeArgs().getCreateUI() &&
                  isGlobal() &&
                  !MessageDialog.optionalConfirm( 
                    "oracle.ide.controller.CommandProcessor.redoConfirmation",                   
                    Ide.getMainWindow(), IdeArb.format( 458, 
                    new String[] { getName() } ), 
                    IdeArb.format(83, new String[] { "" } ),
                    "f1_javaappdevgeneric_redo_html") ) 
              {
                return 1;
              }
            }
            // Runs or reruns every wrapped command; a failure rolls back the earlier ones and
            // leaves the parts untouched.
            int rc = doCommands();

            if( rc == 0 ) {
                try {
                    _working = true;
                    adjustParts();
                    Collection<CommandPart> cmds = getParts();
                    CommandProcessor uc = CommandProcessor.getInstance();
                    List<CommandPart> list = new ArrayList<CommandPart>(cmds);
                    // Iterates a copy because _parts is a live map that drop callbacks fired from
                    // these stack calls may change. The first run pushes each part through
                    // undoStack.doit; a redo re-adds addition parts to a flushed stack and moves
                    // other parts back with undoStack.redo. A failing part sets rc to 1 but the
                    // loop continues.
                    for( CommandPart c : list ) {
                        if( c != srcPart && !c.isDeletion() ) {
                            try {
                                Context context = c.getContext();
                                UndoStack undoStack = uc.getUndoStack(context);
                                if(redo) {
                                    if(c.isAddition()) {
                                        undoStack.flush();
                                        undoStack.addToDoneStack(c);
                                    }
                                    else {
                                        undoStack.redo();
                                    }
                                }
                                else {
                                    undoStack.doit( c );
                                }
                            }
                            catch( Exception e ) {
                                rc = 1;
                            }
                        }
                    }
                }
                finally {
                    _working = false;
                }
            }
            return rc;
        }

        /**
         * All parts must pass; one failing part blocks the whole compound.
         */
        protected boolean canDo() {
            List<CommandPart> list = new ArrayList<CommandPart>(getParts());
            for( CommandPart c : list )
            {
                if( !canDo( c ) ) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Additions always pass. Other parts need an existing stack: a part on the undone stack
         * must be on top, and any other part must not already be done. A part not on either stack
         * passes, which is the case on the first run.
         */
        private static boolean canDo( CommandPart cmd ) {
            if( cmd == null ) {
                return false;
            }
            if( cmd.isAddition() ) {
                return true;
            }
            UndoStack undoStack = 
                    CommandProcessor.getInstance().findUndoStack(cmd.getContext());
            if( undoStack != null ) {
                if( undoStack.isUndone(cmd) ) {
                    return undoStack.canRedo( cmd );
                }
                return !undoStack.isDone( cmd );
            }
            return false;
        }


        public int undo() throws Exception {
            return undo(null);
        }

        /**
         * Every part must be undoable before anything runs; otherwise an error message is shown
         * and 1 returned. After undoCommands succeeds, deletion parts are put on a flushed stack's
         * undone side, other non-addition parts are moved with undoStack.undo, and addition parts
         * are left where they are.
         */
        int undo( CommandPart srcPart ) throws Exception
        {
            List<CommandPart> list = new ArrayList<CommandPart>(getParts());
            for( CommandPart c : list )
            {
                if( !canUndo( c ) ) {
                    showErrorMessage(true);
                    return 1;
                }
            }
            if( Ide.getIdeArgs().getCreateUI() &&
                isGlobal() &&
                !MessageDialog.optionalConfirm( 
                  "oracle.ide.controller.CommandProcessor.undoConfirmation",
                  Ide.getMainWindow(), IdeArb.format( 457, 
                  new String[] { getName() } ), 
                  IdeArb.format(80, new String[] { "" }), 
                  "f1_javaappdevgeneric_undo_html") ) 
            {                
                return 1; // User pressed cancel
            }
            int rc = undoCommands();

            if( rc == 0 ) {
                try {
                    _working = true;
                    
                    list = new ArrayList<CommandPart>(getParts());
                    CommandProcessor uc = CommandProcessor.getInstance();
                    for( CommandPart c : list )
                    {
                        if( c != srcPart && !c.isAddition() ) {
                            try {
                                UndoStack undoStack = uc.getUndoStack(c.getContext());
                                if(c.isDeletion()) {
                                    undoStack.flush();
                                    undoStack.addToUndoneStack(c);
                                }
                                else {
                                    undoStack.undo();
                                }
                            }
                            catch( Exception e ) {
                                rc = 1;
                            }
                        }
                    }
                }
                finally {
                    _working = false;
                }
            }
            return rc;
        }

        /**
         * Deletions always pass; other parts must be on top of their node's done stack, found
         * without creating one.
         */
        private static boolean canUndo( CommandPart cmd ) {
            if( cmd == null ) {
                return false;
            }
            if( cmd.isDeletion() ) {
                return true;
            }
            UndoStack undoStack = 
                CommandProcessor.getInstance().findUndoStack(cmd.getContext());
            return (undoStack != null) && undoStack.canUndo( cmd );
        }

        /**
         * Runs commands in order. If the second of three returns nonzero or throws, the first is
         * undone and the call returns 1 or rethrows; the failing command itself is not undone.
         * Only a full pass clears _firstTime and sets _done.
         */
        protected int doCommands() throws Exception {
            for (int i = 0; i < _commands.length; i++) {
                try {
                    if(_commands[i].doit() != 0) {
                        while(--i >= 0) {
                            try {
                                _commands[i].undo();
                            }
                            catch(Exception x) {
                                Assert.printStackTrace( x );
                            }
                        }
                        return 1;
                    }
                }
                catch(Exception e) {
                    while(--i >= 0) {
                        try {
                            _commands[i].undo();
                        }
                        catch(Exception x) {
                            Assert.printStackTrace( x );
                        }
                    }
                    throw e;
                }
            }
            
            _firstTime = false;
            _done = true;
            
            return 0;
        }

        /**
         * Undoes commands in reverse order. For [A, B, C], if C undoes and B fails, the loop
         * redoes C and returns 1; errors during that recovery are only printed. Only a full pass
         * clears _done.
         */
        protected int undoCommands() throws Exception {
            for (int i = _commands.length-1; i >= 0; i--) {
                try {
                    if(_commands[i].undo() != 0) {
                        while(++i < _commands.length) {
                            try {
                                _commands[i].doit();
                            }
                            catch(Exception x) {
                                Assert.printStackTrace( x );
                            }
                        }
                        return 1;
                    }
                }
                catch(Exception e) {
                    while(++i < _commands.length) {
                        try {
                            _commands[i].doit();
                        }
                        catch(Exception x) {
                            Assert.printStackTrace( x );
                        }
                    }
                    throw e;
                }
            }
            
            _done = false;
            
            return 0;
        }

        /**
         * Union of each command's context node and affected nodes, without duplicates, in
         * first-seen order. It is computed once and cached, so later changes to _commands are not
         * reflected.
         */
        public Node[] getHistoriedNodes() {
            if (_historied == null) {
                _historied = new ArrayList();
                for (int i = 0; i < _commands.length; i++) {
                    Context context = _commands[i].getContext();
                    Node node = context.getNode();
                    Node[] nodes = _commands[i].getAffectedNodes();

                    if ((node != null) && !_historied.contains(node))
                        _historied.add(node);

                    if (nodes != null) {
                        for (int j = 0; j < nodes.length; j++) {
                            if ((nodes[j] != null) && !_historied.contains(nodes[j]))
                                _historied.add(nodes[j]);
                        }
                    }
                }
            }

            Node[] result = new Node[_historied.size()];
            _historied.toArray(result);
            return result;
        }

        /**
         * Makes preprocessHistoricalEvent also persist the current state of dirty nodes before the
         * compound runs.
         */
        public boolean isGeneratePrecedingState() {
            return true;
        }

        /**
         * Built lazily from _commands: a part for each command's own node, then one per affected
         * node. Contexts are copied so createPart's changes do not reach the commands' contexts,
         * and a node seen twice keeps its first part. The returned values view is live, so
         * removing from it removes parts.
         */
        protected Collection<CommandPart> getParts() {
            if (_parts == null) {
                _parts = new LinkedHashMap<Node,CommandPart>();
                for (int i = 0; i < _commands.length; i++) {
                    Node[] nodes = _commands[i].getAffectedNodes();
                    Context context = _commands[i].getContext();
                    context = new Context(context);
                    addPart(context);
                    if (nodes != null) {
                        for (int j = 0; j < nodes.length; j++) {
                            context = new Context(context);
                            context.setNode(nodes[j]);
                            addPart(context);
                        }
                    }
                }
            }
            return _parts.values();
        }

        /**
         * Returns the existing part for the context's node or creates and stores one; returns null
         * when the node is null or has no stack.
         */
        protected CommandPart addPart( Context context ) {
            Node node = (context != null) ? context.getNode() : null;
            CommandPart cmd = getPart( node );
                  
            if( cmd == null ) {
                cmd = createPart( context );
                if( cmd != null ) {
                    _parts.put( node, cmd );
                }
            }
            return cmd;
        }
        
        protected CommandPart getPart(  Node node ) {
            return _parts.get(node);
        }

        /**
         * getUndoStack creates the node's stack if needed. Clearing the selection makes the part's
         * context resolve to exactly this node, since a selection of several nodes would resolve
         * to none. The compound then listens to that stack for drops.
         */
        protected CommandPart createPart( Context context ) {
            final Node node = (context != null) ? context.getNode() : null;
            final UndoStack undoStack = 
                CommandProcessor.getInstance().getUndoStack(node);
            if(undoStack == null) {
                return null;
            }
            final CommandPart cmd = new CommandPart(this);
            context.setNode(node);
            context.setSelection(null);
            cmd.setContext(context);
            undoStack.addUndoStackListener(this);
            return cmd;
        }
        
        /**
         * Compares the nodes the commands report after running with the parts built earlier: parts
         * whose node is no longer reported become deletions, and newly reported nodes get addition
         * parts. With parts for A and B and commands now reporting A and C, B's part becomes a
         * deletion and C gets an addition part.
         */
        protected void adjustParts() {
            if(_adjusted) {
                return;
            }
            _adjusted = true;
            Node node;
            Context context;
            ArrayList<Node> additions = new ArrayList<Node>();
            
            // First try to resolve which nodes have been added
            for (int i = 0; i < _commands.length; i++) {
                context = _commands[i].getContext();
                Node[] nodes = _commands[i].getAffectedNodes();
                node = context.getNode();
                if ((node != null) && !additions.contains(node))
                additions.add(node);
                if (nodes != null) {
                    for (int j = 0; j < nodes.length; j++) {
                        if ((nodes[j] != null) && !additions.contains(nodes[j]))
                        additions.add(nodes[j]);
                    }
                }
            }
            
            Collection<CommandPart> cmds = getParts();
            for( CommandPart cmd : cmds ) {
                context = cmd.getContext();
                node = context.getNode();

                if( !additions.contains( node ) ) {
                    cmd.setDeletion( true );
                }
                else {
                    additions.remove( node );
                }
            }

            for (int i = additions.size()-1; i >= 0; --i) {
                CommandPart part = addPart(new Context(additions.get(i)));
                part.setAddition(true);
            }
            additions.clear();
        }

        /**
         * Ignores commands that are not its parts. On the first matching part it removes that
         * part, stops listening to its stack, then removes every other part, detaching from and
         * flushing each one's stack, which also drops older history there. Once any part leaves
         * its node's history, the whole compound leaves every node's history.
         */
        public void commandsDropped( UndoStackEvent e ) {
            Command[] commands = e.getCommands();
            for( int i=0; i < commands.length; ++i ) {
                Command cmd = commands[i];
                if( !getParts().contains(cmd) ) {
                    continue;
                }
                UndoStack undoStack = 
                    CommandProcessor.getInstance().findUndoStack(cmd.getContext());
                // Remove the dropped part and stop listening to its stack
                getParts().remove(cmd);
    
                if( undoStack != null ) {
                    undoStack.removeUndoStackListener(this);
                }
                
                // Remove the remaining parts and flush them from their stacks
                while( getParts().size() > 0 ) {
                    cmd = getParts().iterator().next();
                    Context context = cmd != null ? cmd.getContext() : null;
                    undoStack = CommandProcessor.getInstance().findUndoStack(context);
                    getParts().remove(cmd);
    
                    if( undoStack != null ) {
                        undoStack.removeUndoStackListener(this);
                        undoStack.flush( cmd );
                    }
                }
                break;       
            }
            
            
        }

        /**
         * Picks the undo or redo error text; shows a dialog when a UI exists.
         */
        private static void showErrorMessage(boolean isUndo) {
            String errorMsg = isUndo ?
                    IdeArb.getString(426) :
                    IdeArb.getString(427);
            if (Ide.getIdeArgs().getCreateUI()) {
                MessageDialog.error(Ide.getMainWindow(), errorMsg,
                                    IdeArb.getString(236), null);
            }
            else {
                // Noninteractive mode must print to standard error not get
                // stuck waiting for a dialog response
                System.err.println(errorMsg);
            }
        } // showErrorMessage
    }
    
    /**
     * A compound whose commands already ran as they were added. Its context has no view, node or
     * selection, and _parts is created here because add calls addPart, which reads the map
     * directly.
     */
    private static final class BatchCommand extends CompoundCommand {

        BatchCommand(String name) {
            super( name );
            Context context = Context.newIdeContext();
            context.setView( null );
            context.setNode( null );
            context.setSelection( null );
            setContext( context );
            _parts = new LinkedHashMap<Node,CommandPart>();
        }

        /**
         * The first doit skips the per-part checks because the gathered commands have already run;
         * later calls check every part like any compound.
         */
        @Override
        protected boolean canDo() {
            return _firstTime ? true : super.canDo();
        }
        
        /**
         * On the first call only the flags change, since add already executed each command; later
         * calls rerun them all as a redo.
         */
        @Override
        protected int doCommands() throws Exception {
            if(_firstTime) {
                _firstTime = false;
                _done = true;
            
                return 0;
            }
            return super.doCommands();
        }

        /**
         * Only valid before the batch is recorded. Parts for the command's node and affected nodes
         * are registered before it runs and kept even if it fails; the command is appended, by
         * copying into an array one longer, only when it returns 0.
         */
        int add( Command cmd ) throws Exception {
            Assert.check( _firstTime, "Command added to batch Command after doit!" );
            Context context = new Context(cmd.getContext());
            Node[] nodes = cmd.getAffectedNodes();
            addPart(context);
            if (nodes != null) {
                for (int j = 0; j < nodes.length; j++) {
                    
                    context = new Context(context);
                    context.setNode(nodes[j]);
                    addPart(context);
                }
            }
            int result = cmd.doit();
            if( result == 0 ) {
                Command[] temp = new Command[_commands.length+1];
                System.arraycopy( _commands, 0, temp, 0, _commands.length );
                temp[temp.length-1] = cmd;
                _commands = temp;
            }
            return result;
        }

        /**
         * Undoes the gathered commands newest first, printing any failure and continuing, then
         * discards the array.
         */
        void abort() {
            Assert.check( _firstTime, "BatchCommand aborted after doit!" );
       
            if( _commands != null ) {
                for( int i=_commands.length-1; i >= 0; --i ) {
                    try {
                        _commands[i].undo();
                    }
                    catch( Exception e ) {
                        Assert.printStackTrace(e);
                    }
                }
                _commands = null;
            }
        }
    }

    /**
     * Stands for its owner on one node's stack. When that stack undoes or redoes the part, the
     * call is routed to the owner with this part as the source; while the owner is already working
     * it returns 0 so the stack can move the part without rerunning anything.
     */
    private static final class CommandPart extends Command {
        
        /**
         * Also read by MasterStack.commandsDropped to map a dropped part to its owner's pair.
         */
        private CompoundCommand _owner;
        private boolean _isAddition;
        private boolean _isDeletion;
        /**
         * Set once the part is marked as an addition or deletion; from then on getContext resolves
         * the node from this URL.
         */
        private URL _url;

        CommandPart( CompoundCommand owner ) {
            super(_COMMAND_PART_ID, 0,
                   owner.getName());
            _owner = owner;
        }

        public int doit() throws Exception {
            return _owner.isWorking() ? 0 : _owner.doit(this);
        }

        public int undo() throws Exception {
            return _owner.isWorking() ? 0 : _owner.undo(this);
        }

        /**
         * Builds a fresh context each call with the node looked up or created from the stored URL;
         * a failed lookup is swallowed and leaves the node null, so findUndoStack then finds no
         * stack.
         */
        public Context getContext() {
            if(_url != null) {
                Context context = new Context( this.context );
                try {
                    context.setNode(NodeFactory.findOrCreate( _url ));
                }
                catch(Exception e) {}
                return context;
            }
            return super.getContext();
        }

        /**
         * The context must still hold a node here; its URL is stored and the node cleared, so
         * later contexts come from the URL.
         */
        void setAddition( boolean isAddition ) {
            _isAddition = isAddition;
            _url = context.getNode().getURL();
            context.setNode(null);
        }
        
        boolean isAddition() {
            return _isAddition;
        }
        
        /**
         * Same URL capture and node clearing as setAddition; the part must still hold a node.
         */
        void setDeletion( boolean isDeletion ) {
            _isDeletion = isDeletion;
            _url = context.getNode().getURL();
            context.setNode(null);
        }

        boolean isDeletion() {
            return _isDeletion;
        }

    }

    /**
     * Caught by UndoStack.undo and redo, which then return the current return code instead of
     * propagating.
     */
    private static final class ExternalModificationException
        extends RuntimeException
    {
        public ExternalModificationException() {
        }
    }

    /**
     * Command IDs looked up or created by class name once, when the class initializes.
     */
    private static final int _COMPOUND_COMMAND_ID =
        Ide.findOrCreateCmdID(CompoundCommand.class.getName());
    private static final int _COMMAND_PART_ID =
        Ide.findOrCreateCmdID(CommandPart.class.getName());
}
