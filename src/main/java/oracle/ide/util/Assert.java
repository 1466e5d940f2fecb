package oracle.ide.util;

import oracle.ide.Version;

/**
 * Checks and diagnostics: a failed check throws an AssertionError. execute() runs its block
 * only in a debug build. Timings and tracking are not recorded (no caller asks to print them).
 */
public final class Assert
{
  private Assert()
  {
  }

  public static void check(boolean condition)
  {
    check(condition, "Assertion failed");
  }

  public static void check(boolean condition, String message)
  {
    if (!condition)
      throw new AssertionError(message);
  }

  public static void precondition(boolean condition)
  {
    check(condition, "Precondition failed");
  }

  public static void precondition(boolean condition, String message)
  {
    check(condition, message);
  }

  public static void fail(String message)
  {
    throw new AssertionError(message);
  }

  public static void fail(Throwable t)
  {
    throw new AssertionError(t);
  }

  public static void execute(Runnable block)
  {
    if (Version.DEBUG_BUILD != 0)
      block.run();
  }

  public static void print(Object o)
  {
    System.err.print(o);
  }

  public static void println(Object o)
  {
    System.err.println(o);
  }

  /** Prints the message when the condition holds. */
  public static void println(boolean condition, Object o)
  {
    if (condition)
      System.err.println(o);
  }

  /** A trace header, printed in a debug build only. */
  public static void printHeader(Object o)
  {
    if (Version.DEBUG_BUILD != 0)
      System.err.println("---- " + o);
  }

  public static void printStackTrace()
  {
    new Throwable("stack trace").printStackTrace();
  }

  /** Prints the message with the stack when the condition holds. */
  public static void printStackTrace(boolean condition, String message)
  {
    if (condition)
      new Throwable(message).printStackTrace();
  }

  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }

  public static void startTiming(String key, String message, boolean print)
  {
  }

  public static void endTiming(String key, String message, String indent, boolean print)
  {
  }

  public static void endTiming(String key, String message, String indent, boolean print, int threshold)
  {
  }

  public static void startTracking(String key)
  {
  }

  public static void markTracking(String key)
  {
  }

  public static void checkTracking(String key, Object o)
  {
  }

  public static void endTracking(String key, String message)
  {
  }
}
