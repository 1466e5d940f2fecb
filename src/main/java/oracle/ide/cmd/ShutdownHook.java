package oracle.ide.cmd;

/**
 * Asked by the exit command whether the program may exit (any hook may veto), then told to shut
 * down, in the reverse order of registration (see ExitCommand.addShutdownHook).
 */
public interface ShutdownHook
{
  public boolean canShutdown();

  public void shutdown();
}
