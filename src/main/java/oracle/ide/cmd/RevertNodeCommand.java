package oracle.ide.cmd;

import java.io.IOException;

import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Reverts the state of a Node to its last saved state.
 */
public class RevertNodeCommand extends Command
{
  public RevertNodeCommand()
  {
    this(false);
  }

  /**
   * Create the reload command.
   * @param confirm true if deemed necessary to confirm reload action.
   */
  public RevertNodeCommand(boolean confirm)
  {
    // Confirmation is off by default; the no-argument constructor passes false.
    super(52, 2);
    setNeedConfirm(confirm);
  }

  public int doit() throws Exception
  {
    Node node = getNode();

    try
    {
      // The null check runs first, so getConfirmation never sees a null node. A declined
      // confirmation returns 1 and leaves the node untouched.
      if (node == null || !getConfirmation())
      {
        return 1;
      }

      // Only leaf nodes are reverted in place. A node that may have children is closed and
      // announced as reloaded instead.
      if ( !node.mayHaveChildren())
      {
        // Tell the node to revert.
        node.revert();
      }
      else
      {
        // Execute the close action to "clean out" the node.
        CloseNodeCommand clsCmd = new CloseNodeCommand();
        clsCmd.setContext(getContext());
        // The unsaved changes are being discarded, so the dirty flag is cleared before close sees
        // the node.
        node.markDirty(false);
        clsCmd.close(node);

        // Send a message indicating that the node has been reloaded.
        UpdateMessage.fireObjectReloaded(node);
      }

      return 0;
    }
    catch (IOException e)
    {
      // The node is fetched again here; it cannot be null, because the null case returned earlier.
      reportRevertException(e, getNode());
      return 1;
    }
  }

  /**
   * Returns the confirm status of this command.
   */
  public boolean isNeedConfirm()
  {
    return _confirm;
  }

  /**
   * Sets the status of confirmation message.
   * @param confirm true if confirmation of reload action is necessary.
   */
  public void setNeedConfirm(boolean confirm)
  {
    _confirm = confirm;
  }

  /**
   * Invoke the RevertNodeCommand on the given node without confirmation.
   */
  public static int reload(Node node)
  {
    return reload(node, false);
  }

  /**
   * As {@link #reload(Node)} except that the, if confirm is true,
   * the user will be prompted as to whether or not the node should indeed
   * be reloaded.
   */
  public static int reload(Node node, boolean confirm)
  {
    return reload(Context.newIdeContext(node), confirm);
  }

  /**
   * Invoke the RevertNodeCommand with confirmation.  If the
   * command execution fails, an exception is displayed to the user.
   */
  public static int reload(Context context)
  {
    // Unlike reload(Node), which skips the prompt, the context form asks the user by default.
    return reload(context, true);
  }

  /**
   * As {@link #reload(Context)} except that the, if confirm is true,
   * the user will be prompted as to whether or not the node should indeed
   * be reloaded.
   */
  public static int reload(Context context, boolean confirm)
  {
    Command cmd = new RevertNodeCommand(confirm);
    cmd.setContext(context);
    int ret;

    try
    {
      // Any exception from the processor is shown to the user and turned into the failure code 1.
      ret = CommandProcessor.getInstance().invoke(cmd);
    }
    catch (Exception ex)
    {
      ret = 1;
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
    }

    return ret;
  }


  private Node getNode()
  {
    Context context = getContext();
    return (context != null) ? context.getNode() : null;
  }

  /**
   * Determines if the current node context may be reverted, asking the
   * user for confirmation when confirmation is needed.
   * @return true if OK to revert, false otherwise.
   */
  private boolean getConfirmation()
  {
    Context context = getContext();

    if (context == null)
    {
      return false;
    }

    // If there is no need to get confirmation then just return true;
    if ( !isNeedConfirm())
    {
      return true;
    }

    Node node = getNode();

    // doit returns before calling this when the node is null, so a null here breaks that order.
    Assert.check(node != null);

    String filename = URLFileSystem.getPlatformPathName(node.getURL());
    String message = IdeArb.format(414, filename);

    return MessageDialog.confirm(Ide.getMainWindow(),
                                 message,
                                 IdeArb.getString(413), null);

  }

  /**
   * Reports a revert exception.  This implementation writes a dialog
   * on the main Ide window or writes to the error stream, depending
   * on whether the application supports UI.
   * @param e the exception that occurred.
   * @param node the node on which was doing the revert.
   */
  private void reportRevertException(Exception e, Node node)
  {
    final String message = IdeArb.getString(509) + ("\n" + URLFileSystem.getPlatformPathName(node.getURL()));

    // Without a UI there is no window to show a dialog on, so the report goes to standard error.
    if (!Ide.getIdeArgs().getCreateUI())
    {
      System.err.println(message);
      e.printStackTrace();
    }
    else
    {
      Runnable showErrorRunnable = new Runnable()
      {
        public void run()
        {
          ExceptionDialog.showExceptionDialog(IdeUtil.getMainWindow(), e,
                                              IdeArb.getString(236), message);
        }
      };

      // Swing dialogs must run on the event dispatch thread. Run directly when already there,
      // otherwise queue it.
      if (SwingUtilities.isEventDispatchThread())
      {
        showErrorRunnable.run();
      }
      else
      {
        SwingUtilities.invokeLater(showErrorRunnable);
      }
    }
  }

  private boolean _confirm;

}
