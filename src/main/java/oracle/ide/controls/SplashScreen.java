package oracle.ide.controls;

/**
 * The splash screen shown while the program starts. This program shows none, so there is no
 * progress to bump.
 */
public final class SplashScreen
{
  private SplashScreen()
  {
  }

  /** Bumps the splash screen's progress; a null message shows no text. */
  public static void log(String message)
  {
  }
}
