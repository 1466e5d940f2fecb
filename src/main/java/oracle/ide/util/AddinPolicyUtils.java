package oracle.ide.util;

/**
 * Hooks for addin policy checks (diagnostics only); only the thread-warning flag is kept.
 */
public final class AddinPolicyUtils
{
  private static volatile boolean _warnWhenCreatingThreads;

  private AddinPolicyUtils()
  {
  }

  public static void initializingAddins(boolean initializing)
  {
  }

  /** Returns the previous setting. */
  public static boolean setWarnWhenCreatingThreads(boolean warn)
  {
    boolean old = _warnWhenCreatingThreads;
    _warnWhenCreatingThreads = warn;
    return old;
  }

  public static void creatingAbstractButtonLeakPolicyCheck(Object button)
  {
  }
}
