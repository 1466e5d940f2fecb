package oracle.ide.boot;

import oracle.ide.IdeArgs;
import oracle.ide.IdeCore;
import oracle.ideimpl.DefaultIdeCore;
import oracle.ideimpl.extension.ExtensionManager;

/**
 * Starts the program: reads the extension manifests, then runs the boot sequence of the core.
 * Arguments: "-noui" starts without a window (see IdeArgs).
 */
public final class Launcher
{
  private Launcher()
  {
  }

  public static void main(String[] args)
  {
    IdeCore.setExitOnQuit(true);
    start(args, null);
  }

  /** Boots the program, then runs the invoker (e.g. a test fixture) when one is given. */
  public static void start(String[] args, IdeInvoker invoker)
  {
    IdeArgs ideArgs = new IdeArgs(args);
    if (!ideArgs.getCreateUI())
      System.setProperty("java.awt.headless", "true");
    ExtensionManager.init();
    new DefaultIdeCore(ideArgs).start();
    if (invoker != null)
      invoker.start();
  }
}
