package oracle.ide;

/**
 * Installs the look and feel; the program's instance is set by the core at start.
 */
public abstract class IdeUIManager
{
  private static IdeUIManager _uiManager;

  public static void setUIManager(IdeUIManager uiManager)
  {
    _uiManager = uiManager;
  }

  public abstract void setLookAndFeel(String lookAndFeelClass, String themeClass);
}
