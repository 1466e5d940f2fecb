package oracle.ide.util;

/**
 * Flags that tell checks whether addins are being initialised; used for diagnostics only.
 */
public final class AddinPolicyUtils
{
  private static volatile boolean _initializing;
  private static volatile boolean _warnWhenCreatingThreads;

  private AddinPolicyUtils()
  {
  }

  public static void initializingAddins(boolean initializing)
  {
    _initializing = initializing;
  }

  public static boolean isInitializingAddins()
  {
    return _initializing;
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
