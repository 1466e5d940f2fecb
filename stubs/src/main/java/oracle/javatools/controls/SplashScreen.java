// Stand-in for the splash screen of the controls library: this program shows no splash screen, so
// it is always dismissed and its log and visibility calls change nothing.
package oracle.javatools.controls;

public final class SplashScreen
{
  private SplashScreen()
  {
  }

  public static boolean isDismissed()
  {
    return true;
  }

  public static void log(String message)
  {
  }

  public static void setKeepHidden(boolean keepHidden)
  {
  }

  public static void setVisible(boolean visible)
  {
  }
}
